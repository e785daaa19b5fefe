// Stand-in for the 2D engine's frame animation (used only as a field type).
package com.wiyun.engine.nodes;

public class Animation {
}
