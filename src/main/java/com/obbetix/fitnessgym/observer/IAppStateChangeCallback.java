/*
 * Callback for listeners to be told that the premium status has changed.
 */
package com.obbetix.fitnessgym.observer;

public interface IAppStateChangeCallback{
    public void onPremiumStatusChanged();
}
