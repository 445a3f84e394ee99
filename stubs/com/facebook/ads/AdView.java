// Stand-in for the Audience Network SDK's AdView (not served here): a banner view whose load
// succeeds when its placement id is non-empty, reported on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.listener;
        boolean ok = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1, "Empty placement id"));
            }
        });
    }

    public void destroy() {
    }
}
