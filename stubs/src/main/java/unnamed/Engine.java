// Stands in for the game engine: the update loop on the main looper, the current scene and touch dispatch.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Engine {
	/** The engine last built; TimedAction registers with it. */
	public static Engine current;
	/** Counts frames, so that a node updates once a frame. */
	static long frame;
	private static final long TICK_MS = 1000 / 30;
	private final ZoomCamera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	/** Loading threads register handlers and post tasks too. */
	private final List<FrameUpdateHandler> handlers = Collections.synchronizedList(new ArrayList<FrameUpdateHandler>());
	private final List<Runnable> tasks = Collections.synchronizedList(new ArrayList<Runnable>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			onUpdate(TICK_MS / 1000f);
			if (running) handler.postDelayed(this, TICK_MS);
		}
	};
	private Entity scene;
	private boolean running;

	public Engine(ZoomCamera camera) {
		this.camera = camera;
		current = this;
	}

	/** Ticks on the main looper until stop(). */
	public final void start() {
		if (running) return;
		running = true;
		handler.postDelayed(tick, TICK_MS);
	}

	public final void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** One frame: queued tasks, update handlers, the scene, then the HUD chain. */
	public final void onUpdate(float seconds) {
		frame++;
		ArrayList<Runnable> run;
		synchronized (tasks) {
			run = new ArrayList<Runnable>(tasks);
			tasks.clear();
		}
		for (Runnable r : run) r.run();
		for (FrameUpdateHandler h : new ArrayList<FrameUpdateHandler>(handlers)) h.onUpdate(seconds);
		if (scene != null) scene.onUpdate(seconds);
		if (camera.getHud() != null) camera.getHud().onUpdate(seconds);
	}

	/** HUD chain first, then the scene. */
	public final boolean onTouch(TouchEvent2 event) {
		if (camera.getHud() != null && camera.getHud().onSceneTouchEvent(event)) return true;
		return scene != null && scene.onSceneTouchEvent(event);
	}

	public final void runOnUpdateThread(Runnable r) { tasks.add(r); }
	public final void registerUpdateHandler(FrameUpdateHandler h) { handlers.add(h); }
	public final void unregisterUpdateHandler(FrameUpdateHandler h) { handlers.remove(h); }
	public final void setScene(Entity scene) { this.scene = scene; }
	public final Entity getScene() { return scene; }
	public final ZoomCamera getCamera() { return camera; }
	public final TextureManager getTextureManager() { return textureManager; }
	public final FontManager getFontManager() { return fontManager; }
}
