// Stand-in for the WiEngine engine: a progress bar over a sprite; it keeps its percentage.
package com.wiyun.engine.nodes;

public class ProgressTimer extends Node {
    private int style;
    private float percentage;

    public static ProgressTimer make(Sprite sprite) {
        ProgressTimer timer = new ProgressTimer();
        timer.setContentSize(sprite.getWidth(), sprite.getHeight());
        return timer;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentage() {
        return percentage;
    }
}
