// Stand-in for the WiEngine engine: plays an Animation's frames on a sprite and reports them to its callback.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;

public class Animate extends IntervalAction {
    private final Animation animation;
    private int frame;

    private Animate(Animation animation) {
        super(animation.getDuration());
        this.animation = animation;
    }

    public static Animate make(Animation animation) {
        return new Animate(animation);
    }

    @Override
    public void start(Node target) {
        frame = 0;
        super.start(target);
    }

    @Override
    protected void apply(float t) {
        int now = animation.frameAt(t * duration);
        if (now != frame && animation.getCallback() != null) {
            animation.getCallback().onAnimationFrameChanged(animation.getPointer(), now);
        }
        frame = now;
    }

    @Override
    public void stop() {
        super.stop();
        if (animation.getCallback() != null) {
            animation.getCallback().onAnimationEnded(animation.getPointer());
        }
    }
}
