/*
 * Timer task that LoadingScreen schedules every 30 ms with the progress bar; run has an empty
 * body.
 */
package unnamed;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
	private boolean finished = false;
	private Sprite progressBar;

    public ProgressTimerTask(Sprite progressBar) {
      this.progressBar = progressBar;
    }
    
	public final void run() {
	}
}
