// Stand-in for the WiEngine engine: shakes a node around its place and puts it back at the end.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.Random;

public class Shake extends IntervalAction {
    private final float range;
    private final Random random = new Random();
    private float x, y;

    private Shake(float duration, float range) {
        super(duration);
        this.range = range;
    }

    public static Shake make(float duration, float range) {
        return new Shake(duration, range);
    }

    @Override
    public void start(Node target) {
        x = target.getPositionX();
        y = target.getPositionY();
        super.start(target);
    }

    @Override
    protected void apply(float t) {
        if (t >= 1) {
            target.setPosition(x, y);
        } else {
            target.setPosition(x + (random.nextFloat() * 2 - 1) * range, y + (random.nextFloat() * 2 - 1) * range);
        }
    }
}
