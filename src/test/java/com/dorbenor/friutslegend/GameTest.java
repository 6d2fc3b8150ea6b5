/*
 * Drives the whole game through the harness: app start, menu buttons, a round's grid and labels,
 * chains and refills, the clock, pause and back key, win, game over and sound. Rounds start from
 * the menu's onPlay through play, or as found grids through roundWith, and time passes only
 * through idle. Stored stars and best scores are read back through PrefUtil under keys ending in
 * the level number.
 */
package com.dorbenor.friutslegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.kkkkk.AdManager;
import com.kxxxl.tjmc.R;
import com.lezzd.lib.SDK;
import com.sj1.cutelink.MyApp;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game played as MainActivity joins its parts: menu, rounds, pause, win and game over. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameHarness {
    static float bar(MainScene scene) {
        // Remaining time as a percent of 120 seconds, dropping in whole seconds: after play's 2.5
        // s idle it reads 118/120.
        return ((ProgressTimer) field(scene, "timeBar")).getPercentage();
    }

    @Test
    public void appStartSetsUpAdsAndShowsTheMenu() {
        assertTrue(AdManager.application instanceof MyApp);
        // App start leaves the application as both AdManager's application and its context.
        assertSame(AdManager.application, AdManager.context);
        assertEquals("YOUR_APP_ID", AdManager.appId);
        assertSame(activity, Director.getInstance().getContext());
        assertTrue(scene() instanceof MainMenu);
    }

    @Test
    public void menuOpensMoreExitsAndPlaysTheHighestUnlockedLevel() {
        tap("onMore");
        // onMore starts a VIEW intent for the menu's url, and onExit finishes the activity.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(((MainMenu) scene()).url, view.getDataString());
        tap("onExit");
        assertTrue(activity.isFinishing());

        // Entries below the default of 12 mark a level unlocked, and onPlay starts the highest
        // such level, here level 3.
        PrefUtil.setIntPref("GuoDongLinkXing2", 0);
        PrefUtil.setIntPref("GuoDongLinkXing3", 1);
        tap("onPlay");
        assertTrue(scene() instanceof MainScene);
        assertEquals(3, MainScene.level);
    }

    @Test
    public void roundFillsTheGridShowsItsLabelsAndOverlaysFollowTheirFruit() {
        MainScene s = play();
        assertEquals(1, MainScene.level);
        Sprite ice = null;
        // Every cell is filled, belongs to the scene and sits at 68 × x, 82 + 69 × y.
        for (int i = 0; i < 49; i++) {
            Point p = new Point(i % 7, i / 7);
            Sprite fruit = cell(s, p);
            assertTrue(grid(s)[p.x][p.y] >= 0);
            assertSame(s, fruit.getParent());
            assertEquals(68 * p.x, fruit.getPositionX(), 0);
            assertEquals(82 + 69 * p.y, fruit.getPositionY(), 0);
            if (fruit.getName().equals("BING")) {
                ice = fruit;
            }
        }
        List<String> labels = new ArrayList<>();
        boolean overlay = false;
        for (Node n : s.getChildren()) {
            if (n instanceof AtlasLabel) {
                labels.add(((AtlasLabel) n).getText());
            }
            // An ice cell carries a second node at its centre, 34 right of and 34.5 above the
            // fruit.
            overlay |= n != ice && n.getPositionX() == ice.getPositionX() + 34 && n.getPositionY() == ice.getPositionY() + 34.5f;
        }
        // Score, target and level labels, in child order.
        assertEquals(List.of("0", "1500", "1"), labels);
        assertTrue(overlay);
        assertEquals(100f * 118 / 120, bar(s), 0.01);
    }

    @Test
    public void chainClearsScoresExplodesAndTheColumnsRefill() {
        List<Point> c = roundWith(1, 3, "");
        MainScene s = (MainScene) scene();
        int children = s.getChildren().size();
        touch(MotionEvent.ACTION_DOWN, c.get(0));
        touch(MotionEvent.ACTION_MOVE, c.get(1));
        touch(MotionEvent.ACTION_MOVE, c.get(2));
        // While dragging, the last selected fruit is hidden.
        assertFalse(cell(s, c.get(2)).isVisible());
        assertEquals("3 markers and 2 lines", children + 5, s.getChildren().size());
        touch(MotionEvent.ACTION_UP, c.get(2));

        assertEquals("30", ((AtlasLabel) field(s, "scoreLabel")).getText());
        for (Point p : c) {
            assertEquals(-1, grid(s)[p.x][p.y]);
        }
        // Net +3: five markers and three fruit go, three explosions and three score pops come.
        assertEquals("3 explosions and 3 scores for 3 fruit", children + 3, s.getChildren().size());
        // By 0.7 s the effects are gone and three new fruit stand in the cleared places; two more
        // seconds let them settle into their rows.
        idle(0.7);
        assertEquals("explosions and scores gone, 3 fruit refilled", children, s.getChildren().size());
        idle(2);
        for (int i = 0; i < 49; i++) {
            Point p = new Point(i % 7, i / 7);
            assertTrue(grid(s)[p.x][p.y] >= 0);
            assertEquals(82 + 69 * p.y, cell(s, p).getPositionY(), 0);
            assertSame(s, cell(s, p).getParent());
        }
    }

    @Test
    public void theClockRunsTheRoundDownToGameOverAndThePauseAd() {
        MainScene s = play();
        int pauses = SDK.gamePauseCount;
        idle(1);
        assertEquals(100f * 117 / 120, bar(s), 0.01);
        // 117 more seconds use up the clock at score 0: game over with retry but no next, one more
        // game pause counted, and a bar that stays frozen afterwards.
        idle(117);
        assertNotNull(button(s, "onRetry", 0, 0));
        assertNull(button(s, "onNext", 0, 0));
        assertTrue(MainScene.paused);
        assertEquals(pauses + 1, SDK.gamePauseCount);
        float end = bar(s);
        idle(3);
        assertEquals(end, bar(s), 0);
    }

    @Test
    public void pauseButtonAndBackKeyPauseAndResume() {
        MainScene s = play();
        int pauses = SDK.gamePauseCount;
        // Pausing counts a game pause and freezes the bar until onContinue.
        tap("onPause");
        assertTrue(MainScene.paused);
        assertNotNull(button(s, "onContinue", 0, 0));
        assertEquals(pauses + 1, SDK.gamePauseCount);
        float frozen = bar(s);
        idle(3);
        assertEquals(frozen, bar(s), 0);
        tap("onContinue");
        assertFalse(MainScene.paused);
        assertNull(button(s, "onContinue", 0, 0));

        back();
        assertTrue(MainScene.paused);
        assertNotNull(button(s, "onContinue", 0, 0));
        // A second back resumes instead of finishing the activity.
        back();
        assertFalse(MainScene.paused);
        assertFalse(activity.isFinishing());

        back();
        // Leaving from the pause dialog clears paused, and the old scene's bar stops moving.
        tap("onMenu");
        assertTrue(scene() instanceof MainMenu);
        assertFalse(MainScene.paused);
        float left = bar(s);
        idle(3);
        assertEquals(left, bar(s), 0);
    }

    @Test
    public void winStoresStarsUnlockAndBestThenNextReplayAndMenu() {
        MainScene s = play();
        // 2600 is 1100 over level 1's target of 1500: three stars are stored, level 2 is stored as
        // 0, and 2600 is kept as the best.
        setScore(s, 2600);
        idle(120);
        assertNotNull(button(s, "onNext", 0, 0));
        assertEquals(3, PrefUtil.getIntPref("GuoDongLinkXing1", 12));
        assertEquals(0, PrefUtil.getIntPref("GuoDongLinkXing2", 12));
        assertEquals(2600, PrefUtil.getIntPref("GuoDongLink1", 0));

        tap("onReplay");
        MainScene again = (MainScene) scene();
        assertTrue(again != s && MainScene.level == 1 && !MainScene.paused);
        setScore(again, 2000);
        // A lower replay score of 2000 leaves the best and the stars unchanged.
        again.updateLabel(0, 119);
        assertEquals(2600, PrefUtil.getIntPref("GuoDongLink1", 0));
        assertEquals(3, PrefUtil.getIntPref("GuoDongLinkXing1", 12));

        tap("onNext");
        MainScene next = (MainScene) scene();
        assertEquals(2, MainScene.level);
        assertFalse(MainScene.paused);
        // The win at level 2 unlocks level 3, which onPlay then picks from the menu.
        setScore(next, 1700);
        next.updateLabel(0, 119);
        tap("onMenu");
        assertTrue(scene() instanceof MainMenu);
        assertFalse(MainScene.paused);
        tap("onPlay");
        assertEquals(3, MainScene.level);
    }

    @Test
    public void gameOverRetriesOrLeaves() {
        MainScene s = play();
        // Ends the round at score 0, below the target, so the game-over dialog shows.
        s.updateLabel(0, 119);
        tap("onRetry");
        MainScene retry = (MainScene) scene();
        assertTrue(retry != s && MainScene.level == 1 && !MainScene.paused);
        // The retried round has a fresh clock: 119/120 after 1.5 s.
        idle(1.5);
        assertEquals(100f * 119 / 120, bar(retry), 0.01);
        retry.updateLabel(0, 119);
        tap("onMenu");
        assertTrue(scene() instanceof MainMenu);
        assertFalse(MainScene.paused);
    }

    @Test
    public void soundsPlayThroughTheEngine() throws Exception {
        MainScene s = play();
        // AudioManager keeps its SoundPool in a private static field, read here to check what
        // played.
        Field f = AudioManager.class.getDeclaredField("pool");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
        pool.clearPlayed();
        // A touch on one cell plays the selected sound; ending the round plays the game-over
        // music.
        touch(MotionEvent.ACTION_DOWN, new Point(3, 3));
        touch(MotionEvent.ACTION_UP, new Point(3, 3));
        assertTrue(pool.wasResourcePlayed(R.raw.selected));
        s.updateLabel(0, 119);
        assertTrue(pool.wasResourcePlayed(R.raw.overmusic));
    }
}
