// Stand-in for the 2D engine's scene-graph node: children, a centred position and a size; nothing is drawn.
package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private final List<Node> children = new ArrayList<Node>();
	private Node parent;
	private float x, y, width, height;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/**
	 * z is ignored in this stub, unlike the engine, which uses it for drawing order.
	 */
	public void addChild(Node child, int z) {
		children.add(child);
		child.parent = this;
	}

	/**
	 * cleanup is ignored here; the engine stops the child's actions and schedules.
	 */
	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** The node's rectangle in window coordinates: children are placed from their parent's lower left corner. */
	public WYRect getWorldRect() {
		float left = x - width / 2, bottom = y - height / 2;
		if (parent != null) {
			WYRect p = parent.getWorldRect();
			left += p.minX();
			bottom += p.minY();
		}
		return WYRect.make(left, bottom, width, height);
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void runAction(Action action) {
		action.start();
	}

	public void scheduleOnce(final TargetSelector selector, float seconds) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				selector.invoke();
			}
		}, (long) (seconds * 1000));
	}
}
