/*
 * Runnable whose only step asks shared Chartboost to cache an interstitial.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public final class ChartboostPrefetchTask implements Runnable {
    @Override
    public void run() {
        Chartboost.sharedChartboost().cacheInterstitial();
    }
}
