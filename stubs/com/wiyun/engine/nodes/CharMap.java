// Stand-in for the WiEngine engine: the map from characters to their rectangles on an atlas.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseWYObject {
    private final Map<Integer, WYRect> rects = new HashMap<>();

    public static CharMap make() {
        return new CharMap();
    }

    public void mapChar(WYRect rect, int c) {
        rects.put(c, rect);
    }
}
