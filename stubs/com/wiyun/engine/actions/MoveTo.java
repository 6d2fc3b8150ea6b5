// Stand-in for the WiEngine engine: moves a node in a straight line from one point to another.
package com.wiyun.engine.actions;

public class MoveTo extends IntervalAction {
    private final float startX, startY, endX, endY;

    private MoveTo(float duration, float startX, float startY, float endX, float endY) {
        super(duration);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
        return new MoveTo(duration, startX, startY, endX, endY);
    }

    public static MoveTo from(int pointer) {
        return (MoveTo) lookUp(pointer);
    }

    @Override
    protected void apply(float t) {
        target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
