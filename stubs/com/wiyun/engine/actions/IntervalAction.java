// Stand-in for the WiEngine engine: an action that lasts a set time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
    protected final float duration;
    private float elapsed;

    protected IntervalAction(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public void start(Node target) {
        elapsed = 0;
        super.start(target);
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    /** Sets the target as it is at t, from 0 (start) to 1 (end). */
    public final void update(float t) {
        apply(t);
        updated(t);
    }

    protected abstract void apply(float t);
}
