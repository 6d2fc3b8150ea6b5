/*
 * Runnable whose run only fetches the Director context and discards it; its constructor argument
 * is ignored.
 */
package unnamed;

import com.dorbenor.friutslegend.GameOver;
import com.wiyun.engine.nodes.Director;

public final class GameOverWarmupTask implements Runnable {

	public GameOverWarmupTask(GameOver gameOver) {
	}

	public final void run() {
		Director.getInstance().getContext();
	}
}
