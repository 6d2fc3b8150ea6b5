package unnamed;

import com.lezzd.lib.SDK;

/**
 * On fallback, posts message 106 to the SDK handler.
 */
public final class MessageFinishCallback implements FallbackAction
{
	@Override
	public final void onFallback()
	{
		SDK.handler.sendEmptyMessage(106);
	}
}
