/*
 * Checks MainScene's scoring, prop reach, stored stars and unlocks, drag undo and refill blocking.
 * Each test builds rounds through roundWith, drags chains over them and reads score, grid and
 * prefs back. A grid value below 0 marks an emptied cell.
 */
package com.dorbenor.friutslegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules MainScene rests on, played through touches on grids read back from the scene. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest extends GameHarness {
    /**
     * Each call installs a new level-1 round, so the score it returns is that chain's alone.
     */
    int scoreAfter(int len) {
        drag(roundWith(1, len, ""));
        return (Integer) field(scene(), "score");
    }

    @Test
    public void chainsScoreByTheirLength() {
        assertEquals(30, scoreAfter(3));
        List<Point> two = roundWith(1, 2, "");
        // Seeded at 30 so that the two-cell cost shows: 30 - 2 × 5 = 20.
        setScore((MainScene) scene(), 30);
        drag(two);
        assertEquals("2 cells cost 5 each", 20, (int) (Integer) field(scene(), "score"));
        assertEquals(40, scoreAfter(4));
        assertEquals(50, scoreAfter(5));
        assertEquals("6 cells give 20 each and a bonus of 100", 220, scoreAfter(6));
        // From a new round at 0, a two-cell chain would drop to -10; the assertion shows the score
        // is floored at 0.
        drag(roundWith(1, 2, ""));
        assertEquals("the score stays at 0", 0, (int) (Integer) field(scene(), "score"));
    }

    interface Reach {
        boolean hits(Point prop, Point q);
    }

    /**
     * After a chain of len through the named cell, exactly the chain and the plain cells it reaches
     * are empty; a chain of 3 scores 10 for each, once.
     */
    void assertReach(String name, int len, boolean thawed, Reach reach) {
        List<Point> c = roundWith(30, len, name);
        MainScene s = (MainScene) scene();
        Point prop = null;
        boolean[][] cleared = new boolean[7][7];
        for (Point q : c) {
            prop = cell(s, q).getName().equals(name) ? q : prop;
        }
        for (int i = 0; i < 49; i++) {
            Point q = new Point(i % 7, i / 7);
            // Expected empties are the chain, minus the prop when thawed is set, plus every plain
            // cell the reach hits; named cells off the chain stay. For ZADANHENG at (2, 4), that
            // is the chain and every plain cell in row 4.
            cleared[q.x][q.y] = (c.contains(q) && !(q.equals(prop) && thawed))
                    || (reach.hits(prop, q) && cell(s, q).getName().isEmpty());
        }
        drag(c);
        int count = 0;
        for (int i = 0; i < 49; i++) {
            assertEquals(name + " at " + prop + ", cell " + i, cleared[i % 7][i / 7], grid(s)[i % 7][i / 7] < 0);
            count += cleared[i % 7][i / 7] ? 1 : 0;
        }
        // Score is checked only for length 3, where each emptied cell is worth 10.
        if (len == 3) {
            assertEquals(name + " score", 10 * count, (int) (Integer) field(s, "score"));
        }
    }

    @Test
    public void eachPropReachesItsCellsOnChainsOfThree() {
        assertReach("ZADANHENG", 3, false, (p, q) -> q.y == p.y);
        assertReach("ZADANSHU", 3, false, (p, q) -> q.x == p.x);
        assertReach("ZADANZHOUWEI", 3, false, (p, q) -> Math.abs(q.x - p.x) <= 1 && Math.abs(q.y - p.y) <= 1);
        // For BING, the prop cell itself stays filled and no other cell is reached.
        assertReach("BING", 3, true, (p, q) -> false);
        assertReach("ZADANHENG", 2, true, (p, q) -> false);
    }

    @Test
    public void starsFollowTheTargetThresholds() {
        int[][] cases = { // level, target, score above target, stars (-1: game over)
            {1, 1500, 300, 1}, {3, 1700, 700, 2}, {5, 2000, 1200, 3}, {7, 2300, 100, 0}, {9, 2900, 500, 0}, {11, 3200, -1, -1}};
        // The last row sets the score to 3199, one under the target, which gives a game over.
        for (int[] c : cases) {
            MainScene s = new MainScene(c[0]);
            Director.getInstance().replaceScene(s);
            setScore(s, c[1] + c[2]);
            // updateLabel(0, 119) ends the round at once and stores its result.
            s.updateLabel(0, 119);
            // 12 is the default returned when nothing is stored, so after a game over neither
            // level's entry is written; after a win the next level is stored as 0.
            assertEquals("level " + c[0], c[3] < 0 ? 12 : c[3], PrefUtil.getIntPref("GuoDongLinkXing" + c[0], 12));
            assertEquals(c[3] < 0 ? 12 : 0, PrefUtil.getIntPref("GuoDongLinkXing" + (c[0] + 1), 12));
            assertEquals(c[3] < 0, button(s, "onRetry", 0, 0) != null);
            // The end of each round sets the static paused flag, so it is cleared before the next
            // case.
            MainScene.paused = false;
        }
    }

    @Test
    public void draggingBackUndoesTheLastStep() {
        List<Point> c = roundWith(1, 3, "");
        MainScene s = (MainScene) scene();
        touch(MotionEvent.ACTION_DOWN, c.get(0));
        touch(MotionEvent.ACTION_MOVE, c.get(1));
        touch(MotionEvent.ACTION_MOVE, c.get(2));
        // Moving back onto the second cell drops the third from the chain, so its fruit shows
        // again and the release clears only the first two.
        touch(MotionEvent.ACTION_MOVE, c.get(1));
        assertTrue(cell(s, c.get(2)).isVisible());
        touch(MotionEvent.ACTION_UP, c.get(1));
        assertTrue(grid(s)[c.get(0).x][c.get(0).y] < 0 && grid(s)[c.get(1).x][c.get(1).y] < 0);
        assertTrue(grid(s)[c.get(2).x][c.get(2).y] >= 0);
    }

    @Test
    public void aColumnStillRefillingRefusesTouches() {
        Point above = null;
        // Retries until a chain has a cell above it in the same column that is not in the chain,
        // so that cell's column must refill after the clear.
        while (above == null) {
            List<Point> c = roundWith(1, 3, "");
            for (Point q : c) {
                for (int y = q.y + 1; y < 7 && above == null; y++) {
                    above = c.contains(new Point(q.x, y)) ? null : new Point(q.x, y);
                }
            }
            if (above != null) {
                drag(c);
            }
        }
        MainScene s = (MainScene) scene();
        // Touched straight after the clear while the column still refills, so the touch is
        // refused; after three idle seconds the same touch selects the fruit and hides it.
        touch(MotionEvent.ACTION_DOWN, above);
        assertTrue("refused", cell(s, above).isVisible());
        touch(MotionEvent.ACTION_UP, above);
        idle(3);
        touch(MotionEvent.ACTION_DOWN, above);
        assertFalse("selected", cell(s, above).isVisible());
        touch(MotionEvent.ACTION_UP, above);
        assertTrue(cell(s, above).isVisible());
    }
}
