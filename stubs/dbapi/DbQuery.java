// Stand-in for the realtime database client's query (firebase-database is not served here): a
// path in a repo with its query params.
package dbapi;

import dbcore.DbPath;
import dbcore.Repo;

import dbquery.QueryParams;

public class DbQuery {
    public final Repo repo;
    public final DbPath path;
    public final QueryParams params;

    public DbQuery(Repo repo, DbPath path, QueryParams params) {
        this.repo = repo;
        this.path = path;
        this.params = params;
    }
}
