// Stand-in for the ad SDK's AdSize (the SDK is not served here): the width it is given, in dp,
// with a plain banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private static final int BANNER_HEIGHT_DP = 50;

    private final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * The height here is fixed at 50 dp, while the SDK picks an adaptive height for the device.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
