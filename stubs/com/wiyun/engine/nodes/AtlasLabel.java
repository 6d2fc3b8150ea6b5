// Stand-in for the WiEngine engine: a label drawn from a character atlas; it keeps its text.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class AtlasLabel extends Node {
    private String text;

    public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
        AtlasLabel label = new AtlasLabel();
        label.text = text;
        return label;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
