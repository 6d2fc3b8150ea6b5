// Stand-in for the WiEngine engine: a button that calls its target's method by name when tapped.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
    private String selector;
    private TargetSelector target;
    private float clickScale = 1;

    public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
        Button button = new Button();
        button.setContentSize(normal.getWidth(), normal.getHeight());
        button.selector = selector;
        button.target = new TargetSelector(target, selector, new Object[0]);
        return button;
    }

    public void setClickScale(float scale) {
        clickScale = scale;
    }

    public String getSelector() {
        return selector;
    }

    void click() {
        target.invoke();
    }
}
