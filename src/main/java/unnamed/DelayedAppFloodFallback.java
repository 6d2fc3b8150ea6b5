/*
 * Runnable that sleeps delayMillis, then runs the fallback only if SDK.hasCacheAF is still false.
 * AppFloodRequestListener sets that flag on a true result. An interruption ends the wait early.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class DelayedAppFloodFallback implements Runnable {
    private final int delayMillis;
    private final FallbackAction fallback;

    public DelayedAppFloodFallback(int delayMillis, FallbackAction fallback) {
        this.delayMillis = delayMillis;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (Exception e) {
            // do nothing here
        }

        if (!SDK.hasCacheAF) {
            fallback.onFallback();
        }
    }
}
