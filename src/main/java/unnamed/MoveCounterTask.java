/*
 * Runnable that steps the scene's moves counter through a cycle of 0, 1, 2, then back to 0.
 */
package unnamed;

import android.app.Activity;

import com.dorbenor.friutslegend.MainScene;
import com.wiyun.engine.nodes.Director;

public final class MoveCounterTask implements Runnable
{
	private MainScene scene;
	
	public MoveCounterTask(final MainScene scene)
	{
		this.scene = scene;
	}

	public final void run()
	{
		Activity activity = (Activity)Director.getInstance().getContext();
		
		// Any value of 2 or more resets the counter, so 5 also goes to 0.
		if (scene.moves >= 2)
		{
			scene.moves = 0;
		} else
		{
			scene.moves++;
		}
	}
}
