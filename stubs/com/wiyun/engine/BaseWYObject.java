// Stand-in for the WiEngine engine: the base of its objects, each known by a pointer id.
package com.wiyun.engine;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWYObject {
    private static final Map<Integer, BaseWYObject> objects = new HashMap<>();
    private static int lastPointer;
    private final int pointer;

    protected BaseWYObject() {
        pointer = ++lastPointer;
        objects.put(pointer, this);
    }

    /** The object that the pointer id names, or null. */
    protected static BaseWYObject lookUp(int pointer) {
        return objects.get(pointer);
    }

    public int getPointer() {
        return pointer;
    }

    /** Hands the object to the engine's release pool; it stays reachable by its pointer. */
    public BaseWYObject autoRelease() {
        return this;
    }
}
