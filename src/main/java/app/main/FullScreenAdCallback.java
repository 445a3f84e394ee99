/*
 * AdMob full-screen interstitial callbacks. When the ad shows, both cooldown gates save the
 * current time. When it is dismissed or fails to show, the cached ad is dropped, a new load
 * starts, and the chapter held in pendingChapterIndex is opened, so the reader gets there either
 * way.
 */
package app.main;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public FullScreenAdCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.chapterAdInterval.saveTimestamp();
        activity.appOpenAdInterval.saveTimestamp();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the field first marks that no shown ad is held any more while the next one
        // loads.
        activity.admobInterstitial = null;
        activity.loadAdMobInterstitial();
        activity.openChapter(activity.pendingChapterIndex);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        activity.admobInterstitial = null;
        activity.loadAdMobInterstitial();
        activity.openChapter(activity.pendingChapterIndex);
    }
}
