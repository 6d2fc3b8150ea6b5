// Stand-in for the WiEngine engine: dp to pixels at the screen's density.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
    public static float resolveDp(float dp) {
        return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
    }
}
