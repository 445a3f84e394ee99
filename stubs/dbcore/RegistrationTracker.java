// Stand-in for the realtime database client's registration tracker (firebase-database is not
// served here): the registrations made, keyed by registration.
package dbcore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationTracker {
    public static final RegistrationTracker INSTANCE = new RegistrationTracker();
    public final Map<Registration, List<Registration>> registrations = new HashMap<>();
}
