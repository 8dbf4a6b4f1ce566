package unnamed;

import java.util.TimerTask;

/**
 * Timer task that holds a canvas; run() does nothing.
 */
public final class RepaintTask extends TimerTask {

    private boolean disabled = false;
    private BaseCounter canvas;

    public RepaintTask(BaseCounter canvas) {
        this.canvas = canvas;
    }
    
    public final void run() {
    }
}
