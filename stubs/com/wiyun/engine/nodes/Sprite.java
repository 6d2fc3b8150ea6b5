// Stand-in for the WiEngine engine: a sprite, a node sized by its texture or its frame rectangle.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
    private Texture2D texture;
    private boolean autoFit;

    public static Sprite make(Texture2D texture) {
        return make(texture, WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
    }

    public static Sprite make(Texture2D texture, WYRect frame) {
        Sprite sprite = new Sprite();
        sprite.texture = texture;
        sprite.setContentSize(frame.width, frame.height);
        return sprite;
    }

    public static Sprite from(int pointer) {
        return (Sprite) lookUp(pointer);
    }

    /** Whether the texture is stretched to the content size. */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }
}
