package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The title screen: background, titles and the login button, revealed once the version check
 * passes. Login signs in to Play Games; the account received opens the main scene.
 */
public final class TitleSceneBuilder extends BaseScene implements SignInListener {
	private static TitleSceneBuilder instance;

	/** The titles and the login button; hidden until the version check passes. */
	public Actor scene;
	public MessageView messageView;
	public UpdateMenu menu;

	public static TitleSceneBuilder create() {
		if (instance == null)
			instance = new TitleSceneBuilder();
		return instance;
	}

	private TitleSceneBuilder() {
		menu = new UpdateMenu();
	}

	@Override
	public final void onLoad() {
		camera.attachChild(new GameSprite(0, 0, getSprite("TitleBg")));
		scene = new Actor();
		camera.attachChild(scene);
		addCentered(getSprite("Text_Title1"), 140);
		addCentered(getSprite("Text_Title2"), 260);
		Sprite2 login = getSprite("LoginBtn");
		scene.attachChild(new LoginButton(this, (screenWidth - login.getWidth()) / 2, 520, login));
		messageView = new MessageView(new TypewriterText(0, 680, "White20", " "));
		camera.attachChild(messageView.text);
	}

	private void addCentered(Sprite2 region, float y) {
		scene.attachChild(new GameSprite((screenWidth - region.getWidth()) / 2, y, region));
	}

	/** Entering the scene: title music, then the version check against the game's web server. */
	@Override
	public final void onEnter() {
		activity.playMusic("title");
		scene.setVisible(false);
		int version = 0;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TitleScene", "No package info", e);
		}
		final int installed = version;
		// The server answers the latest version, or -1 in maintenance ("" when unreachable: maintenance too).
		new WebAccessor("http://gamestudio.example/php/version.php").fetch(new ResultCallback() {
			@Override
			public void onResult(String result) {
				int latest;
				try {
					latest = Integer.parseInt(result);
				} catch (NumberFormatException e) {
					latest = -1;
				}
				new VersionListener(TitleSceneBuilder.this).onVersionCheck(latest >= 0 && installed >= latest, latest);
			}
		});
	}

	/** Hides the title and its message. */
	public final void close() {
		scene.setVisible(false);
		messageView.text.setVisible(false);
	}

	final void login() {
		PlayGamesManager playMgr = PlayGamesManager.getInstance();
		playMgr.listener = this;
		playMgr.signIn();
	}

	@Override
	public final void onAccountReceived(String account) {
		// The profile and battle saves belong to the account, so they open only now.
		SaveManager2.start();
		GameMgr.getInstance().map.open();
		switchScene("MainScene");
	}

	@Override
	public final void onConnectionError(int result) {
		Log.e("TitleScene", "Sign-in error " + result);
	}

	@Override
	public final void onSignInCancelled() {
		Log.e("TitleScene", "Sign-in cancelled");
	}

	@Override
	public final void onSignInRequired() {
	}

	@Override
	public final void onSignInSucceeded() {
	}

	/** The line under the title; VersionListener shows the check's outcome in it. */
	static final class MessageView {
		final TypewriterText text;
		final PositionAligner enabled;

		MessageView(TypewriterText text) {
			this.text = text;
			this.enabled = text.effects;
		}

		final void showMessage(String message) {
			text.setText(message);
			text.setVisible(true);
			enabled.alignHorizontal(480f);
		}
	}

	/** Where the update button leads: the game's market page. */
	final class UpdateMenu {
		final void show() {
			activity.openMarketPage();
		}
	}

	static final class LoginButton extends ControlledSprite {
		private final TitleSceneBuilder builder;

		LoginButton(TitleSceneBuilder builder, float x, float y, Sprite2 region) {
			super(builder.camera, x, y, region);
			this.builder = builder;
		}

		@Override
		public void onInit() {
			// hidden while the version check runs or a notice shows
			if (!builder.scene.isVisible())
				return;
			builder.activity.playSound("Click");
			builder.login();
		}
	}
}
