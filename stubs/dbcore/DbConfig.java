// Stand-in for the realtime database client's config (firebase-database is not served here):
// where values are delivered, the main thread.
package dbcore;

import android.os.Handler;
import android.os.Looper;

public class DbConfig {
    public final Handler eventTarget = new Handler(Looper.getMainLooper());
}
