// Stand-in for the realtime database client's value listener (firebase-database is not served
// here): called on the main thread with the value read.
package dbapi;

public interface DataListener {
    void onDataChange(DataSnapshot snapshot);
}
