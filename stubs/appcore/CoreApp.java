// Stand-in for the realtime database client's app object (firebase-database is not served here):
// the app's default instance, with options read from its string resources and its components.
package appcore;

import android.content.Context;

import dbapi.DbComponent;

import java.util.HashMap;
import java.util.Map;

public class CoreApp {
    private static CoreApp instance;
    public final Options options = new Options();
    public final Map<Class<?>, Object> components = new HashMap<>();

    public static class Options {
        public String databaseUrl;
        public String projectId;
    }

    public static CoreApp initializeApp(Context context) {
        CoreApp app = new CoreApp();
        String url = string(context, "firebase_database_url");
        app.options.databaseUrl = url == null || url.isEmpty() ? null : url;
        app.options.projectId = string(context, "project_id");
        app.components.put(DbComponent.class, new DbComponent());
        instance = app;
        return app;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static CoreApp getDefault() {
        return instance;
    }

    // An app replaced by a later initializeApp is no longer usable.
    public void ensureAlive() {
        if (this != instance) {
            throw new IllegalStateException("CoreApp is no longer the default instance");
        }
    }
}
