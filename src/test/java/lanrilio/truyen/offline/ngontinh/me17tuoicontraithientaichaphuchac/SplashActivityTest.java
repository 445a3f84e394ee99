/*
 * Checks under Robolectric that SplashActivity starts MainActivity within one second of
 * main-looper time, and that by then the application's app-open ad manager holds a loaded ad.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashHandsOverToMainActivityAndLoadsAnAppOpenAd() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Runs the main-looper work due within one second, which includes the hand-over and the ad
        // callbacks that the stubs post to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.appOpenAdManager.appOpenAd);
    }
}
