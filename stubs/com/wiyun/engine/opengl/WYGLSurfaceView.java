// Stand-in for the WiEngine engine: the engine's view; a plain View that hands itself to the Director.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
    public WYGLSurfaceView(Context context) {
        super(context);
        Director.getInstance().attachInView(this);
    }
}
