// Stand-in for the realtime database client's utilities (firebase-database is not served here):
// URL parsing and a state check.
package dbutil;

import dbapi.DbException;

import dbcore.DbPath;
import dbcore.RepoInfo;

import java.net.URI;

public class DbUtils {
    public static ParsedDbUrl parseUrl(String url) {
        URI uri = URI.create(url);
        String root = uri.getScheme() + "://" + uri.getHost()
                + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        return new ParsedDbUrl(new RepoInfo(root), new DbPath(uri.getPath()));
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new DbException(message);
        }
    }
}
