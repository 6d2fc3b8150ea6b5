// Stand-in for the WiEngine engine: the scheduler that runs timers on the Director's clock.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {
    private static Scheduler instance;
    private final List<Timer> timers = new ArrayList<>();

    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    public void schedule(Timer timer) {
        if (!timers.contains(timer)) {
            timer.elapsed = 0;
            timers.add(timer);
        }
    }

    public void unschedule(Timer timer) {
        timers.remove(timer);
    }

    void tick(float dt) {
        for (Timer timer : new ArrayList<>(timers)) {
            timer.elapsed += dt;
            while (timer.elapsed >= timer.interval && timers.contains(timer)) {
                timer.elapsed = timer.interval > 0 ? timer.elapsed - timer.interval : 0;
                timer.selector.invoke();
            }
        }
    }

    void clear() {
        timers.clear();
    }
}
