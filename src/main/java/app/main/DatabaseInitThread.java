/*
 * Background thread that connects the activity to the realtime database root and subscribes it to
 * value changes. It resolves the database URL from the default app's options, gets the database
 * instance under a class-wide lock, and creates its repo once under the instance lock. It then
 * stores a root reference on the activity. Finally it posts to the activity's handler a task that
 * registers an ActivityListener at the root, so each child value is saved through
 * saveConfigString. rootReference is assigned before the post, which is why the posted task can
 * read it.
 */
package app.main;

import android.text.TextUtils;

import appcore.CoreApp;

import checks.Checks;

import dbapi.AddRegistrationTask;
import dbapi.DbComponent;
import dbapi.DbException;
import dbapi.DbInstance;
import dbapi.DbQuery;
import dbapi.DbReference;

import dbcore.DbPath;
import dbcore.Registration;
import dbcore.RegistrationTracker;
import dbcore.RepoRegistry;
import dbcore.ValueRegistration;

import dbquery.QueryTarget;

import dbutil.DbUtils;
import dbutil.ParsedDbUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.MainActivity;

public class DatabaseInitThread extends Thread {
    public final MainActivity activity;

    public DatabaseInitThread(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        /* Resolve the database URL, falling back to the project's default instance */
        CoreApp app = CoreApp.getDefault();
        app.ensureAlive();
        String databaseUrl = app.options.databaseUrl;
        if (databaseUrl == null) {
            app.ensureAlive();
            if (app.options.projectId == null) {
                throw new DbException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            app.ensureAlive();
            databaseUrl = builder.append(app.options.projectId).append("-default-rtdb.firebaseio.com").toString();
        }
        /* Initialize database */
        DbInstance database;
        // Locking on the class serializes the component lookup, so concurrent callers share one
        // instance per repo info.
        synchronized (DbInstance.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DbException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            app.ensureAlive();
            DbComponent component = (DbComponent) app.components.get(DbComponent.class);
            Checks.notNull(component, "Firebase Database component is not present.");
            ParsedDbUrl parsedUrl = DbUtils.parseUrl(databaseUrl);
            if (!parsedUrl.path.isEmpty()) {
                throw new DbException("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            database = component.get(parsedUrl.repoInfo);
        }
        synchronized (database) {
            // The repo is created lazily, and the null check inside the instance lock makes sure
            // only one is ever created for this instance.
            if (database.repo == null) {
                Objects.requireNonNull(database.repoInfo);
                database.repo = RepoRegistry.createRepo(database.config, database.repoInfo, database);
            }
        }
        activity.rootReference = new DbReference(database.repo, DbPath.ROOT);
        /* Register the listener on the UI thread */
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler's thread after rootReference has been set.
                DbQuery query = activity.rootReference;
                ActivityListener listener = new ActivityListener(activity);
                ValueRegistration registration = new ValueRegistration(query.repo, listener, new QueryTarget(query.path, query.params));
                RegistrationTracker tracker = RegistrationTracker.INSTANCE;
                // The tracker's map is shared, so every read and insert below happens under its
                // lock.
                synchronized (tracker.registrations) {
                    List<Registration> list = tracker.registrations.get(registration);
                    if (list == null) {
                        list = new ArrayList<>();
                        tracker.registrations.put(registration, list);
                    }
                    list.add(registration);
                    // A filtered query is also tracked under the default query at the same path
                    if (!registration.getTarget().isDefault()) {
                        // The copy targets the same path with default query parameters, and the
                        // filtered registration is listed under that key as well.
                        Registration defaultRegistration = registration.copyFor(QueryTarget.atPath(registration.getTarget().path));
                        List<Registration> defaultList = tracker.registrations.get(defaultRegistration);
                        if (defaultList == null) {
                            defaultList = new ArrayList<>();
                            tracker.registrations.put(defaultRegistration, defaultList);
                        }
                        defaultList.add(registration);
                    }
                    registration.userInitiated = true;
                    // A registration must not already be zombied or have a zombie listener before
                    // the tracker attaches itself as the listener.
                    DbUtils.check(!registration.isZombied(), "");
                    DbUtils.check(registration.zombieListener == null, "");
                    registration.zombieListener = tracker;
                }
                // The tracker bookkeeping above only records the listener, and the actual attach
                // to the repo runs later as this scheduled task.
                query.repo.scheduleNow(new AddRegistrationTask(query, registration));
            }
        });
    }
}
