// Stand-in for the WiEngine engine: its sound effects, played through a SoundPool from raw resources.
package com.wiyun.engine.sound;

import android.media.SoundPool;

import com.wiyun.engine.nodes.Director;

import java.util.HashMap;
import java.util.Map;

public class AudioManager {
    private static SoundPool pool;
    private static final Map<Integer, Integer> sounds = new HashMap<>();

    public static void preloadEffect(int resId, int type) {
        soundOf(resId);
    }

    public static void playEffect(int resId) {
        pool.play(soundOf(resId), 1, 1, 1, 0, 1);
    }

    private static int soundOf(int resId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(8).build();
        }
        Integer sound = sounds.get(resId);
        if (sound == null) {
            sound = pool.load(Director.getInstance().getContext(), resId, 1);
            sounds.put(resId, sound);
        }
        return sound;
    }
}
