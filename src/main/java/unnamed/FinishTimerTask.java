/*
 * Runs on the Timer thread and posts the activity finish to the UI thread.
 */
package unnamed;

import java.util.TimerTask;

final class FinishTimerTask extends TimerTask {
	SplashAdView view;

	FinishTimerTask(SplashAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.activity.runOnUiThread(new FinishOnTimerRunnable(this));
	}
}
