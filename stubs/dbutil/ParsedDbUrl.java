// Stand-in for the realtime database client's parsed URL (firebase-database is not served here):
// the database root and the path after it.
package dbutil;

import dbcore.DbPath;
import dbcore.RepoInfo;

public class ParsedDbUrl {
    public final RepoInfo repoInfo;
    public final DbPath path;

    public ParsedDbUrl(RepoInfo repoInfo, DbPath path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
