/*
 * Cooldown gate that allows an action only once intervalSeconds have passed since a timestamp
 * stored under prefKey in the "appconfig" preferences. Callers check canShow before showing and
 * call saveTimestamp once it is shown. The name argument is not stored.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class CooldownGate {
    public String prefKey;
    public Integer intervalSeconds;
    public Context context;

    public CooldownGate(Context context, Integer intervalSeconds, String name, String prefKey) {
        this.context = context;
        this.intervalSeconds = intervalSeconds;
        this.prefKey = prefKey;
    }

    public boolean canShow() {
        Boolean result     = true;
        // Unboxes intervalSeconds, so a null interval throws NullPointerException. For example, 30
        // gives 30000 ms.
        long intervalMillis = (long) (intervalSeconds * 1000);
        Date current       = new Date();
        Calendar currCal   = Calendar.getInstance();
        currCal.setTime(current);

        long lastShown = getLastShownTime();
        long elapsed = currCal.getTimeInMillis() - lastShown;
        // Blocks only when 0 < elapsed < interval. For example, with a 60 s interval and a save 20
        // s ago, elapsed is 20000 and the call returns false. A missing key reads as 0, which
        // gives a large elapsed value and allows the action, and a stored time in the future gives
        // a negative value and also allows it.
        if (elapsed > 0 && elapsed < intervalMillis) result = false;

        return result;
    }

    private long getLastShownTime() {
        return this.context.getSharedPreferences("appconfig", Context.MODE_PRIVATE)
                .getLong(this.prefKey, 0);
    }

    public void saveTimestamp() {
        Date current     = new Date();
        Calendar currCal = Calendar.getInstance();
        currCal.setTime(current);

        SharedPreferences preferences = this.context.getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(this.prefKey, currCal.getTimeInMillis());
        // commit writes synchronously, so a canShow call right after this one sees the new time.
        editor.commit();
    }
}
