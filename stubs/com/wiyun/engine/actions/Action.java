// Stand-in for the WiEngine engine: an action that a node runs on the engine's clock, with its callbacks.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseWYObject {
    public interface Callback {
        void onStart(int actionPointer);

        void onStop(int actionPointer);

        void onUpdate(int actionPointer, float t);
    }

    private Callback callback;
    private String name = "";
    private int tag;
    protected Node target;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void start(Node target) {
        this.target = target;
        if (callback != null) {
            callback.onStart(getPointer());
        }
    }

    /** Advances the action by dt seconds. */
    public abstract void step(float dt);

    public abstract boolean isDone();

    public void stop() {
        if (callback != null) {
            callback.onStop(getPointer());
        }
    }

    protected void updated(float t) {
        if (callback != null) {
            callback.onUpdate(getPointer(), t);
        }
    }
}
