/*
 * Sleeps about 800 ms on the running thread, then posts message 104 to the SDK handler, even if
 * the sleep is interrupted.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class SplashDelayTask implements Runnable
{
	public final void run()
	{
		try
		{
			Thread.sleep(800L);
		} catch (Exception excp)
		{
		}
		SDK.handler.sendEmptyMessage(104);
	}
}
