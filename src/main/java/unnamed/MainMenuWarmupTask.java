/*
 * Runnable whose run only fetches the Director context and discards it; its constructor argument
 * is ignored.
 */
package unnamed;

import com.dorbenor.friutslegend.MainMenu;
import com.wiyun.engine.nodes.Director;

public final class MainMenuWarmupTask implements Runnable {

	public MainMenuWarmupTask(MainMenu mainMenu) {
	}

	public final void run() {
		Director.getInstance().getContext();
	}
}
