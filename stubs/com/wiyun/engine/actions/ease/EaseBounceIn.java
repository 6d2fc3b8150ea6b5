// Stand-in for the WiEngine engine: runs an action with a bounce-in easing of its time.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

public class EaseBounceIn extends IntervalAction {
    private final IntervalAction action;

    private EaseBounceIn(IntervalAction action) {
        super(action.getDuration());
        this.action = action;
    }

    public static EaseBounceIn make(IntervalAction action) {
        return new EaseBounceIn(action);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        action.start(target);
    }

    @Override
    protected void apply(float t) {
        action.update(1 - bounceOut(1 - t));
    }

    @Override
    public void stop() {
        action.stop();
        super.stop();
    }

    private static float bounceOut(float t) {
        if (t < 1 / 2.75f) {
            return 7.5625f * t * t;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
