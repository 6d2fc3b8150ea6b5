// Stand-in for the WiEngine engine: a timer that calls its selector every interval once scheduled.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.TargetSelector;

public class Timer extends BaseWYObject {
    final TargetSelector selector;
    final float interval;
    float elapsed;

    public Timer(TargetSelector selector, float interval) {
        this.selector = selector;
        this.interval = interval;
    }
}
