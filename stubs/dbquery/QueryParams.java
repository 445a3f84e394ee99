// Stand-in for the realtime database client's query params (firebase-database is not served
// here): no filters are offered, so every query uses the unfiltered DEFAULT.
package dbquery;

public class QueryParams {
    public static final QueryParams DEFAULT = new QueryParams();
}
