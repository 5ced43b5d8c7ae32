/*
 * Modal purchase window: a black overlay at half alpha sits under a window sprite that holds a
 * title, a cancel button, and buttons for the 10-gold and 25-gold purchases. The scene is kept
 * alive between showings. Each show also refreshes the buy panel through the current strategy.
 */
package unnamed;

public final class BuyScoreScene extends BaseHud {

	static BuyScoreScene instance;

	BuyScoreScene() {
		super(HudIds.buyScoreWindow);
		this.keepAlive = true;

		// 半透明黑色遮罩
		ControlledSprite overlay = new ControlledSprite(this.root, 0.0f, 0.0f, 480.0f, 800.0f, "White");
		overlay.setColor(0, 0, 0);
		overlay.setAlpha(0.5f);
		this.addChild(overlay);

		// 視窗背景
		TouchableSprite window = new TouchableSprite(0.0f, 0.0f, "Window");
		this.addChild(window);
		window.modifier.setSize(480.0f, 800.0f);

		// 標題文字
		TouchableSprite title = new TouchableSprite(52.0f, 70.0f, "Text_BuyScoreDesc");
		window.addChild(title);

		// 取消按鈕
		ControlledSprite cancelBtn = new CancelButton(this, this.root, 0.0f, 215.0f, "CancelBtn");
		window.addChild(cancelBtn);
		// Besides being the window's child, the cancel button's modifier is attached to the
		// window.
		cancelBtn.modifier.attachTo(window);

		// 10金幣購買按鈕
		ControlledSprite buyActionBtn = new BuyStaminaButton(this, this.root, 182.0f, 55.0f, "WindowBtn");
		window.addChild(buyActionBtn);

		// 25金幣購買按鈕
		ControlledSprite buyHeavyBtn = new BuyHeavyStaminaButton(this, this.root, 182.0f, 135.0f, "WindowBtn");
		window.addChild(buyHeavyBtn);

		// Touch is switched off and then on, so the overlay ends up touch-enabled.
		overlay.setTouchEnabled(false);
		overlay.setTouchEnabled(true);
	}

	@Override
	public final void show() {
		super.show();
		StrategyHolder.getInstance().strategy.refreshBuyPanel();
	}
}
