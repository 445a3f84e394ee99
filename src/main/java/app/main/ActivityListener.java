package app.main;

import dbapi.DataListener;
import dbapi.DataSnapshot;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

/**
 * Data listener that stores each child of the root value read as a config string on the activity,
 * so the settings read from preferences find the remote values on the next start.
 */
public class ActivityListener implements DataListener {
    public final MainActivity activity;

    public ActivityListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.saveConfigString(child.getKey(), String.valueOf(child.getValue()));
        }
    }
}
