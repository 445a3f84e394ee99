/*
 * Tests how MainActivity gets settings from the realtime database. A local HTTP server answers the
 * root read with a banner flag, which is stored in "appconfig" and followed by the next activity.
 * The other test shows DatabaseInitThread takes the database URL from the CoreApp options, rejects
 * a URL with a path, and fails when neither a URL nor a project id is set.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.main.DatabaseInitThread;
import appcore.CoreApp;
import dbapi.DbException;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    @Test
    public void settingsFromTheServerAreStoredAndFollowedOnTheNextStart() throws Exception {
        // Port 0 picks a free port, and the "/.json" context serves the database root as JSON.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/.json", exchange -> {
            byte[] body = "{\"flag_banner_main\": \"31\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        CoreApp.getDefault().options.databaseUrl = "http://localhost:" + server.getAddress().getPort();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences pref = main.getSharedPreferences("appconfig", 0);
        // Polls up to 100 times, 50 ms apart (about five seconds), running main-looper tasks each
        // time until the flag key appears.
        for (int i = 0; i < 100 && !pref.contains("flag_banner_main"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals("31", pref.getString(main.getString(R.string.key_flag_banner_main), ""));

        // A new activity reads the stored "31" and loads banner type 3.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, next.bannerAdType);
    }

    @Test
    public void databaseUrlComesFromTheOptionsAndMustNameTheRoot() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CoreApp.Options options = CoreApp.getDefault().options;
        // A URL with a path makes run throw, and the message names that path.
        options.databaseUrl = "http://localhost:1/settings";
        DbException error = assertThrows(DbException.class, () -> new DatabaseInitThread(main).run());
        assertTrue(error.getMessage().endsWith("includes a path: /settings"));

        // With neither a URL nor a project id there is nothing to build the URL from, so run
        // throws.
        options.databaseUrl = null;
        options.projectId = null;
        error = assertThrows(DbException.class, () -> new DatabaseInitThread(main).run());
        assertTrue(error.getMessage().contains("Can't determine Firebase Database URL"));

        // With only a project id, the URL is derived from it, as the assertion shows.
        options.projectId = "demo";
        new DatabaseInitThread(main).run();
        assertEquals("https://demo-default-rtdb.firebaseio.com", main.rootReference.repo.repoInfo.url);
    }
}
