// Stand-in for the realtime database client's repo info (firebase-database is not served here):
// the database root URL, scheme://host[:port].
package dbcore;

public class RepoInfo {
    public final String url;

    public RepoInfo(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RepoInfo && url.equals(((RepoInfo) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
