/*
 * Tests SettingActivity. The set button saves the chosen colour code and text size and finishes,
 * raising sizes below six to six. Reset puts the controls back to 16 and white without writing
 * preferences.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void setSavesTheChosenColourAndRaisesSmallSizesToSix() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(16, activity.textSizeSeekBar.getProgress());
        // Progress 3 is below the minimum, and it reaches the activity only through the listener's
        // onStopTrackingTouch. Choosing radioDen saves colour code 4.
        activity.textSizeSeekBar.setProgress(3);
        shadowOf(activity.textSizeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.textSizeSeekBar);
        activity.findViewById(R.id.radioDen).performClick();
        activity.findViewById(R.id.btnSet).performClick();

        SharedPreferences pref = activity.getSharedPreferences("appconfig", 0);
        assertEquals(6, pref.getInt("CHAPTER_TEXTSIZE", 0));
        assertEquals(4, pref.getInt("CHAPTER_BACKGROUND_COLOR", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetRestoresSixteenAndWhiteWithoutSaving() {
        SharedPreferences pref = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appconfig", 0);
        // A stored code 2 checks radioVang when the screen starts.
        pref.edit().putInt("CHAPTER_TEXTSIZE", 30).putInt("CHAPTER_BACKGROUND_COLOR", 2).commit();
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(R.id.radioVang, activity.backgroundColorRadioGroup.getCheckedRadioButtonId());

        // Reset changes only the fields: the stored 30 remains and the screen stays open.
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(16, (int) activity.textSize);
        assertEquals(1, (int) activity.backgroundColor);
        assertEquals(30, pref.getInt("CHAPTER_TEXTSIZE", 0));
        assertFalse(activity.isFinishing());
    }
}
