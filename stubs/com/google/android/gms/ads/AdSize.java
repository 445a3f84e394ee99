// Stand-in for the AdMob SDK's AdSize (not served here): a banner size of the width asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            Context context, int width) {
        return new AdSize(width);
    }
}
