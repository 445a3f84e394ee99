// Stand-in for the realtime database client's repo manager (firebase-database is not served
// here).
package dbcore;

import dbapi.DbInstance;

public class RepoRegistry {
    public static Repo createRepo(DbConfig config, RepoInfo repoInfo, DbInstance database) {
        return new Repo(repoInfo, config);
    }
}
