// Stand-in for the 2D engine's director: the scene stack, the window size, and the way in for
// the surface's size, touches and keys. Nothing is rendered.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();
		void onDirectorPaused();
		void onDirectorResumed();
		void onDirectorScreenCaptured(String imageFilePath);
		void onSurfaceChanged(int width, int height);
		void onSurfaceCreated();
		void onSurfaceDestroyed();
	}

	private static Director instance;
	private Context context;
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private WYSize windowSize = WYSize.make(0, 0);

	public static Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	public void attach(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * The flag is ignored in this stub, unlike the engine, which shows a frame-rate counter when
	 * it is true.
	 */
	public void setDisplayFPS(boolean show) {
	}

	public void resume() {
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorResumed();
	}

	public void end() {
		scenes.clear();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorEnded();
		listeners.clear();
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1);
		scenes.add(scene);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void runThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void surfaceChanged(int width, int height) {
		windowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			// onSurfaceCreated runs on every size change in this stub, while the engine calls it
			// when the GL surface is created, ahead of onSurfaceChanged.
			l.onSurfaceCreated();
			l.onSurfaceChanged(width, height);
		}
	}

	public void touchDown(MotionEvent event) {
		List<Node> nodes = new ArrayList<Node>();
		collect(getRunningScene(), nodes);
		WYPoint p = convertToGL(event.getX(), event.getY());
		for (Node n : nodes) {
			if (n instanceof Layer && ((Layer) n).touchEnabled)
				((Layer) n).wyTouchesBegan(event);
		}
		for (Node n : nodes) {
			if (n instanceof Button && n.getWorldRect().containsPoint(p))
				((Button) n).selector.invoke();
		}
	}

	public void keyDown(KeyEvent event) {
		List<Node> nodes = new ArrayList<Node>();
		collect(getRunningScene(), nodes);
		for (Node n : nodes) {
			if (n instanceof Layer && ((Layer) n).keyEnabled)
				((Layer) n).wyKeyDown(event);
		}
	}

	private void collect(Node node, List<Node> into) {
		if (node == null)
			return;
		into.add(node);
		for (Node child : node.getChildren())
			collect(child, into);
	}
}
