// Stand-in for the WiEngine engine: a scene, the root of what the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Layer {
}
