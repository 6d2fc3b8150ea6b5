/*
 * Mutable holder for two sprites, exposed as public fields with no checks.
 */
package unnamed;

import com.wiyun.engine.nodes.Sprite;

public final class SpritePair {
	public Sprite first;
	public Sprite second;
}
