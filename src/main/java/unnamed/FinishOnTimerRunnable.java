/*
 * Finishes the timer task's activity; FinishTimerTask runs it on the UI thread.
 */
package unnamed;

final class FinishOnTimerRunnable implements Runnable {
	private FinishTimerTask task;

	FinishOnTimerRunnable(FinishTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.view.activity.finish();
	}
}
