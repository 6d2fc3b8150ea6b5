/*
 * Background loop that posts message 108 to SDK.handler and then sleeps interval milliseconds, for
 * as long as SDK.isAirpushThread stays true. Clearing that flag ends the loop after the current
 * sleep.
 */
package unnamed;

import com.lezzd.lib.SDK;

public final class AirpushPinger implements Runnable {
    private final int interval;

    public AirpushPinger(int interval) {
        this.interval = interval;
    }

    @Override
    public final void run() {
        while (SDK.isAirpushThread) {
            SDK.handler.sendEmptyMessage(108);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException ignors) {
            }
        }
    }
}
