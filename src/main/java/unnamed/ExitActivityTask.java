/*
 * Runnable that finishes the engine's current activity, cast from the Director context, then
 * writes an info log line; its constructor argument is ignored.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.dorbenor.friutslegend.MainMenu;
import com.wiyun.engine.nodes.Director;

public final class ExitActivityTask implements Runnable {

	public ExitActivityTask(MainMenu mainMenu) {
	}

	@Override
	public final void run() {
		((Activity)Director.getInstance().getContext()).finish();
		Log.i("gamelog","test");
	}
}
