// Stand-in for the WiEngine engine: runs actions one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
    private final IntervalAction[] actions;
    private int current;
    private float offset;
    private boolean started;

    private Sequence(float duration, IntervalAction[] actions) {
        super(duration);
        this.actions = actions;
    }

    public static Sequence make(IntervalAction... actions) {
        float duration = 0;
        for (IntervalAction action : actions) {
            duration += action.duration;
        }
        return new Sequence(duration, actions);
    }

    @Override
    public void start(Node target) {
        current = 0;
        offset = 0;
        started = false;
        super.start(target);
    }

    @Override
    protected void apply(float t) {
        float time = t * duration;
        while (current < actions.length) {
            IntervalAction action = actions[current];
            if (!started) {
                action.start(target);
                started = true;
            }
            if (t < 1 && time - offset < action.duration) {
                action.update((time - offset) / action.duration);
                return;
            }
            action.update(1);
            action.stop();
            offset += action.duration;
            current++;
            started = false;
        }
    }

    @Override
    public void stop() {
        if (current < actions.length && started) {
            actions[current].stop();
        }
        super.stop();
    }
}
