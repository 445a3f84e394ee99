/*
 * Walks the app from the splash screen to the main screen using both looper time and real time,
 * then prints the toolbar title, each list row, the banner network, the keys of the stored
 * settings and the message of any dialog still showing. It asserts nothing, so it fails only when
 * a step throws.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as the README's start command runs it (Surefire picks it up by
 * name only): the launcher, SplashActivity, under MyApplication, then the activity it starts, and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Sets up the ProcessLifecycleOwner initializer provider before any activity starts, so
        // process lifecycle state is in place when the app's code first asks for it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.timer)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Builds MainActivity from the intent that SplashActivity started, so any extras the
        // splash put in it reach MainActivity as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Waits in real time and then drains the main looper, so work finished off the main thread
        // during the wait, and posted back, runs before anything is printed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(main.toolbar.getTitle() + ":");
        for (int i = 0; i < main.listNode.getCount(); i++) {
            System.out.println("  " + main.listNode.getItemAtPosition(i));
        }
        System.out.println("Banner from network " + main.bannerAdType + ", settings stored: "
                + main.getSharedPreferences("appconfig", 0).getAll().keySet());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever created, and the last one may already be
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
    }
}
