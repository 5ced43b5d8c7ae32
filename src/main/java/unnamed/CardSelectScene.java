/*
 * Slide-in card shop with two layers of nine CardButtons each, one for stratagem cards and one for
 * tactic cards, created once through a lazy singleton. show puts the chosen layer at the origin,
 * parks the other far off screen, and slides the scene in from x 480. hide2 slides the scene back
 * out and hides it through CardSelectHideListener. Both refreshCardCounts and show re-read playerA
 * into player, which the buttons use for stock and the hand limit. The consume methods lower one
 * button's count, looked up by list index.
 */
package unnamed;

import java.util.ArrayList;

public final class CardSelectScene extends BaseHud {

	PlayerBoard player;
	private static CardSelectScene instance;
	private ControlledSprite background;
	private Actor stratagemLayer;
	private Actor tacticLayer;
	private ArrayList<CardButton> stratagemCards = new ArrayList();
	private ArrayList<CardButton> tacticCards = new ArrayList();

	/**
	 * 獲取 CardSelectScene 單例實例
	 */
	public static CardSelectScene getInstance() {
		if (instance == null) {
			instance = new CardSelectScene();
		}
		return instance;
	}

	/**
	 * 建構子
	 */
	CardSelectScene() {
		super(HudIds.buyCardHud);
		this.pinned = true;
		this.keepAlive = true;

		// 背景層
		this.background = new ActionBgButton2(this, this.root, 0.0f, 0.0f, 480.0f, 800.0f, "ActionBg");
		this.addChild(background);

		// 策略卡層
		this.stratagemLayer = new Actor();
		// 戰術卡層
		this.tacticLayer = new Actor();

		this.addChild(stratagemLayer);
		this.addChild(tacticLayer);

		// 初始化策略卡
		for (int i = 0; i < 9; i++) {
			CardButton button = null;
			switch (i) {
			case 0:
				button = new CardButton(this, 0, i, "Stratage");
				break;
			case 1:
				button = new CardButton(this, 1, i, "Stratage");
				break;
			case 2:
				button = new CardButton(this, 6, i, "Stratage");
				break;
			case 3:
				button = new CardButton(this, 2, i, "Stratage");
				break;
			case 4:
				button = new CardButton(this, 3, i, "Stratage");
				break;
			case 5:
				button = new CardButton(this, 7, i, "Stratage");
				break;
			case 6:
				button = new CardButton(this, 4, i, "Stratage");
				break;
			case 7:
				button = new CardButton(this, 5, i, "Stratage");
				break;
			case 8:
				button = new CardButton(this, 8, i, "Stratage");
				break;
			}
			stratagemLayer.addChild(button);
			stratagemCards.add(button);
		}

		// 初始化戰術卡
		for (int i = 0; i < 9; i++) {
			// Tactic card i sits in grid slot i.
			CardButton button = new CardButton(this, i, i, "Tactic");
			tacticLayer.addChild(button);
			tacticCards.add(button);
		}

		background.setTouchEnabled(false);
		background.setTouchEnabled(true);
	}

	/**
	 * 刷新所有卡牌數量
	 */
	public final void refreshCardCounts() {
		this.player = GameMgr.getInstance().playerA;
		for (CardButton btn : stratagemCards) {
			btn.refreshCount();
		}
		for (CardButton btn : tacticCards) {
			btn.refreshCount();
		}
	}

	/**
	 * 顯示卡牌選擇
	 * @param isStratagem 是否為策略卡
	 */
	public final void show(boolean isStratagem) {
		// A second show while the scene is active is ignored, so the visible layer cannot switch
		// mid-display.
		if (this.active) {
			return;
		}
		this.player = GameMgr.getInstance().playerA;
		if (isStratagem) {
			this.stratagemLayer.setPosition(0.0f, 0.0f);
			this.tacticLayer.setPosition(-10000.0f, -10000.0f);
			StrategyHolder.getInstance().strategy.showStratagemMode();
		} else {
			this.tacticLayer.setPosition(0.0f, 0.0f);
			this.stratagemLayer.setPosition(-10000.0f, -10000.0f);
			StrategyHolder.getInstance().strategy.showTacticMode();
		}
		this.playSound("MoveCard");
		super.show();
		// The position is set after super.show, so the scene starts one screen width to the right
		// and slides to x 0 over 0.35 seconds.
		this.setPosition(480.0f, 0.0f);
		this.runAction(new HorizontalMoveAction(0.35f, 480.0f, 0.0f, Interpolator.get()));
	}

	/**
	 * 消耗策略卡
	 * @param index 卡牌索引
	 */
	public final void consumeStratagem(int index) {
		((CardButton)stratagemCards.get(index)).consumeOne();
	}

	/**
	 * 消耗戰術卡
	 * @param index 卡牌索引
	 */
	public final void consumeTactic(int index) {
		((CardButton)tacticCards.get(index)).consumeOne();
	}

	/**
	 * 滑出並隱藏此畫面
	 */
	public final void hide2() {
		// The sound plays only when the scene is active, but the slide and hide run either way.
		if (this.active) {
			this.playSound("MoveCard");
		}
		// Slides from x 0 to 480 over 0.25 seconds; hide is called only when the move ends.
		this.runAction(new HorizontalMoveAction(0.25f, 0.0f, 480.0f, new CardSelectHideListener(this), Accelerator.get()));
	}
}
