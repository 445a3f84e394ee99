/*
 * IronSource interstitial callbacks. They set the activity's interstitialAdType, fall back to
 * another network when a load fails, save both cooldown timestamps when an ad opens, and open the
 * pending chapter after the ad closes or fails to show.
 */
package app.main;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

public class IronSourceInterstitialListener implements InterstitialListener {

    public final MainActivity activity;

    public IronSourceInterstitialListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onInterstitialAdReady() {
        // A value of 2 records that an IronSource interstitial is ready to show.
        activity.interstitialAdType = 2;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError e) {
        // A value of 0 records that no interstitial is ready, and it is set before any fallback
        // load starts.
        activity.interstitialAdType = 0;
        // The second flag character picks the fallback. "1" falls back to AdMob, "3" to Facebook,
        // and any other value, or a flag shorter than two characters, loads nothing.
        switch (activity.interstitialFlags.length() > 1 ? activity.interstitialFlags.substring(1, 2) : "") {
            case "1":
                activity.loadAdMobInterstitial();
                break;
            case "3":
                activity.loadFacebookInterstitial();
                break;
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        // Both gates restart their intervals from the moment the ad opens.
        activity.chapterAdInterval.saveTimestamp();
        activity.appOpenAdInterval.saveTimestamp();
    }

    @Override
    public void onInterstitialAdClosed() {
        // The next IronSource ad starts loading before the pending chapter opens.
        IronSource.loadInterstitial();
        activity.openChapter(activity.pendingChapterIndex);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError e) {
        // When showing fails, the ready state is cleared and the chapter opens without an ad.
        activity.interstitialAdType = 0;
        activity.openChapter(activity.pendingChapterIndex);
    }

    @Override
    public void onInterstitialAdClicked() {

    }
}
