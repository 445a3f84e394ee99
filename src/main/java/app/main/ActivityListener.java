package app.main;

import dbapi.DataListener;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

/**
 * Data listener that only holds the activity and defines no callbacks of its own.
 */
public class ActivityListener implements DataListener {
    public final MainActivity activity;

    public ActivityListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
