// Stand-in for the WiEngine engine: a texture made from an image in the assets; it keeps the image's size.
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Texture2D {
    private static final Map<String, int[]> sizes = new HashMap<>();
    private final int[] size;

    private Texture2D(int[] size) {
        this.size = size;
    }

    /**
     * This stub only reads the image's width and height from its header, caching them per asset
     * name; WiEngine instead loads the image's pixels into an OpenGL texture.
     */
    public static Texture2D make(String assetName) {
        int[] size = sizes.get(assetName);
        if (size == null) {
            try (InputStream in = Director.getInstance().getContext().getAssets().open(assetName)) {
                size = readSize(new DataInputStream(in));
            } catch (IOException e) {
                throw new RuntimeException("cannot read image " + assetName, e);
            }
            sizes.put(assetName, size);
        }
        return new Texture2D(size);
    }

    /** Width and height from a PNG header or a JPEG frame header. */
    private static int[] readSize(DataInputStream in) throws IOException {
        int magic = in.readUnsignedShort();
        if (magic == 0x8950) {
            in.skipBytes(14);
            return new int[] {in.readInt(), in.readInt()};
        }
        while (true) {
            int marker = in.readUnsignedShort();
            int length = in.readUnsignedShort();
            if (marker >= 0xFFC0 && marker <= 0xFFC3) {
                in.skipBytes(1);
                int height = in.readUnsignedShort();
                return new int[] {in.readUnsignedShort(), height};
            }
            in.skipBytes(length - 2);
        }
    }

    public float getWidth() {
        return size[0];
    }

    public float getHeight() {
        return size[1];
    }
}
