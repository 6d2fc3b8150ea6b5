// Stand-in for the WiEngine engine: runs an action over and over.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
    private final IntervalAction action;

    private RepeatForever(IntervalAction action) {
        this.action = action;
    }

    public static RepeatForever make(IntervalAction action) {
        return new RepeatForever(action);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        action.start(target);
    }

    @Override
    public void step(float dt) {
        action.step(dt);
        if (action.isDone()) {
            action.stop();
            action.start(target);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
