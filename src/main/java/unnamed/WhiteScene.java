/*
 * Lazily created singleton overlay under the blockInputHud id, kept alive between showings. It
 * holds a full-screen 480 by 800 white sprite whose alpha starts at zero, so the overlay begins
 * invisible.
 */
package unnamed;

/**
 * 白色全螢幕圖層 (預設透明)
 */
public final class WhiteScene extends BaseHud {

	private static WhiteScene instance;
	private ControlledSprite background;

	/**
	 * 獲取 WhiteScene 單例實例
	 */
	public static WhiteScene getInstance() {
		if (instance == null) {
			instance = new WhiteScene();
		}
		return instance;
	}

	/**
	 * 建構子
	 */
	WhiteScene() {
		super(HudIds.blockInputHud);
		this.keepAlive = true;

		// 建立全螢幕白色背景 (預設透明)
		this.background = new ControlledSprite(this.root, 0.0f, 0.0f, 480.0f, 800.0f, "White");
		background.setAlpha(0f);
		this.addChild(background);
	}
}
