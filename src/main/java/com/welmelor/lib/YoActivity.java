/*
 * Runs the game's lifetime on one activity: onCreate builds the engine through onLoadEngine,
 * registers built-in regions, lets onLoadResources fill the name-keyed maps, then shows the logo
 * entity and starts the engine. Subclasses supply resources and the logo by overriding the two
 * empty hooks, and must set width, height and orientation before this onCreate runs, because the
 * camera and screen orientation are read there. The static instance, engine and zoomCamera let
 * other classes reach the running activity. Sounds share one SoundPool, music plays through lazily
 * built MediaPlayers with one current track, and keys go first to the current game scene.
 */
package com.welmelor.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gameanalytics.sdk.GameAnalytics;
import com.welmelor.warGame.R;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEvent;
import unnamed.BaseScene;
import unnamed.BitmapTexture;
import unnamed.Descriptor;
import unnamed.Engine;
import unnamed.Entity;
import unnamed.Font;
import unnamed.FontFactory;
import unnamed.FontManager;
import unnamed.SaveManager;
import unnamed.ScreenOrientation;
import unnamed.Sprite2;
import unnamed.TexturePackHolder;
import unnamed.TextureOptions;
import unnamed.TouchEvent2;
import unnamed.Tracker2;
import unnamed.ZoomCamera;

/**
 * The game's base activity: builds the engine, loads resources, shows the logo scene, and keeps the
 * scenes, regions, fonts and sounds by name. The view is plain; its touches go to the engine in game
 * coordinates.
 */
public class YoActivity extends Activity {
	/**
	 * Set first in onCreate so code run from the hooks can already call getInstance.
	 */
	public static YoActivity instance;
	public static Engine engine;
	public static ZoomCamera zoomCamera;

	/**
	 * Game-area size in game units; the camera spans it and touches are scaled into it.
	 */
	public int width = 480;
	public int height = 800;
	public ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
	public boolean testMode, debugFlag, FULLSCREEN, adEnable, debugMode, adLogEnable;
	/** Scene switches fade through SceneTransitionHud when set. */
	public boolean soundAllowed = true;
	public int adGravity, adType;
	public AdSize adSize;
	public String adUnitID, secretKey, gameKey;
	public boolean loaded;

	public final Map<String, BaseScene> sceneMap = new HashMap<String, BaseScene>();
	public final Map<String, Font> fontMap = new HashMap<String, Font>();
	public TexturePackLoader texturePackLoader = new TexturePackLoader();
	private final Map<String, TexturePack> texturePacks = new HashMap<String, TexturePack>();
	/**
	 * Stamps each region with its key on insertion, so a Sprite2 carries the name it was
	 * registered under.
	 */
	private final Map<String, Sprite2> sprites = new HashMap<String, Sprite2>() {
		@Override
		public Sprite2 put(String key, Sprite2 value) {
			value.name = key;
			return super.put(key, value);
		}
	};
	private final Map<String, Descriptor> tiles = new HashMap<String, Descriptor>();
	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private final Map<String, Music> musics = new HashMap<String, Music>();
	private SoundPool soundPool;
	private Music currentMusic;
	private boolean soundEnabled = true;
	private BaseScene gameScene;
	private String accountName;
	private final Tracker2 tracker = new Tracker2();
	private Handler handler;

	public static YoActivity getInstance() {
		return instance;
	}

	public static Map<String, TexturePack> getTexturePacks(YoActivity activity) {
		return activity.texturePacks;
	}

	public static Map<String, Sprite2> getSprites(YoActivity activity) {
		return activity.sprites;
	}

	public static Map<String, Descriptor> getTiles(YoActivity activity) {
		return activity.tiles;
	}

	public static void showAds(YoActivity activity) {
		activity.setAdsVisible(true);
	}

	public static void hideAds(YoActivity activity) {
		activity.setAdsVisible(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		handler = new Handler(Looper.getMainLooper());
		// At most eight streams play at once, on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		engine = onLoadEngine();
		setRequestedOrientation(orientation == ScreenOrientation.PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Needs the engine's texture manager, so it follows onLoadEngine; onLoadResources runs
		// after it, so its regions sit beside the built-in ones.
		addBuiltInRegions();
		onLoadResources();
		Entity logo = getLogoScene();
		engine.setScene(logo);
		// Adopts as game scene any registered scene whose camera field is the logo entity; with no
		// match gameScene stays null, and with several the last one the map iterates wins.
		for (BaseScene scene : sceneMap.values())
			if (scene.camera == logo)
				gameScene = scene;
		setContentView(new GameView(this));
		// Comes after setContentView because addContentView layers the banner over the game view.
		addBanner();
		GameAnalytics.initializeWithGameKey(this, gameKey, secretKey);
		engine.start();
		// Set last, so it is true only once the whole startup sequence has finished.
		loaded = true;
	}

	/** Builds the engine with a camera over the game area. */
	public Engine onLoadEngine() {
		// The camera covers 0..width by 0..height in game units; the view's real pixel size
		// reaches it later through GameView.onSizeChanged.
		zoomCamera = new ZoomCamera(0, 0, width, height);
		return new Engine(zoomCamera);
	}

	public void onLoadResources() {
	}

	public Entity getLogoScene() {
		return null;
	}

	public void exit() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The engine stops before audio is released; each music player is released and cleared, so
		// a later play would rebuild it.
		engine.stop();
		soundPool.release();
		for (Music m : musics.values())
			m.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The scene saves what it must (MainScene: idle rewards, log-out date).
		if (gameScene != null)
			gameScene.onPause();
		// Only the current track is paused here; nothing is done to sound-pool streams.
		if (currentMusic != null)
			currentMusic.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Plays again only when sound is enabled, so a disabled setting holds across pause and
		// resume.
		if (currentMusic != null && soundEnabled)
			currentMusic.play();
	}

	// The regions the ad huds and transitions use; the game registers none of them.
	private void addBuiltInRegions() {
		// All five regions share one 512x256 texture; _YoAdTop and _YoAd cover the same rectangle.
		BitmapTexture texture = new BitmapTexture(512, 256, TextureOptions.DEFAULT);
		engine.getTextureManager().loadTexture(texture);
		sprites.put("_black", new Sprite2(texture, 0, 0, 32, 32));
		sprites.put("_YoAdTop", new Sprite2(texture, 32, 0, 480, 80));
		sprites.put("_YoAd", new Sprite2(texture, 32, 0, 480, 80));
		sprites.put("_YoAdDown", new Sprite2(texture, 0, 80, 230, 70));
		sprites.put("_YoAdExit", new Sprite2(texture, 240, 80, 230, 70));
	}

	// -- scenes

	public final void addScene(String name, BaseScene scene, boolean load) {
		sceneMap.put(name, scene);
		// With load false the scene is only registered and its onLoad is not called.
		if (load)
			scene.onLoad();
	}

	public final BaseScene getSceneByName(String name) {
		return sceneMap.get(name);
	}

	public final void setGameScene(BaseScene scene) {
		gameScene = scene;
	}

	public final BaseScene getGameScene() {
		return gameScene;
	}

	/** Switches from the current scene to the one registered under name. */
	public final void sendSceneMessage(String name) {
		// Does nothing while no game scene is set; the current scene performs the switch itself.
		if (gameScene != null)
			gameScene.switchScene(name);
	}

	public final Engine getEngine() {
		return engine;
	}

	public static ZoomCamera getZoomCamera() {
		return zoomCamera;
	}

	public final ScreenOrientation getCamera() {
		return orientation;
	}

	public final int getScreenWidth() {
		return width;
	}

	public final int getScreenHeight() {
		return height;
	}

	public final boolean isDebugMode() {
		return debugMode;
	}

	public final boolean isFullscreen() {
		return FULLSCREEN;
	}

	public final SaveManager getStorageManager() {
		// Creates a new manager on each call, keyed by the app name string.
		return SaveManager.createManager(getString(R.string.app_name));
	}

	public final void runOnUpdateThread(Runnable r) {
		engine.runOnUpdateThread(r);
	}

	public final void postGameTask(Runnable r) {
		// Same as runOnUpdateThread: both queue the runnable on the engine's update thread.
		engine.runOnUpdateThread(r);
	}

	public final void removeEntity(final ActionEvent entity) {
		// Detaching is queued on the update thread rather than done on the caller's thread.
		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				entity.detachSelf();
			}
		});
	}

	// -- regions

	public final Sprite2 getSprite(String name) {
		Sprite2 s = sprites.get(name);
		// A missing name is logged and null is returned, so callers must handle null.
		if (s == null)
			Log.e("YoActivity", "No region " + name);
		return s;
	}

	public final Descriptor getTile(String name) {
		return tiles.get(name);
	}

	/** Loads (once) the texture pack at the asset path; its regions are then added by name. */
	public final TexturePackHolder createDialog(String path) {
		return new TexturePackHolder(this, path, path);
	}

	// -- fonts

	public final FontManager getFontManager() {
		return engine.getFontManager();
	}

	public final Font getFont(String name) {
		return fontMap.get(name);
	}

	public final void loadFont(String name, int size) {
		loadFont(name, size, Color.WHITE, 256);
	}

	public final void loadFont(String name, int size, int color, int textureSize) {
		// Only the first load of a name builds a font; later calls with that name keep the first
		// size and color.
		if (!fontMap.containsKey(name)) {
			BitmapTexture t = new BitmapTexture(textureSize, textureSize, TextureOptions.DEFAULT);
			addFont(name, t, FontFactory.create(t, Typeface.DEFAULT, size, true, color));
		}
	}

	public final void loadFontFromAsset(String name, String file, int size) {
		if (!fontMap.containsKey(name)) {
			BitmapTexture t = new BitmapTexture(256, 256, TextureOptions.DEFAULT);
			addFont(name, t, FontFactory.createFromAsset(t, this, file, size, true, Color.WHITE));
		}
	}

	/**
	 * Reads no file: it builds a default-typeface font at this size and color through loadFont.
	 */
	public final void loadFontFromAsset(String name, int size, int color) {
		loadFont(name, size, color, 256);
	}

	public final void loadOutlineFont(String name, int size, int color, int strokeWidth, int strokeColor, int textureSize) {
		if (!fontMap.containsKey(name)) {
			BitmapTexture t = new BitmapTexture(textureSize, textureSize, TextureOptions.DEFAULT);
			addFont(name, t, FontFactory.createStroke(t, Typeface.DEFAULT, size, true, color, strokeWidth, strokeColor, false));
		}
	}

	private void addFont(String name, BitmapTexture texture, Font font) {
		// The texture is loaded and the font registered with the engine before the name appears in
		// fontMap.
		engine.getTextureManager().loadTexture(texture);
		getFontManager().loadFont(font);
		fontMap.put(name, font);
	}

	// -- sound and music

	/** A sound effect in the sound pool. */
	public final class Sound {
		final int id;
		final float volume;
		int loopCount;
		int streamId;

		Sound(int id, float volume, boolean loop) {
			this.id = id;
			this.volume = volume;
			// SoundPool loop count: -1 repeats until stopped, 0 plays once.
			this.loopCount = loop ? -1 : 0;
		}

		public void play() {
			// An id of 0 marks a failed load, so such a sound stays silent; the stream id is kept
			// for stop.
			if (soundEnabled && id != 0)
				streamId = soundPool.play(id, volume, volume, 1, loopCount, 1f);
		}

		public void stop() {
			soundPool.stop(streamId);
		}

		public void setLoopCount(int count) {
			loopCount = count;
		}
	}

	/** A music track, played by a MediaPlayer made on first play. */
	public final class Music {
		final String file;
		MediaPlayer player;
		float volume = 1f;

		Music(String file) {
			this.file = file;
		}

		public void play() {
			try {
				// The player is built once per track from the asset's file descriptor range, set
				// to loop, and prepared synchronously before its first start.
				if (player == null) {
					AssetFileDescriptor fd = getAssets().openFd(file);
					player = new MediaPlayer();
					player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					fd.close();
					player.setLooping(true);
					player.prepare();
				}
				player.setVolume(volume, volume);
				player.start();
			} catch (Exception e) {
				Log.e("YoActivity", "Music " + file + " cannot play: " + e);
				// On any failure the partly built player is released and cleared, so the next play
				// tries again from the asset.
				if (player != null)
					player.release();
				player = null;
			}
		}

		public void pause() {
			if (player != null && player.isPlaying())
				player.pause();
		}

		public void setVolume(float v) {
			volume = v;
			if (player != null)
				player.setVolume(v, v);
		}

		void release() {
			if (player != null)
				player.release();
			player = null;
		}
	}

	public final Sound getSound(String name, String file) {
		return getSound(name, file, 1f);
	}

	public final Sound getSound(String name, String file, boolean loop) {
		return loadSound(name, file, 1f, loop);
	}

	public final Sound getSound(String name, String file, float volume) {
		return loadSound(name, file, volume, false);
	}

	private Sound loadSound(String name, String file, float volume, boolean loop) {
		Sound s = sounds.get(name);
		// The first call for a name fixes its file, volume and loop; later calls return the cached
		// sound unchanged.
		if (s == null) {
			int id = 0;
			try {
				AssetFileDescriptor fd = getAssets().openFd(file);
				id = soundPool.load(fd, 1);
				fd.close();
			} catch (Exception e) {
				Log.e("YoActivity", "Sound " + file + " cannot load: " + e);
			}
			// Cached even when loading failed, with id 0, so that name is not loaded again.
			s = new Sound(id, volume, loop);
			sounds.put(name, s);
		}
		return s;
	}

	public final Sound getSoundByName(String name) {
		return sounds.get(name);
	}

	public final Music getMusic(String name, String file) {
		Music m = musics.get(name);
		if (m == null) {
			m = new Music(file);
			musics.put(name, m);
		}
		return m;
	}

	public final Music getMusic(String name) {
		return musics.get(name);
	}

	public final void playSound(String name) {
		Sound s = sounds.get(name);
		if (s != null)
			s.play();
	}

	/** Plays the named track in place of the current one. */
	public final void playMusic(String name) {
		Music m = musics.get(name);
		// Asking for the track already current does nothing, so it is not restarted.
		if (m == null || m == currentMusic)
			return;
		if (currentMusic != null)
			currentMusic.pause();
		currentMusic = m;
		// With sound disabled the track still becomes current, and it starts on the next enable or
		// resume.
		if (soundEnabled)
			m.play();
	}

	public final void stopSound(String name) {
		// Sound names are checked before music names; a music track is paused, not rewound.
		if (sounds.containsKey(name))
			sounds.get(name).stop();
		else if (musics.containsKey(name))
			musics.get(name).pause();
	}

	/** Plays the named track, its volume rising from 0 to 1 over the given seconds. */
	public final void fadeInMusic(String name, final float seconds) {
		final Music m = musics.get(name);
		if (m == null)
			return;
		// The volume is zeroed before playMusic so the track starts silent.
		m.setVolume(0f);
		playMusic(name);
		handler.post(new Runnable() {
			public void run() {
				// Every 100 ms the volume rises by 0.1 divided by seconds; with seconds 2 that is
				// 0.05 per tick, reaching 1.0 after 20 ticks, about 2 s.
				float v = Math.min(1f, m.volume + 0.1f / seconds);
				m.setVolume(v);
				if (v < 1f)
					handler.postDelayed(this, 100);
			}
		});
	}

	public final boolean isSoundEnabled() {
		return soundEnabled;
	}

	public final void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		// The flag is stored even without a current track, and then gates later plays.
		if (currentMusic == null)
			return;
		if (enabled)
			currentMusic.play();
		else
			currentMusic.pause();
	}

	// -- input

	/** Shows nothing (the renderer is a stand-in); turns touches into game coordinates for the engine. */
	private final class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldW, int oldH) {
			// Gives the camera the view's real size in pixels.
			zoomCamera.setSurfaceSize(w, h);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int action = e.getActionMasked();
			// Only DOWN, UP and MOVE (action values 0 to 2) reach the engine; any other action is
			// declined.
			if (action > MotionEvent.ACTION_MOVE)
				return false;
			// Scales view pixels into game units: a 1080-pixel-wide view with width 480 gives
			// 0.444, so x 540 becomes 240; a zero view size leaves the scale at 1.
			float sx = getWidth() > 0 ? (float) width / getWidth() : 1f;
			float sy = getHeight() > 0 ? (float) height / getHeight() : 1f;
			engine.onTouch(new TouchEvent2(action, e.getX() * sx, e.getY() * sy));
			return true;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The game scene sees each key first; only keys it does not consume reach the activity's
		// default handling.
		if (gameScene != null && gameScene.onKeyEvent(event.getKeyCode(), event))
			return true;
		return super.dispatchKeyEvent(event);
	}

	// -- device, account, links

	public final boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public final Tracker2 getTracker() {
		return tracker;
	}

	public final String getAccountName() {
		return accountName;
	}

	public final void setAccountName(String name) {
		accountName = name;
	}

	public final String getAccountId() {
		// Returns the same value as getAccountName.
		return accountName;
	}

	public final void openUrl(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.e("YoActivity", "Cannot open " + url);
		}
	}

	public final void openMarketPage() {
		rateApp(getPackageName());
	}

	public final void rateApp(String packageName) {
		// Opens the store page through a market URI; when no app handles it, openUrl logs and
		// returns.
		openUrl("market://details?id=" + packageName);
	}

	public final void vibrate(int milliseconds) {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	// -- ads: a banner over the game view at adGravity (when adEnable) and an interstitial, loaded only

	private AdView adView;
	private InterstitialAd interstitial;
	private boolean adsVisible = true;

	private void addBanner() {
		if (!adEnable)
			return;
		adView = new AdView(this);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adUnitID);
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, adGravity));
		// Applies any visibility chosen before the banner existed.
		setAdsVisible(adsVisible);
		adView.loadAd(new AdRequest());
	}

	public final void loadInterstitial(String unitId) {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(unitId);
		interstitial.loadAd(new AdRequest());
	}

	/** Shows or hides the banner; callable from the engine's thread. */
	public final void setAdsVisible(final boolean visible) {
		// Stored even before the banner exists so addBanner can apply it; the view change itself
		// runs on the UI thread.
		adsVisible = visible;
		if (adView != null)
			runOnUiThread(new Runnable() {
				public void run() {
					adView.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			});
	}

	public final int getAdGravity() {
		return adGravity;
	}

	public final float getAdTopOffset() {
		return 0;
	}

	public final float getAdBottomOffset() {
		return 0;
	}
}
