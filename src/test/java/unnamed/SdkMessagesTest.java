/*
 * Checks that SdkMessageHandler turns message codes into SDK calls, and that the project's
 * runnables and fallback actions post the expected messages to it. Senders run on their own thread
 * and are joined before handled() drains the main looper, so each assertion sees all of their
 * posts, in order. The pinger and delayed fallback tests also check that posting depends on the
 * SDK's thread and cached flags.
 */
package unnamed;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.ads.InterstitialAd;
import com.lezzd.lib.SDK;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SdkMessagesTest extends SdkTestBase {
    @Test
    public void handlerRoutesEachMessageToItsSdkCall() {
        // The ad has no listener, so handling its load only counts it and puts no NO_FILL fallback
        // into the call list.
        SDK.gameAd_AM = new InterstitialAd(activity, "unit");
        // Codes 100 to 108 are sent in order and handled only when handled() drains the looper;
        // the expected list has ten calls for these nine codes, in send order.
        for (int what = 100; what <= 108; what++) {
            SDK.handler.sendEmptyMessage(what);
        }
        assertEquals(asList("initServerParams", "onlyShowSelf", "gamePauseView", "gameAgainView",
                "initServerParams", "cacheGameAd", "defualtGameAd", "defalutBanner", "adViewBanner",
                "bannerView_AP"), handled());
        assertSame(activity, SDK.lastActivity);
        assertEquals(1, SDK.gameAd_AM.loadCount);
        assertEquals("admob", SDK.gameAdAction);
    }

    @Test
    public void sendersPostTheirMessages() throws InterruptedException {
        // runOnThread waits for the task to end, so its posts are queued before handled() drains
        // them.
        runOnThread(new DelayedMessageSender());
        assertEquals(asList("initServerParams", "onlyShowSelf"), handled());
        SDK.calls.clear();
        runOnThread(new SplashDelayTask());
        assertEquals(asList("initServerParams", "cacheGameAd"), handled());
        SDK.calls.clear();
        // Each of the six is expected to post one default-game-ad fallback, then
        // MessageFinishCallback one default-banner fallback, in this order.
        for (FallbackAction fallback : new FallbackAction[] {new SendErrorOnAbort(), new SendErrorOnBreak(),
                new SendErrorOnEmpty(), new SendErrorOnFailure(), new SendErrorOnStop(), new SendErrorOnTimeout()}) {
            fallback.onFallback();
        }
        new MessageFinishCallback().onFallback();
        List<String> expected = new ArrayList<>(nCopies(6, "defualtGameAd"));
        expected.add("defalutBanner");
        assertEquals(expected, handled());
    }

    @Test
    public void airpushPingerPostsOnlyWhileItsFlagHolds() throws InterruptedException {
        // With isAirpushThread false, run is expected to return without posting, even on the test
        // thread.
        new AirpushPinger(5).run();
        assertTrue(handled().isEmpty());
        SDK.isAirpushThread = true;
        Thread pinger = new Thread(new AirpushPinger(5));
        pinger.start();
        // Waits until at least one ping is queued, so clearing the flag cannot stop the pinger
        // before it posts.
        while (!SDK.handler.hasMessages(108)) {
            Thread.sleep(5);
        }
        // Clearing the flag is what ends the pinger's loop; join then waits for it.
        SDK.isAirpushThread = false;
        pinger.join();
        List<String> calls = handled();
        // The count depends on timing, so the test checks only that there was at least one call
        // and that each is bannerView_AP.
        assertTrue(calls.size() > 0);
        assertEquals(nCopies(calls.size(), "bannerView_AP"), calls);
    }

    @Test
    public void delayedFallbacksRunOnlyWhileTheirAdIsNotCached() throws InterruptedException {
        // While both ads count as cached, the delayed fallbacks are expected to post nothing.
        SDK.hasCacheAP = SDK.hasCacheAF = true;
        runOnThread(new DelayedAdFallback(10, new SendErrorOnTimeout()));
        runOnThread(new DelayedAppFloodFallback(10, new MessageFinishCallback()));
        assertTrue(handled().isEmpty());
        // Uncached, each is expected to post its action once.
        SDK.hasCacheAP = SDK.hasCacheAF = false;
        runOnThread(new DelayedAdFallback(10, new SendErrorOnTimeout()));
        runOnThread(new DelayedAppFloodFallback(10, new MessageFinishCallback()));
        assertEquals(asList("defualtGameAd", "defalutBanner"), handled());
    }

    /**
     * Starts and joins, so the caller goes on only after the task and its posts are done; an
     * interrupt while joining propagates.
     */
    private static void runOnThread(Runnable task) throws InterruptedException {
        Thread thread = new Thread(task);
        thread.start();
        thread.join();
    }
}
