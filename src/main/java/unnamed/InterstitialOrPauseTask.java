/*
 * Runnable that triggers MainActivity's interstitial on every run, then reads the static MainScene
 * level to choose between a game ad and an SDK pause.
 */
package unnamed;

import android.app.Activity;

import com.dorbenor.friutslegend.MainActivity;
import com.dorbenor.friutslegend.MainScene;
import com.lezzd.lib.SDK;
import com.wiyun.engine.nodes.Director;

public final class InterstitialOrPauseTask implements Runnable {

	public InterstitialOrPauseTask(MainScene mainScene) {
	}

	public final void run() {
		Activity act = (Activity)Director.getInstance().getContext();
		int currentLevel = MainScene.level;
		MainActivity.showInterstital();
		
		// Level zero shows the game ad after the interstitial call; any other level pauses
		// instead.
		if(currentLevel == 0) {
			SDK.showGameAd(act);
		} else {
			SDK.gamePause();
		}
			
	}
}
