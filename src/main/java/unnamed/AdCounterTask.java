/*
 * Runnable that shows a game ad once the scene's shared move counter has reached two, and
 * otherwise increments that counter and pauses through the SDK.
 */
package unnamed;

import android.app.Activity;

import com.dorbenor.friutslegend.MainScene;
import com.lezzd.lib.SDK;
import com.wiyun.engine.nodes.Director;

public final class AdCounterTask implements Runnable {

	private MainScene scene;

	public AdCounterTask(MainScene mainScene) {
		scene = mainScene;
	}

	public final void run() {
		Activity act = (Activity)Director.getInstance().getContext();
		 int moves = 2 ;
		 // Starting from zero, runs one and two raise the counter to 1 and 2 and pause; run three
		 // shows the ad and resets it to 0.
		 if (scene.moves >= moves) {
	        SDK.showGameAd(act);
	        scene.moves = 0;
		 } else {
	    	scene.moves++;
	        SDK.gamePause();
		 }
	}
}
