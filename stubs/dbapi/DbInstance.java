// Stand-in for the realtime database client's database instance (firebase-database is not served
// here): its repo is created on first use.
package dbapi;

import dbcore.DbConfig;
import dbcore.Repo;
import dbcore.RepoInfo;

public class DbInstance {
    public Repo repo;
    public final RepoInfo repoInfo;
    public final DbConfig config;

    public DbInstance(RepoInfo repoInfo, DbConfig config) {
        this.repoInfo = repoInfo;
        this.config = config;
    }
}
