// Stand-in for the realtime database client's repo (firebase-database is not served here): runs
// tasks in order on its own thread and reads values from the server REST style, GET
// <root url><path>.json; an unreachable server, a non-200 answer or bad JSON delivers nothing.
package dbcore;

import dbapi.DataSnapshot;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONTokener;

public class Repo {
    public final RepoInfo repoInfo;
    public final DbConfig config;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    public Repo(RepoInfo repoInfo, DbConfig config) {
        this.repoInfo = repoInfo;
        this.config = config;
    }

    public void scheduleNow(Runnable task) {
        executor.execute(task);
    }

    public void addRegistration(Registration registration) {
        DbPath path = registration.getTarget().path;
        String text = path.toString();
        String key = path.isEmpty() ? null : text.substring(text.lastIndexOf('/') + 1);
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(repoInfo.url + text + ".json").openConnection();
            try {
                if (connection.getResponseCode() != 200) {
                    return;
                }
                Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8");
                String body = scanner.useDelimiter("\\A").next();
                DataSnapshot snapshot = new DataSnapshot(key, new JSONTokener(body).nextValue());
                config.eventTarget.post(() -> registration.deliver(snapshot));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // No value is delivered and the app runs on.
        }
    }
}
