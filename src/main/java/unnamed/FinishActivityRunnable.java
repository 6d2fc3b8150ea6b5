/*
 * Finishes the view's activity; it is posted to the UI thread on an exit-area touch.
 */
package unnamed;

final class FinishActivityRunnable implements Runnable {
	private SplashAdView view;

	FinishActivityRunnable(SplashAdView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.activity.finish();
	}
}
