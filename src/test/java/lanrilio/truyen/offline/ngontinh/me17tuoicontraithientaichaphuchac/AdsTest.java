/*
 * Robolectric tests of the ad flow in MainActivity and MyApplication: banners and interstitials
 * loaded by flag strings with fallback, the interstitial shown on a chapter tap before the chapter
 * opens, the app-open ad on return to the foreground, and CooldownGate. Each test changes
 * behaviour by writing keys into the shared "appconfig" preferences before the activity is built.
 * It then idles the main looper so work queued during setup has run before the checks.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.main.CooldownGate;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences pref = context.getSharedPreferences("appconfig", 0);

    /**
     * Runs every task pending on the main looper, so queued load results are in place before a
     * test asserts on ad state.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a setting as the remote settings do, under its key_* name. */
    void remote(int key, String value) {
        // commit writes at once rather than in the background, so the activity built next already
        // reads the value.
        pref.edit().putString(context.getString(key), value).commit();
    }

    @Test
    public void bannerLoadsByTheFirstFlagAndHidesWhilePaused() {
        // With default settings the banner is type 1, and the AdMob view is the container's first
        // child. Pausing hides the container and resuming shows it again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        assertEquals(1, main.bannerAdType);
        assertSame(main.admobBanner, main.bannerContainer.getChildAt(0));
        controller.pause();
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
    }

    @Test
    public void failedBannerFallsBackToTheSecondFlagAndStaysHiddenWhenAllFail() {
        // An empty AdMob unit id makes the first banner fail. The default flag then falls back to
        // type 3, the Facebook banner.
        remote(R.string.key_admob_banner_main, "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(3, main.bannerAdType);
        assertSame(main.facebookBanner, main.bannerContainer.getChildAt(0));

        // Flag "21" now names two networks whose ids are both empty. Every banner fails, the type
        // stays 0, and the container stays hidden even after a resume.
        remote(R.string.key_flag_banner_main, "21");
        remote(R.string.key_iron_source_app, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(0, controller.get().bannerAdType);
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().bannerContainer.getVisibility());
    }

    @Test
    public void singleNetworkFlagsHaveNoFallbackWhenTheirAdsFail() {
        // One-character flags give no second network to fall back to. Both ads fail and stay type
        // 0, so a tap starts the chapter at once with no ad.
        remote(R.string.key_flag_banner_main, "1");
        remote(R.string.key_flag_interstitial_main_chapter, "1");
        remote(R.string.key_admob_banner_main, "");
        remote(R.string.key_admob_interstitial_main_chapter, "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(0, main.bannerAdType);
        assertEquals(0, main.interstitialAdType);
        main.listNode.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void chapterTapShowsTheInterstitialThenOpensTheChapter() {
        // With defaults the AdMob interstitial is ready (type 1). Tapping row 3 shows it instead
        // of starting the chapter. Once the looper runs, the chapter for row 3 opens and both the
        // chapter and app-open timestamps are saved.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(1, main.interstitialAdType);
        main.listNode.performItemClick(null, 3, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        assertEquals("Chương 4: Cơn mưa chiều", shadowOf(main).getNextStartedActivity()
                .getBundleExtra("chapterPackage").getString("bundle_main_to_chapter_title"));
        assertTrue(pref.getLong(context.getString(R.string.key_time_interval_main_chapter), 0) > 0);
        assertTrue(pref.getLong(context.getString(R.string.key_time_interval_app_open), 0) > 0);

        // Within the cooldown the next chapter opens at once.
        main.listNode.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedInterstitialFallsBackToIronSource() {
        // With the AdMob interstitial id empty, the default flag falls back to the ironSource ad,
        // type 2. Showing it opens the chapter and saves the chapter timestamp, so canShow is
        // false afterwards.
        remote(R.string.key_admob_interstitial_main_chapter, "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(2, main.interstitialAdType);
        main.listNode.performItemClick(null, 1, 0);
        idle();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.chapterAdInterval.canShow());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        // Setting up this provider starts ProcessLifecycleOwner, which reports the first activity
        // start as the app coming to the foreground.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.appOpenAdManager.loadAd(app);
        idle();
        // The first start shows the loaded ad: both timestamps are saved, and afterwards a new ad
        // is held.
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        idle();
        long shownAt = pref.getLong(context.getString(R.string.key_time_interval_app_open), 0);
        assertTrue(shownAt > 0);
        assertTrue(pref.getLong(context.getString(R.string.key_time_interval_main_chapter), 0) > 0);
        assertNotNull(app.appOpenAdManager.appOpenAd);

        // Back in the foreground within the cooldown: the reloaded ad stays unshown.
        first.pause().stop();
        // ProcessLifecycleOwner reports the app stopped only after a short delay, so a second of
        // looper time passes before the next start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<SettingActivity> second = Robolectric.buildActivity(SettingActivity.class).setup();
        idle();
        // The unchanged timestamp shows that the second start fell within the cooldown and no ad
        // was shown.
        assertEquals(shownAt, pref.getLong(context.getString(R.string.key_time_interval_app_open), 0));
        second.pause().stop().destroy();
        first.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Flag "00" shows nothing and completes, cooldown or not.
        pref.edit().clear().commit();
        app.appOpenFlag = "00";
        boolean[] completed = {false};
        // Preferences were just cleared, so no cooldown applies and only the "00" flag keeps the
        // ad hidden. The completion callback still runs, and no timestamp is written.
        app.appOpenAdManager.showAdIfAvailable(first.get(), () -> completed[0] = true);
        idle();
        assertTrue(completed[0]);
        assertEquals(0, pref.getLong(context.getString(R.string.key_time_interval_app_open), 0));
    }

    @Test
    public void cooldownBlocksOnlyWithinItsInterval() {
        // A 60-second interval kept under key "gate" in "appconfig". A timestamp 61 s old allows
        // showing, and so does one 60 s in the future. Only a saved time in the past and within
        // the interval blocks.
        CooldownGate gate = new CooldownGate(context, 60, "appconfig", "gate");
        assertTrue(gate.canShow());
        gate.saveTimestamp();
        assertFalse(gate.canShow());
        long now = System.currentTimeMillis();
        pref.edit().putLong("gate", now - 61_000).commit();
        assertTrue(gate.canShow());
        pref.edit().putLong("gate", now + 60_000).commit();
        assertTrue(gate.canShow());
    }
}
