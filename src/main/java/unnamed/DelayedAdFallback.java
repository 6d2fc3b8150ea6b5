/*
 * Runnable that waits delayMillis, then calls the fallback unless SDK.hasCacheAP was set
 * meanwhile, for example by AdCallbackHandler.onAdCached. An interrupted sleep simply makes the
 * check happen early.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class DelayedAdFallback implements Runnable {
    private final int delayMillis;

    private final FallbackAction fallback;

    public DelayedAdFallback(int delayMillis, FallbackAction fallback) {
        this.delayMillis = delayMillis;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (Exception e) {
            // nothing to do here;
        }

        if (!SDK.hasCacheAP) {
            fallback.onFallback();
        }
    }
}
