/*
 * Base for the Robolectric game tests: before each test it fully starts MainActivity and takes the
 * first child of its content view as the engine view, and after each test it pauses, stops and
 * destroys it. Helpers turn grid cells into window touches, find engine buttons by walking the
 * node tree, advance the main looper's clock, read private MainScene fields by reflection and
 * search new rounds for a chain of a wanted shape. The touch and tap helpers need launch to have
 * run first.
 */
package com.dorbenor.friutslegend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity and plays it through its engine view: touches, the back key and the clock. */
abstract class GameHarness {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    View view;

    @Before
    public void launch() {
        // paused is static and outlives both scene and activity, so it is cleared before each
        // launch instead of being carried over from the previous test.
        MainScene.paused = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    static Scene scene() {
        return Director.getInstance().getRunningScene();
    }

    static void idle(double seconds) {
        // Advances the main looper's fake clock, running tasks that fall due; 2.5 seconds becomes
        // 2500 ms, and anything under a millisecond is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at window point (x, y), y up as the engine counts it. */
    void touch(int action, float x, float y) {
        // Flips y, treating the window as 800 pixels high: engine y 100 becomes window y 700.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 800 - y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void touch(int action, Point cell) {
        // Cells are 68 wide and 69 high, with the grid starting 82 up from the bottom; adding 34
        // aims near the middle, so cell (2, 3) is touched at engine (170, 323).
        touch(action, 68 * cell.x + 34, 82 + 69 * cell.y + 34);
    }

    void tap(String selector) {
        float[] at = button(scene(), selector, 0, 0);
        assertNotNull("no visible button " + selector, at);
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** Where the visible button with this selector is, or null. */
    static float[] button(Node node, String selector, float x, float y) {
        if (!node.isVisible()) {
            return null;
        }
        // Positions are relative to the parent, so they are summed down the path; a hidden node
        // hides its whole subtree, and the first match in depth-first order wins.
        x += node.getPositionX();
        y += node.getPositionY();
        if (node instanceof Button && ((Button) node).getSelector().equals(selector)) {
            return new float[] {x, y};
        }
        for (Node child : node.getChildren()) {
            float[] at = button(child, selector, x, y);
            if (at != null) {
                return at;
            }
        }
        return null;
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    MainScene play() {
        tap("onPlay");
        idle(2.5);
        return (MainScene) scene();
    }

    void drag(List<Point> cells) {
        touch(MotionEvent.ACTION_DOWN, cells.get(0));
        // Every cell after the first is a move, and the last is also where the finger lifts; a
        // one-cell list gives a down and an up on the same cell.
        for (Point cell : cells.subList(1, cells.size())) {
            touch(MotionEvent.ACTION_MOVE, cell);
        }
        touch(MotionEvent.ACTION_UP, cells.get(cells.size() - 1));
    }

    static Object field(Object owner, String name) {
        try {
            // The field is looked up on MainScene whatever owner is, so owner must be a MainScene.
            Field f = MainScene.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setScore(MainScene scene, int score) {
        try {
            Field f = MainScene.class.getDeclaredField("score");
            f.setAccessible(true);
            f.setInt(scene, score);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int[][] grid(MainScene scene) {
        return (int[][]) field(scene, "gridType");
    }

    static Sprite cell(MainScene scene, Point p) {
        return Sprite.from(((int[][]) field(scene, "gridSpritePointers"))[p.x][p.y]);
    }

    /**
     * Starts rounds at the level until one's grid holds a path of len same-type neighbours, all
     * plain but for one cell named name (none when name is ""); runs it until the fruit rests.
     */
    List<Point> roundWith(int level, int len, String name) {
        // Each try builds a new scene and installs it only once its grid fits; after 500 misses
        // the test fails.
        for (int tries = 0; tries < 500; tries++) {
            MainScene scene = new MainScene(level);
            List<Point> path = new ArrayList<>();
            for (int i = 0; i < 49; i++) {
                if (extend(scene, path, new Point(i % 7, i / 7), len, name)) {
                    Director.getInstance().replaceScene(scene);
                    idle(2.5);
                    return path;
                }
            }
        }
        throw new AssertionError("no grid with such a chain");
    }

    private static boolean extend(MainScene scene, List<Point> path, Point p, int len, String name) {
        int[][] g = grid(scene);
        if (p.x < 0 || p.y < 0 || p.x > 6 || p.y > 6 || path.contains(p)
                || (!path.isEmpty() && g[p.x][p.y] != g[path.get(0).x][path.get(0).y])) {
            return false;
        }
        String own = cell(scene, p).getName();
        // A named cell may join only if it bears the wanted name and the path holds none yet, so a
        // path has at most one; with name empty, every named cell is refused.
        if (own.length() > 0 && (!own.equals(name) || named(scene, path, name))) {
            return false;
        }
        path.add(p);
        if (path.size() == len) {
            if (name.isEmpty() || named(scene, path, name)) {
                return true;
            }
        } else {
            // d runs from 0 to 8 as dx = d % 3 - 1 and dy = d / 3 - 1: the eight neighbours,
            // diagonals included, and at d = 4 the cell itself, which path.contains turns away.
            for (int d = 0; d < 9; d++) {
                if (extend(scene, path, new Point(p.x + d % 3 - 1, p.y + d / 3 - 1), len, name)) {
                    return true;
                }
            }
        }
        // Backtrack: drop this cell so the caller can try its next neighbour.
        path.remove(path.size() - 1);
        return false;
    }

    private static boolean named(MainScene scene, List<Point> path, String name) {
        for (Point q : path) {
            if (cell(scene, q).getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
