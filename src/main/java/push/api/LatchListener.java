/*
 * One-shot completion signal: the first onComplete releases threads waiting on latch, and later
 * calls change nothing.
 */
package push.api;

import java.util.concurrent.CountDownLatch;

public class LatchListener implements OnCompleteListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
