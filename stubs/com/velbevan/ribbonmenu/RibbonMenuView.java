/*
 * Stand-in for the RibbonMenu library, which no registry serves: a small working slide menu
 * written from its callers. Hidden until toggled, it lists a menu resource's items over the
 * content; a tap on an item hides the menu and reports the item's id.
 */
package com.velbevan.ribbonmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class RibbonMenuView extends LinearLayout {

	private static final int MENU_WIDTH_DP = 250;
	private static final int MENU_BACKGROUND = 0xFFECEFF1;

	private final ListView mListView;
	private final List<Integer> mItemIds = new ArrayList<Integer>();
	private final List<CharSequence> mItemTitles = new ArrayList<CharSequence>();
	private iRibbonMenuCallback mCallback;

	public RibbonMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = new ListView(context);
		mListView.setBackgroundColor(MENU_BACKGROUND);
		mListView.setAdapter(new ArrayAdapter<CharSequence>(context,
				android.R.layout.simple_list_item_1, mItemTitles));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideMenu();
				if (mCallback != null) {
					mCallback.RibbonMenuItemClick(mItemIds.get(position));
				}
			}
		});
		int width = (int) (MENU_WIDTH_DP * getResources().getDisplayMetrics().density);
		addView(mListView, new LayoutParams(width, LayoutParams.MATCH_PARENT));
		setVisibility(View.GONE);
	}

	public void setMenuClickCallback(iRibbonMenuCallback callback) {
		mCallback = callback;
	}

	/**
	 * Replaces the items with those of the menu resource, in its order.
	 */
	public void setMenuItems(int menuResId) {
		Menu menu = new PopupMenu(getContext(), this).getMenu();
		new MenuInflater(getContext()).inflate(menuResId, menu);
		mItemIds.clear();
		mItemTitles.clear();
		for (int i = 0; i < menu.size(); i++) {
			mItemIds.add(menu.getItem(i).getItemId());
			mItemTitles.add(menu.getItem(i).getTitle());
		}
		((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
	}

	public void toggleMenu() {
		setVisibility(isMenuVisible() ? View.GONE : View.VISIBLE);
	}

	public void hideMenu() {
		setVisibility(View.GONE);
	}

	public boolean isMenuVisible() {
		return getVisibility() == View.VISIBLE;
	}
}
