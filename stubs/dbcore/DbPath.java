// Stand-in for the realtime database client's path (firebase-database is not served here):
// slash-separated segments, "/" at the root.
package dbcore;

public class DbPath {
    public static final DbPath ROOT = new DbPath("");
    private final String path;

    public DbPath(String path) {
        StringBuilder builder = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                builder.append('/').append(segment);
            }
        }
        this.path = builder.toString();
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    @Override
    public String toString() {
        return isEmpty() ? "/" : path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DbPath && path.equals(((DbPath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
