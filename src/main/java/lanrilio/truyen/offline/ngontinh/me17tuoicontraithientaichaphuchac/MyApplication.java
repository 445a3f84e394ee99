package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

import app.main.AppPrefs;
import app.main.CooldownGate;
import appcore.CoreApp;

/** Application class that initializes, loads and show ads when activities change states. */
public class MyApplication extends Application
    implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
  /**
   * Activity callbacks dereference this field, so it must be assigned before onCreate returns.
   */
  public AppOpenAdManager appOpenAdManager;
  /**
   * Null until the first activity starts.
   */
  public Activity currentActivity;
  public String appOpenAdUnitId, appOpenFlag, appOpenIntervalValue;
  public CooldownGate appOpenIntervalManager, mainChapterIntervalManager;

  @Override
  public void onCreate() {
    super.onCreate();
    CoreApp.initializeApp(this.getApplicationContext());
    this.registerActivityLifecycleCallbacks(this);
    // Set only when still null, so an earlier assignment of the shared preferences is kept; every
    // reader here uses the "appconfig" file.
    if (AppPrefs.preferences == null) {
      AppPrefs.preferences = getApplicationContext().getSharedPreferences("appconfig", MODE_PRIVATE);
    }
    // Each setting is read from preferences under a key held in resources, and falls back to the
    // resource default.
    appOpenAdUnitId =
        AppPrefs.readString(
            getString(R.string.key_admob_app_open), getString(R.string.admob_app_open));
    appOpenFlag =
        AppPrefs.readString(
            getString(R.string.key_flag_app_open), getString(R.string.value_flag_app_open));
    appOpenIntervalValue =
        AppPrefs.readString(
            getString(R.string.key_flag_interval_app_open),
            getString(R.string.value_flag_interval_app_open));
    // The interval must parse as a decimal integer; otherwise Integer.valueOf throws during
    // onCreate and the app fails to start.
    appOpenIntervalManager =
        new CooldownGate(
            this.getApplicationContext(),
            Integer.valueOf(appOpenIntervalValue),
            "appconfig",
            getString(R.string.key_time_interval_app_open));
    // This interval comes only from resources and is never read from preferences.
    mainChapterIntervalManager =
        new CooldownGate(
            this.getApplicationContext(),
            Integer.valueOf(getString(R.string.value_flag_interval_main_chapter)),
            "appconfig",
            getString(R.string.key_time_interval_main_chapter));
    // Initialize the Google Mobile Ads SDK when the app open flag is enabled.
    if (appOpenFlag.contains("1")) {
      // Any flag containing '1' ("1", "01", "10") initializes the SDK here; the show check in
      // showAdIfAvailable uses a separate rule.
      MobileAds.initialize(
          this,
          new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
          });
    }
    // Register this object as a lifecycle observer.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // Created last, after the lifecycle observer is registered.
    appOpenAdManager = new AppOpenAdManager();
  }

  /** Interface definition for a callback to be invoked when an app open ad is complete. */
  public interface OnShowAdCompleteListener {
    void onComplete();
  }

  /**
   * Inner class that loads and shows app open ads.
   */
  public class AppOpenAdManager {

    public AppOpenAd appOpenAd = null;
    /**
     * Guards against parallel requests; both load callbacks clear it, so a failed load does not
     * block later loads.
     */
    public boolean isLoading = false;

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    public long loadTime = 0;

    /** Constructor. */
    public AppOpenAdManager() {}

    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    public final void loadAd(Context context) {
      // Do not load ad if there is an unused ad or one is already loading.
      if (isLoading || isAdAvailable()) {
        return;
      }
      isLoading = true;
      AdRequest request = new AdRequest.Builder().build();
      AppOpenAd.load(context, appOpenAdUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
              // Handle the error.
              isLoading = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
              appOpenAd = ad;
              isLoading = false;
              // Milliseconds since the epoch. isAdAvailable compares against 60*60*4*1000 =
              // 14,400,000 ms.
              loadTime = (new Date()).getTime();
            }
          });
    }

    /** Check if ad exists and can be shown. */
    public final boolean isAdAvailable() {
      // A loaded ad is only used within four hours of loading.
      return appOpenAd != null && (new Date().getTime() - loadTime) < (60 * 60 * 4 * 1000);
    }

    /** Whether an app open ad is currently showing. */
    public boolean isShowingAd = false;

    /** Show the ad if one isn't already showing. */
    public final void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
      // If the app open ad is already showing, do not show the ad again.
      if (isShowingAd) {
        return;
      }

      // If the app open ad is not available yet, invoke the callback then load the ad.
      if (!isAdAvailable()) {
        // The listener runs before the load starts, so the caller never waits on a network
        // request.
        onShowAdCompleteListener.onComplete();
        loadAd(activity);
        return;
      }

      // Set before show, so a dismissal or a failure always resets state, notifies the caller and
      // preloads the next ad.
      appOpenAd.setFullScreenContentCallback(
              new FullScreenContentCallback() {
                /** Called when fullscreen content is dismissed. */
                @Override
                public void onAdDismissedFullScreenContent() {
                  // Set the reference to null so isAdAvailable() returns false.
                  appOpenAd = null;
                  isShowingAd = false;
                  onShowAdCompleteListener.onComplete();
                  loadAd(activity);
                }

                /** Called when fullscreen content fails to show. */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  // Set the reference to null so isAdAvailable() returns false.
                  appOpenAd = null;
                  isShowingAd = false;
                  onShowAdCompleteListener.onComplete();
                  loadAd(activity);
                }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                  // Khi ad được hiển thị, lưu lại timestamp để tính thời gian chờ.
                  appOpenIntervalManager.saveTimestamp();
                  // Every shown app open ad restarts both cooldowns, including the main chapter
                  // one.
                  mainChapterIntervalManager.saveTimestamp();
                }
              });
      // Set before show so a call that overlaps returns early; the else branch clears it again.
      isShowingAd = true;
      // Kiểm tra cờ và thời gian chờ trước khi hiển thị ad
      if (!appOpenFlag.isEmpty() && !appOpenFlag.equalsIgnoreCase("00")
          && appOpenIntervalManager.canShow()) {
        appOpenAd.show(activity); // Hiển thị ad nếu đã qua thời gian chờ
      } else {
        // Nếu cờ tắt hoặc không đủ thời gian chờ, gọi callback ngay lập tức
        isShowingAd = false;
        // appOpenAd is kept here, so a later call can still show it while it is under four hours
        // old.
        onShowAdCompleteListener.onComplete(); // Tiếp tục mà không hiển thị ra.
      }
    }
  }

  /**
   * ActivityLifecycleCallback methods.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {
    // Track the current activity only while no app open ad is showing.
    if (!appOpenAdManager.isShowingAd) {
      // While an ad is on screen, the ad's own activity is not recorded and currentActivity keeps
      // the activity beneath it.
      currentActivity = activity;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  @Override
  public void onCreate(LifecycleOwner owner) {}

  @Override
  public void onResume(LifecycleOwner owner) {}

  @Override
  public void onPause(LifecycleOwner owner) {}

  @Override
  public void onStop(LifecycleOwner owner) {}

  @Override
  public void onDestroy(LifecycleOwner owner) {}

  @Override
  public void onStart(LifecycleOwner owner) {
    // Show the ad (if available) over the current activity.
    appOpenAdManager.showAdIfAvailable(currentActivity, new NoOpShowAdCompleteListener(appOpenAdManager));
  }
}
