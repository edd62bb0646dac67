// Stand-in for the ad SDK's AdListener (the SDK is not served here): the callbacks a banner reports.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
