/*
 * Tests the exit screen's three buttons. Rate opens a market address for this package. More apps
 * falls back to the web address when no activity handles the market one. Exit finishes the
 * activity.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Test
    public void exitScreenRatesShowsMoreAppsAndExits() {
        // MainActivity is built before ExitActivity, whose buttons read MainActivity's static
        // addresses.
        Robolectric.setupActivity(MainActivity.class);
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        exit.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());

        // No app handles market addresses here, only a browser the web one.
        shadowOf(exit.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(exit.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.moreWebUri)), browser);
        exit.findViewById(R.id.btnMoreApp).performClick();
        assertEquals(MainActivity.moreWebUri, shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(exit.isFinishing());
    }
}
