/*
 * Runnable that fetches the shared Director's context when run; the Win passed in is not kept.
 */
package unnamed;

import com.dorbenor.friutslegend.Win;
import com.wiyun.engine.nodes.Director;

public final class WinContextTask3 implements Runnable
{
	public WinContextTask3(final Win win)
	{
	}

	public final void run()
	{
		Director.getInstance().getContext();
	}
}
