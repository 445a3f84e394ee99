// Stand-in for the ironSource SDK's IronSource (not served here): loads succeed when the app key
// given to init is non-empty; callbacks are posted to the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT {
        BANNER, INTERSTITIAL
    }

    public static Context context;
    public static String appKey;
    public static AD_UNIT[] adUnits;
    public static String metaDataKey;
    public static String metaDataValue;
    public static Activity pausedActivity;
    public static Activity resumedActivity;

    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        IronSource.context = context;
        IronSource.appKey = appKey;
        IronSource.adUnits = adUnits;
    }

    public static void setMetaData(String key, String value) {
        metaDataKey = key;
        metaDataValue = value;
    }

    /**
     * The real SDK uses onPause and onResume to pause and resume its own ad work; this stub only
     * records the activity it was given.
     */
    public static void onPause(Activity activity) {
        pausedActivity = activity;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        // Unlike the real SDK, which requests ads over the network, this stub decides success only
        // by whether init got a non-empty app key, and makes no request.
        boolean ok = !TextUtils.isEmpty(appKey);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(1, "Empty app key"));
            }
        });
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        loadBanner(banner);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        boolean ok = !TextUtils.isEmpty(appKey);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(
                        new IronSourceError(1, "Empty app key"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        boolean ready = interstitialReady;
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            } else {
                interstitialListener.onInterstitialAdShowFailed(
                        new IronSourceError(2, "No ad ready"));
            }
        });
    }

    public static void showInterstitial(String placementName) {
        showInterstitial();
    }
}
