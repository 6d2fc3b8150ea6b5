/*
 * Runnable that fetches the shared Director's context when run; the ZanTing passed in is not kept.
 */
package unnamed;

import com.dorbenor.friutslegend.ZanTing;
import com.wiyun.engine.nodes.Director;

public final class ZanTingContextTask implements Runnable
{
	public ZanTingContextTask(final ZanTing zanting)
	{
	}

	public final void run()
	{
		Director.getInstance().getContext();
	}
}
