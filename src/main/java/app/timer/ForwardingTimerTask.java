/*
 * A timer task that calls a() on the target given at construction each time the timer runs it.
 */
package app.timer;

import java.util.TimerTask;

public final class ForwardingTimerTask extends TimerTask {
    public com.ironsource.mediationsdk.b.a_2 target;

    public ForwardingTimerTask(com.ironsource.mediationsdk.b.a_2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.a();
    }
}
