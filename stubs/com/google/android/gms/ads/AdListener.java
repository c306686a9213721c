/*
 * Stand-in for the ad service's listener of an ad's events.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed here; Google's AdListener also has onAdLoaded and onAdOpened.
     */
    public void onAdClosed() {
    }
}
