/*
 * Runnable that asks the engine's shared Director for its context when run; the scene passed in is
 * not stored.
 */
package unnamed;

import com.dorbenor.friutslegend.MainScene;
import com.wiyun.engine.nodes.Director;

public final class MainSceneContextTask implements Runnable
{
	public MainSceneContextTask(final MainScene scene)
	{
	}

	public final void run()
	{
		Director.getInstance().getContext();
	}
}
