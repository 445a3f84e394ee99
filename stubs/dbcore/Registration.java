// Stand-in for the realtime database client's event registration (firebase-database is not
// served here): a listener attached to a query target.
package dbcore;

import dbapi.DataSnapshot;

import dbquery.QueryTarget;

public abstract class Registration {
    public boolean userInitiated;
    public RegistrationTracker zombieListener;
    protected final QueryTarget target;

    protected Registration(QueryTarget target) {
        this.target = target;
    }

    public QueryTarget getTarget() {
        return target;
    }

    // Nothing here removes a registration, so none is ever zombied.
    public boolean isZombied() {
        return false;
    }

    public abstract Registration copyFor(QueryTarget target);

    public abstract void deliver(DataSnapshot snapshot);
}
