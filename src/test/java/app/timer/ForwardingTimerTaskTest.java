/*
 * Checks that ForwardingTimerTask calls a() on the object it wraps each time the timer runs it. A
 * daemon timer fires every 10 ms, and three calls must arrive within five seconds.
 */
package app.timer;

import static org.junit.Assert.assertTrue;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ForwardingTimerTaskTest {
    @Test
    public void eachRunCallsTheTargetsA() throws Exception {
        CountDownLatch runs = new CountDownLatch(3);
        Timer timer = new Timer(true);
        timer.schedule(new ForwardingTimerTask(new com.ironsource.mediationsdk.b.a_2() {
            @Override
            public void a() {
                runs.countDown();
            }
        }), 0, 10);
        assertTrue(runs.await(5, TimeUnit.SECONDS));
        timer.cancel();
    }
}
