/*
 * Stand-in for the RibbonMenu library, which no registry serves: told which menu item was tapped.
 */
package com.velbevan.ribbonmenu;

public interface iRibbonMenuCallback {
	void RibbonMenuItemClick(int itemId);
}
