// Stand-in for the WiEngine engine: the Director, which runs one scene in a 480x800 window on a clock
// ticking on the main Handler and passes its view's touches to the running scene and its Buttons.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class Director {
    private static final long FRAME_MS = 16;
    private static Director instance;
    /**
     * Frames tick on the main thread's Handler in this stub, unlike WiEngine, which runs them on
     * its GL render thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Scene running;
    private long lastTick;
    private Button pressed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastTick) / 1000f;
            lastTick = now;
            if (running != null) {
                running.tick(dt);
            }
            Scheduler.getInstance().tick(dt);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public static Director getInstance() {
        if (instance == null) {
            instance = new Director();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public WYSize getWindowSize() {
        // The window size is fixed at 480x800 in this stub, unlike WiEngine, where it is the size
        // of the GL surface the director is attached to.
        return WYSize.make(480, 800);
    }

    /** From view coordinates (y down) to the window's GL coordinates (y up). */
    public WYPoint convertToGL(float x, float y) {
        return WYPoint.make(x, getWindowSize().height - y);
    }

    /** Takes the view's context and touches, and starts the clock. */
    public void attachInView(View view) {
        context = view.getContext();
        view.setOnTouchListener((v, event) -> touch(event));
        handler.removeCallbacks(tick);
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, FRAME_MS);
    }

    public void runWithScene(Scene scene) {
        running = scene;
    }

    public void replaceScene(Scene scene) {
        running = scene;
        pressed = null;
    }

    public Scene getRunningScene() {
        return running;
    }

    /** Stops the clock and the timers and lets the scene go. */
    public void end() {
        handler.removeCallbacks(tick);
        Scheduler.getInstance().clear();
        running = null;
        context = null;
        instance = null;
    }

    private boolean touch(MotionEvent event) {
        Scene scene = running;
        if (scene == null) {
            return false;
        }
        WYPoint p = convertToGL(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = buttonAt(scene, p, 0, 0);
                if (pressed == null && scene.isTouchEnabled()) {
                    scene.wyTouchesBegan(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed == null && scene.isTouchEnabled()) {
                    scene.wyTouchesMoved(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Button button = pressed;
                pressed = null;
                if (button == null) {
                    if (scene.isTouchEnabled()) {
                        scene.wyTouchesEnded(event);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && button == buttonAt(scene, p, 0, 0)) {
                    button.click();
                }
                break;
        }
        return true;
    }

    /** The topmost visible Button under the point; (ox, oy) is the parent's origin in the window. */
    private static Button buttonAt(Node node, WYPoint p, float ox, float oy) {
        if (!node.isVisible()) {
            return null;
        }
        float x = ox + node.getPositionX();
        float y = oy + node.getPositionY();
        java.util.List<Node> children = node.getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            Button button = buttonAt(children.get(i), p, x, y);
            if (button != null) {
                return button;
            }
        }
        if (node instanceof Button) {
            float left = x - node.getAnchorX() * node.getWidth();
            float bottom = y - node.getAnchorY() * node.getHeight();
            if (p.x >= left && p.x < left + node.getWidth() && p.y >= bottom && p.y < bottom + node.getHeight()) {
                return (Button) node;
            }
        }
        return null;
    }
}
