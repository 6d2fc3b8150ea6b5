// Stand-in for the WiEngine engine: a frame animation, a list of frame rectangles and their durations.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseWYObject {
    public interface IAnimationCallback {
        void onAnimationFrameChanged(int animationPointer, int frameIndex);

        void onAnimationEnded(int animationPointer);
    }

    private final List<WYRect> frames = new ArrayList<>();
    private final List<Float> durations = new ArrayList<>();
    private String name = "";
    private IAnimationCallback callback;

    public Animation(int id, float duration) {
    }

    public static Animation from(int pointer) {
        return (Animation) lookUp(pointer);
    }

    /** Adds each rectangle as a frame that lasts the given duration. */
    public void addFrame(float duration, WYRect... rects) {
        for (WYRect rect : rects) {
            frames.add(rect);
            durations.add(duration);
        }
    }

    public float getDuration() {
        float total = 0;
        for (float d : durations) {
            total += d;
        }
        return total;
    }

    /** The frame shown at the given time from the start. */
    public int frameAt(float time) {
        float end = 0;
        for (int i = 0; i < durations.size(); i++) {
            end += durations.get(i);
            if (time < end) {
                return i;
            }
        }
        return durations.size() - 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCallback(IAnimationCallback callback) {
        this.callback = callback;
    }

    public IAnimationCallback getCallback() {
        return callback;
    }
}
