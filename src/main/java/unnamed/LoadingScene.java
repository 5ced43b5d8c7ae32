/*
 * Singleton scene that shows a loading image. The private constructor loads loadingBg.png into a
 * 256x256 texture and sets it as the root's background, stretched to the screen size. getInstance
 * creates the scene on its first call. It consumes back and menu key presses so they are not
 * passed on while it is shown.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

public final class LoadingScene extends BaseScene {
	private static LoadingScene instance = null;
	private BitmapTexture loadingTexture;
	private Sprite2 loadingSprite;

	/**
	 * Returns null until getInstance has run once; BaseScene and SceneSwitchCallback read it in
	 * debug mode.
	 */
	public static LoadingScene getLoadedInstance() {
		return instance;
	}

	private LoadingScene(YoActivity activity) {
		super(activity);
		loadingTexture = new BitmapTexture(256, 256, TextureOptions.DEFAULT);
		loadingSprite = SpriteLoader.createFromAsset(loadingTexture, activity,
				"loadingBg.png", 0, 0);
		YoActivity.engine.getTextureManager().loadTextures(
				new BaseTexture[] { loadingTexture });
		SpriteBackground loadingPanel = new SpriteBackground(new GameSprite(0,
				0, screenWidth, screenHeight, loadingSprite));
		camera.setBackground(loadingPanel);
	}

	/**
	 * The activity given on the first call is the one used; later arguments are ignored.
	 */
	public static LoadingScene getInstance(YoActivity activity) {
		if (instance == null)
			instance = new LoadingScene(activity);
		return instance;
	}

	@Override
	public final void onLoad() {
	}

	/**
	 * Down events of back and menu return true; their up events and every other key return false.
	 */
	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				return true;
			}
			break;

		case KeyEvent.KEYCODE_MENU:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				return true;
			}
			break;
		}
		return false;
	}
}
