/*
 * Robolectric tests of MainActivity's list, database, drawer and menu. The list shows five chapter
 * titles from the bundled database, and a wrong-size installed database does not stop a later
 * launch from listing them. The toolbar button opens and closes the drawer. Back and the menu
 * items start the exit or settings screens.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageButton;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsTheStoryTitlesOfTheAssetDatabase() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Five rows from the database. The IS_FIRTS_LAUNCHER flag is false once the first launch
        // has run.
        assertEquals(5, activity.listNode.getCount());
        assertEquals("Chương 1: Buổi sáng đầu tiên", activity.listNode.getItemAtPosition(0));
        assertFalse(activity.getSharedPreferences("appconfig", 0).getBoolean("IS_FIRTS_LAUNCHER", true));
    }

    @Test
    public void laterLaunchReplacesADatabaseWhoseSizeDiffers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Marks this as a later launch and plants a 100-byte truyen.db. The list still shows five
        // rows, so the activity did not keep the planted file.
        context.getSharedPreferences("appconfig", 0).edit().putBoolean("IS_FIRTS_LAUNCHER", false).commit();
        File installed = context.getDatabasePath("truyen.db");
        installed.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(installed)) {
            out.write(new byte[100]);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(5, activity.listNode.getCount());
    }

    /** The host draws no frames here; each frame it would draw moves the drawer on. */
    void drawFrames(MainActivity activity) {
        // Ten steps of 100 ms. Each advances the looper and calls computeScroll, so the drawer's
        // slide runs to its end.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void toolbarToggleOpensAndClosesTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ImageButton navigationButton = null;
        // The navigation button is found as an ImageButton child of the toolbar; if there are
        // several, the last one wins.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                navigationButton = (ImageButton) activity.toolbar.getChildAt(i);
            }
        }
        navigationButton.performClick();
        drawFrames(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        navigationButton.performClick();
        drawFrames(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // onNavigationItemSelected returns true even for a null item.
        assertTrue(activity.onNavigationItemSelected(null));
    }

    @Test
    public void backAndTheExitMenuItemOpenTheExitScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back opens ExitActivity rather than closing. The thoat item does the same, and caidat
        // opens SettingActivity.
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.thoat);
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.caidat);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
