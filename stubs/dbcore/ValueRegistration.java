// Stand-in for the realtime database client's value registration (firebase-database is not
// served here): hands each value read to its listener; equal by listener and target.
package dbcore;

import dbapi.DataListener;
import dbapi.DataSnapshot;

import dbquery.QueryTarget;

import java.util.Objects;

public class ValueRegistration extends Registration {
    public final Repo repo;
    public final DataListener listener;

    public ValueRegistration(Repo repo, DataListener listener, QueryTarget target) {
        super(target);
        this.repo = repo;
        this.listener = listener;
    }

    @Override
    public Registration copyFor(QueryTarget target) {
        return new ValueRegistration(repo, listener, target);
    }

    @Override
    public void deliver(DataSnapshot snapshot) {
        listener.onDataChange(snapshot);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueRegistration && listener.equals(((ValueRegistration) o).listener)
                && target.equals(((ValueRegistration) o).target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listener, target);
    }
}
