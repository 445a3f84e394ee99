/*
 * Checks the notice dialog that MainActivity raises. At start, with no installer recorded, it
 * shows a notice that cannot be cancelled; its OK button opens the rate address and finishes the
 * activity. noticeShows then sets a baseline of config strings, changes one key, calls
 * showRateDialog and reports whether a new dialog appeared, which shows how each config value
 * decides whether the notice comes up.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatusNoticeTest {
    @Test
    public void unknownInstallerGetsTheNoticeWhoseOkOpensTheRateAddress() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Vui lòng cài đặt ứng dụng từ Google Play.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole string is compared, so this expects the address to end right after id= in the
        // test setup.
        assertEquals("https://play.google.com/store/apps/details?id=", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    /**
     * Each call first resets the status flag to OFF and the install package to the app's own
     * package, so the given key is the only change from that baseline. Keys outside that pair,
     * such as key_status_notice and key_install_source, keep whatever value an earlier call gave
     * them.
     */
    boolean noticeShows(MainActivity main, String key, String value) {
        main.saveConfigString(main.getString(R.string.key_status_flag), "OFF");
        main.saveConfigString(main.getString(R.string.key_install_package), main.getPackageName());
        main.saveConfigString(key, value);
        // getShownDialogs keeps every dialog shown so far in the test, so the count before the
        // call is compared with the count after it rather than checked for zero.
        int shown = ShadowDialog.getShownDialogs().size();
        main.showRateDialog();
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    @Test
    public void noticeFollowsTheStatusTheInstallerAndThePackage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Records Google Play's package as both installer and initiator; this happens after
        // onCreate has already run.
        shadowOf(main.getPackageManager()).setInstallSourceInfo(main.getPackageName(), "com.android.vending", "com.android.vending");
        // This is the reference case: the baseline values, Google Play as installer and a notice
        // of "-" show nothing. Each following line varies one key from it.
        assertFalse(noticeShows(main, main.getString(R.string.key_status_notice), "-"));
        assertTrue(noticeShows(main, main.getString(R.string.key_status_flag), "ON"));
        assertTrue(noticeShows(main, main.getString(R.string.key_install_package), "other.package"));
        assertTrue(noticeShows(main, main.getString(R.string.key_install_source), "other.store"));
        // Right after "other.store" showed the notice, a source of "0" hides it again, so "0" is
        // handled differently from another store name.
        assertFalse(noticeShows(main, main.getString(R.string.key_install_source), "0"));
    }
}
