/*
 * Exit callback that kills the app's own process by its pid when the exit event fires; its
 * constructor argument is unused.
 */
package unnamed;

import com.lezzd.lib.ui.OnExitListener;

final class ExitProcessListener implements OnExitListener {

	ExitProcessListener(ExitActivityTask exitactivitytask) {
	}

	@Override
	public final void onExitEvent() {

		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
