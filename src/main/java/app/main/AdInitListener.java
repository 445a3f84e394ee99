/*
 * Ad SDK initialization callback whose constructor ignores the activity and whose completion
 * method is empty, so completing initialization changes no app state.
 */
package app.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(MainActivity activity) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
