// Stand-in for the realtime database client's argument checks (firebase-database is not served
// here).
package checks;

public class Checks {
    public static void notNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
