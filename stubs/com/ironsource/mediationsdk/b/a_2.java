// Stand-in for an ironSource SDK internal (not served here): a task body whose a() the SDK's
// timers run.
package com.ironsource.mediationsdk.b;

public abstract class a_2 {
    public abstract void a();
}
