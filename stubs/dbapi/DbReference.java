// Stand-in for the realtime database client's reference (firebase-database is not served here):
// an unfiltered query at a path.
package dbapi;

import dbcore.DbPath;
import dbcore.Repo;

import dbquery.QueryParams;

public class DbReference extends DbQuery {
    public DbReference(Repo repo, DbPath path) {
        super(repo, path, QueryParams.DEFAULT);
    }
}
