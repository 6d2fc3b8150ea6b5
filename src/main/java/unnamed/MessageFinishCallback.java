package unnamed;

import com.lezzd.lib.SDK;

/**
 * On finish, posts message 106 to the SDK handler.
 */
public final class MessageFinishCallback implements FallbackAction
{
	@Override
	public final void onFinish()
	{
		SDK.handler.sendEmptyMessage(106);
	}
}
