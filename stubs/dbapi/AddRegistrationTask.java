// Stand-in for the realtime database client's listener attach task (firebase-database is not
// served here): run on the repo's thread, it adds the registration to the query's repo.
package dbapi;

import dbcore.Registration;

public class AddRegistrationTask implements Runnable {
    public final DbQuery query;
    public final Registration registration;

    public AddRegistrationTask(DbQuery query, Registration registration) {
        this.query = query;
        this.registration = registration;
    }

    @Override
    public void run() {
        query.repo.addRegistration(registration);
    }
}
