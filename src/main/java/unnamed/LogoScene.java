/*
 * Splash scene. The constructor loads logo.png and the logo sound, registers the scene as an
 * update handler on its root, loads a font and places the root at the origin. onLoad draws the
 * centred logo, a Loading label and a progress-bar HUD, starts a repeating one-second TimerHandler
 * handled by LogoTimerListener, and runs a TaskItem through a TaskRunner. The first update of the
 * root sets timerRunning and unregisters itself, so ticks are counted only from then on.
 * LogoTimerListener switches to nextScene once the count reaches logoDuration and logoReady is
 * true.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class LogoScene extends BaseScene implements FrameUpdateHandler {
	/**
	 * Number of one-second ticks the logo stays before switching; it is compared against the tick
	 * count.
	 */
	public float logoDuration = 5f;
	boolean useFadeTransition = true;
	/**
	 * Amount that each updateProgress call adds to the bar's value.
	 */
	public float progressStep;
	public SliderWidget progressBar;
	String nextScene;
	GameSprite logoEntity;
	boolean timerRunning = false;
	private float displayTime;
	/**
	 * The timer does not switch scenes until this is true.
	 */
	public boolean logoReady = false;
	/**
	 * Set when the switch begins, so later ticks do nothing.
	 */
	boolean transitionStarted = false;
	private float progressValue;
	private TextLabel loadingText;

	BitmapTexture logoTexture;
	private Sprite2 logoSprite;

	public LogoScene(YoActivity activity, float time, String nextScene) {
		super(activity);
		logoTexture = new BitmapTexture(256, 256, TextureOptions.DEFAULT);
		logoSprite = SpriteLoader.createFromAsset(logoTexture, activity, "logo.png", 0, 0);

		engine.getTextureManager().loadTextures(new BaseTexture[] { logoTexture });

		this.displayTime = time;
		this.nextScene = nextScene;
		activity.getSound("Logo", "welmelor.ogg", false);
		this.camera.registerUpdateHandler(this);
		this.loadFont("White24", 24, -1);

		if (activity.isDebugMode()) {
			// Creates the LoadingScene singleton, which switchScene and SceneSwitchCallback read
			// in debug mode.
			LoadingScene.getInstance(activity);
		}
		// This root starts at the origin, so the logo is visible without a fade-in.
		this.camera.setPosition(0, 0);
	}

	public void clearTasks() {

	}

	@Override
	public final void onLoad() {
		this.camera.setBackground(new ColorBackground(0, 0, 0));

		// Centres the 256x256 logo: on an 800x480 screen, x = 272 and y = 112.
		int x = (activity.getScreenWidth() - 256) / 2;
		int y = (activity.getScreenHeight() - 256) / 2;

		logoEntity = new GameSprite(x, y, logoSprite);
		// The scale is taken from the constructor's time argument.
		logoEntity.setScale(displayTime);
		this.camera.attachChild(logoEntity);
		logoEntity.setVisible(true);
		loadingText = new TextLabel(10.0f, 0, this.getEntityTexture("White24"),
				"Loading...");
		this.camera.attachChild(loadingText);
		progressBar = new SliderWidget(this.textureManager, 10, loadingText
				.getHeight(), 256, 20);
		progressBar.setTrackColor(0.89f, 0.89f, 0.89f, 1.0f);

		progressBar.setBorderColor(0.26f, 0.26f, 0.26f, 1.0f);

		progressBar.setHandleColor(1.0f, 1.0f, 0.0f, 1.0f);
		// The bar is set as the camera's HUD instead of being attached to the root.
		textureManager.setHud(progressBar);
		// Repeats every second; LogoTimerListener counts these ticks once timerRunning is set.
		TimerHandler timer = new TimerHandler(1, true,
				new LogoTimerListener(this));
		engine.registerUpdateHandler(timer);

		TaskItem taskItem = new TaskItem(this);
		TaskRunner runner = new TaskRunner();
		runner.execute(new TaskItem[] { taskItem });
	}

	public final void updateProgress() {
		// Nothing limits the value: with a step of 20, five calls reach 100.
		this.progressValue = progressValue + this.progressStep;
		this.progressBar.setValue(this.progressValue);
	}

	@Override
	public void reset() {

	}

	/**
	 * Runs only on the root's first update, because it unregisters itself.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		timerRunning = true;

		camera.unregisterUpdateHandler(this);
	}

}
