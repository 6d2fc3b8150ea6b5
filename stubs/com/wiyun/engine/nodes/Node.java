// Stand-in for the WiEngine engine: a node of the scene tree; it keeps its place and its actions and draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseWYObject {
    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private int zOrder;
    private String name = "";
    private float x, y, width, height, scale = 1, rotation;
    private float anchorX = 0.5f, anchorY = 0.5f;
    private boolean visible = true;
    private final List<Action> actions = new ArrayList<>();
    private final List<TargetSelector> schedules = new ArrayList<>();

    public void addChild(Node child) {
        addChild(child, 0);
    }

    /** Children are kept in z order; a child added at an equal z goes after the others. */
    public void addChild(Node child, int z) {
        child.parent = this;
        child.zOrder = z;
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) {
            i++;
        }
        children.add(i, child);
    }

    public void removeChild(Node child, boolean cleanup) {
        if (children.remove(child)) {
            child.parent = null;
            if (cleanup) {
                child.stopAllActions();
                child.schedules.clear();
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return new ArrayList<>(children);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(WYPoint p) {
        setPosition(p.x, p.y);
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setContentSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void runAction(Action action) {
        actions.add(action);
        action.start(this);
    }

    /** Drops the node's actions where they stand, without their stop callbacks. */
    public void stopAllActions() {
        actions.clear();
    }

    /** Calls the selector on every frame while the node is in the running scene. */
    public void schedule(TargetSelector selector) {
        schedules.add(selector);
    }

    /** One frame: this node's actions, then its children, then its scheduled selectors. */
    void tick(float dt) {
        for (Action action : new ArrayList<>(actions)) {
            if (!actions.contains(action)) {
                continue;
            }
            action.step(dt);
            if (action.isDone() && actions.remove(action)) {
                action.stop();
            }
        }
        for (Node child : new ArrayList<>(children)) {
            if (child.parent == this) {
                child.tick(dt);
            }
        }
        for (TargetSelector selector : new ArrayList<>(schedules)) {
            selector.invoke();
        }
    }
}
