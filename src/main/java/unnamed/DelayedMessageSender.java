/*
 * Blocks its thread for 800 ms, ignoring any interruption, then sends empty message 100 to
 * SDK.handler.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class DelayedMessageSender implements Runnable {
	public final void run() {
		try {
			Thread.sleep(800);
		} catch (Exception ignored) {
		} // 暂停一会儿
		SDK.handler.sendEmptyMessage(100);
	}
}
