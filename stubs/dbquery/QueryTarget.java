// Stand-in for the realtime database client's query spec (firebase-database is not served here):
// a path and its query params, equal by both.
package dbquery;

import dbcore.DbPath;

import java.util.Objects;

public class QueryTarget {
    public final DbPath path;
    public final QueryParams params;

    public QueryTarget(DbPath path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    public static QueryTarget atPath(DbPath path) {
        return new QueryTarget(path, QueryParams.DEFAULT);
    }

    public boolean isDefault() {
        return params == QueryParams.DEFAULT;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryTarget && path.equals(((QueryTarget) o).path)
                && params == ((QueryTarget) o).params;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, params);
    }
}
