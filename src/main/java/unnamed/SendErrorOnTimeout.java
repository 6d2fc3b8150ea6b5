/*
 * Fallback action that sends message 105 through SDK.handler.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class SendErrorOnTimeout implements FallbackAction {
    @Override
    public void onFallback() {
        SDK.handler.sendEmptyMessage(105);
    }
}
