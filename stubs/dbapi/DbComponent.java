// Stand-in for the realtime database client's component (firebase-database is not served here):
// one database instance per repo info.
package dbapi;

import dbcore.DbConfig;
import dbcore.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class DbComponent {
    private final Map<RepoInfo, DbInstance> instances = new HashMap<>();

    public synchronized DbInstance get(RepoInfo repoInfo) {
        DbInstance database = instances.get(repoInfo);
        if (database == null) {
            database = new DbInstance(repoInfo, new DbConfig());
            instances.put(repoInfo, database);
        }
        return database;
    }
}
