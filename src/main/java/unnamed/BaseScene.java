/*
 * Base for game scenes. Each scene owns a root entity (the camera field) that starts parked at
 * (-100000,-100000) and is moved to the origin when the scene becomes the one shown. switchScene
 * drives transitions: it looks the target up on the activity, cancels this scene's timed actions
 * and calls onLeave. It then either plays the transition HUD fade-out with a SceneSwitchCallback,
 * or sets the game scene directly and posts a SceneFadeInRunnable to the UI thread. The lifecycle
 * hooks are empty so subclasses can override them, and most of the small final helpers forward one
 * call to the activity.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;

import com.gameanalytics.sdk.GameAnalytics;
import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseScene {
	protected YoActivity activity;

	protected Engine engine;

	protected ZoomCamera textureManager;

	protected final int screenWidth;

	protected final int screenHeight;

	protected boolean paused;

	/**
	 * Timed actions belonging to this scene; switchScene cancels and empties them before leaving.
	 */
	private ArrayList<TimedAction> tasks;

	/**
	 * Root entity of the scene; the engine is pointed at it when this scene is shown.
	 */
	public Entity camera;

	protected String name;

	/**
	 * Flips on each fullscreen back-key press, so presses alternate between the HUD and the ad.
	 */
	private boolean menuPressed;

	public BaseScene(YoActivity activity) {
		camera = new BaseSceneCamera(this);
		tasks = new ArrayList<TimedAction>();
		paused = false;
		menuPressed = false;
		// Parks the root far off-screen; FadeInScene or FadeOutScene moves it to (0,0) when the
		// scene is shown.
		camera.setPosition(-100000, -100000);
		this.activity = activity;
		this.engine = activity.getEngine();
		this.textureManager = activity.getZoomCamera();
		this.screenWidth = activity.getScreenWidth();
		this.screenHeight = activity.getScreenHeight();
		activity.getStorageManager();
		name = getClass().getName();
		// 46 is the char code of '.', so unnamed.LoadingScene becomes LoadingScene, while a class
		// with no package keeps its full name.
		if (name.lastIndexOf(46) > 0)
			name = name.substring(name.lastIndexOf(46) + 1);
		String sceneTag = name;
	}

	/**
	 * Same setup as the other constructor, but the activity comes from YoActivity.getInstance(),
	 * so that instance must already exist.
	 */
	public BaseScene() {
		camera = new BaseSceneCamera(this);
		tasks = new ArrayList<TimedAction>();
		paused = false;
		menuPressed = false;
		camera.setPosition(-100000, -100000);
		this.activity = YoActivity.getInstance();
		this.engine = activity.getEngine();
		this.textureManager = activity.getZoomCamera();
		this.screenWidth = activity.getScreenWidth();
		this.screenHeight = activity.getScreenHeight();
		activity.getStorageManager();
		name = getClass().getName();
		if (name.lastIndexOf(46) > 0)
			name = name.substring(name.lastIndexOf(46) + 1);
		String sceneTag = name;
	}

	private synchronized void clearTasks() {
		disposeTasks(true);
	}

	/**
	 * Every task is cancelled before the list is cleared, so none of them can fire after the scene
	 * is left.
	 */
	private synchronized void disposeTasks(boolean paramBoolean) {
		Iterator<TimedAction> iterator = tasks.iterator();
		while (iterator.hasNext()) {
			TimedAction inTask = iterator.next();
			inTask.cancel();
		}
		tasks.clear();
	}

	public final void addEntity(ActionEvent paramActionEvent) {
		camera.attachChild(paramActionEvent);
	}

	public void onLoad() {

	}

	public void onEnter() {
	}

	public void onLeave() {

	}

	public void onPause() {
	}

	/**
	 * Only a back-key down event while the activity is fullscreen is handled. The first such press
	 * sets menuPressed and returns the result of HudManager's handleBack. The next press clears
	 * the flag, shows AdHud and returns whether the ad was loaded before show was called. Back-key
	 * up events and all other keys return false.
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				if (activity.isFullscreen()) {
					if (!menuPressed) {
						menuPressed = true;
						return HudManager.getInstance().handleBack();
					}
					menuPressed = false;
					boolean handled = AdHud.getInstance().isLoaded();
					AdHud.getInstance().show();
					return handled;
				}
			break;
		}
		return false;
	}

	/**
	 * Passes soundName to the activity's fadeInMusic with a fixed 1f; duration is not passed on.
	 */
	public final void playSound(final String soundName, float duration) {
		activity.fadeInMusic(soundName, 1f);
	}

	public final void toggleSound() {
		activity.openMarketPage();
	}

	public final TexturePackHolder loadTexturePack(String menuName) {
		return activity.createDialog(menuName);
	}

	public final void stopSound(final String soundName) {
		activity.playMusic(soundName);
	}

	public final void playMusic(final String soundName) {
		activity.playSound(soundName);
	}

	/**
	 * Logs a design event for every request, including names that do not exist. For a known scene,
	 * tasks are cleared and onLeave runs before either transition begins. An unknown name only
	 * logs an error and leaves this scene active.
	 */
	public final void switchScene(final String sceneName) {
		GameAnalytics.addDesignEventWithEventId("ToScene : [ " + sceneName + " ]");
		final BaseScene gameScene = activity.getSceneByName(sceneName);
		if (gameScene != null) {
			clearTasks();
			onLeave();
			if (activity.soundAllowed) {
				SceneTransitionHud.getInstance().prepare();
				SceneTransitionHud.getInstance().playFadeOut(new SceneSwitchCallback(this, gameScene));
			} else {
				if (activity.isDebugMode()) {
					// getLoadedInstance is null unless LoadingScene.getInstance has run; LogoScene
					// calls it in debug mode.
					engine.setScene(LoadingScene.getLoadedInstance().camera);
				}
				activity.setGameScene(gameScene);
				// The activity already holds the new scene when its onEnter and the 0.12 s
				// FadeInScene run on the UI thread.
				activity.runOnUiThread(new SceneFadeInRunnable(this, gameScene));
			}
		} else {
			Log.e("YoScene", (new StringBuilder("Scene [")).append(sceneName)
					.append("] does not exist").toString());
		}
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public final Sprite2 getSprite(final String spriteName) {
		return activity.getSprite(spriteName);
	}

	public final Font getEntityTexture(final String fontName) {
		return activity.getFont(fontName);
	}

	/**
	 * Reports the activity's network availability.
	 */
	public final boolean isSoundOn() {
		return activity.isNetworkAvailable();
	}

	/**
	 * Always loads with size 24 and style -1, whatever fontSize and fontStyle are passed.
	 */
	public final void loadFont(String fontName, int fontSize, int fontStyle) {
		activity.loadFontFromAsset(fontName, 24, -1);
	}

	public final void setMusicEnabled(boolean enable) {
		activity.setSoundEnabled(enable);
	}

	public final void setSoundEnabled(boolean enable) {
		activity.setAdsVisible(enable);
	}

	/**
	 * Returns the activity's account id; the name field set in the constructor is a separate
	 * value.
	 */
	public final String getSceneName() {
		return activity.getAccountId();
	}

	public final void setMusic(String url) {
		activity.openUrl(url);
	}

	public final void setBackground(int time) {
		activity.vibrate(time);
	}
}
