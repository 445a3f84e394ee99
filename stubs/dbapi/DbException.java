// Stand-in for the realtime database client's exception (firebase-database is not served here).
package dbapi;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
