/*
 * Runnable that asks the shared Chartboost instance to cache an interstitial.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public final class ChartboostPrefetchRetryTask implements Runnable {
    @Override
    public void run() {
        Chartboost.sharedChartboost().cacheInterstitial();
    }
}
