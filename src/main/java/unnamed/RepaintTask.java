package unnamed;

import java.util.TimerTask;

/**
 * Timer task that holds a counter; run() does nothing.
 */
public final class RepaintTask extends TimerTask {

    private boolean disabled = false;
    private BaseCounter counter;

    public RepaintTask(BaseCounter counter) {
        this.counter = counter;
    }
    
    public final void run() {
    }
}
