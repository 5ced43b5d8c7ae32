/*
 * Singleton HUD for turn changes. startPlayerTurn closes the player's menus, shows the
 * opponent-turn text on a dark band and starts playerB's AI turn. showTurn pops in the band with
 * either a start text, the turn number or a final-round text, slides the bar away and, through
 * TurnEndAction, hides the HUD. showYourTurn and hideYourTurn drive a separate sun-and-glow
 * animation, whose glow fade plays the alarm sound through AlarmTurnAction.
 */
package unnamed;

public final class TurnScreen extends BaseHud
{
	// Cached singleton
	private static TurnScreen instance;
	// Sound delegate
	private ActionHandler alarmAction = new AlarmTurnAction(this);

	/**
	 * Dark 480x70 band behind the turn texts; showTurn scales it in and out, startPlayerTurn shows
	 * it at full size.
	 */
	private TouchableSprite background;
	private TouchableSprite sunPanel;
	private TouchableSprite yourTurnPanel;
	private TouchableSprite yourTurnGlow;
	/**
	 * Holds the turn texts and number so showTurn can place and slide them together.
	 */
	private Actor turnBar;
	private TouchableSprite turnText0;
	private TouchableSprite turnText1;
	private TouchableSprite turnText2;

	private SpriteText turnNumber;
	private TouchableSprite finalRoundText;
	private TouchableSprite gameStartText;
	private TouchableSprite opponentTurnText;

	public static TurnScreen getInstance()
	{
		if (instance == null)
			instance = new TurnScreen();
		return instance;
	}

	TurnScreen()
	{
		super(HudIds.turnHud);
		keepAlive = false;

		// 背景
		background = new TouchableSprite(0, 0, 480, 70, "White");
		background.setColor(0, 0, 0);
		background.setAlpha(0.85f);
		attachChild(background);

		// Your turn
		sunPanel = new TouchableSprite(0, 290, "BB_Sun");
		sunPanel.setVisible(false);
		attachChild(sunPanel);

		yourTurnPanel = new TouchableSprite(0, 30, "YourTurn");
		yourTurnPanel.modifier.setOffsetX(480);
		sunPanel.attachChild(yourTurnPanel);

		yourTurnGlow = new TouchableSprite(0, 0, "YourTurn");
		yourTurnGlow.setAlpha(0);
		yourTurnPanel.attachChild(yourTurnGlow);
		yourTurnGlow.setBlendFunction(770, 1);

		// 回合數的容器
		turnBar = new Actor(143, 7);
		attachChild(turnBar);

		turnText0 = new TouchableSprite(0, 0, "TurnText0");
		turnBar.attachChild(turnText0);

		turnText1 = new TouchableSprite(0, 0, "TurnText1");
		turnBar.attachChild(turnText1);

		turnText2 = new TouchableSprite(0, 0, "TurnText2");
		turnBar.attachChild(turnText2);

		turnText0.setWidth(turnText0.getRight());
		turnText1.setWidth(turnText1.getRight());
		turnText2.setWidth(turnText2.getRight());

		turnNumber = new SpriteText(0, 0, "a", 60);
		turnBar.attachChild(turnNumber);

		// 最後一回合
		finalRoundText = new TouchableSprite(0, 0, "FinalRoundText");
		turnBar.attachChild(finalRoundText);
		finalRoundText.setVisible(false);

		// 開場
		gameStartText = new TouchableSprite(0, 0, "GameStartText");
		turnBar.attachChild(gameStartText);
		gameStartText.setVisible(false);

		// The number follows turnText0 by its getLeft plus 5; showTurn places turnText1 and
		// turnText2 after the number.
		turnNumber.setPosition(turnText0.getLeft() + 5, 0);

		// 回合
		opponentTurnText = new TouchableSprite(0, 0, "OpponentTurnText");
		background.attachChild(opponentTurnText);
		opponentTurnText.modifier.attachTo(background);
		// Fades from 1 to 0.3 and back over 1 s, wrapped in ActionWrapper like the glow in
		// showYourTurn.
		opponentTurnText.addAction(new ActionWrapper(new ActionGroup(new FadeAction(0.5f, 1, 0.3f), new FadeAction(0.5f, 0.3f, 1))));
	}

	public final void startPlayerTurn()
	{
		// Also pauses the countdown when the game is waiting and not ending a turn, as
		// setPanelVisible(false) does.
		BattleScreen.getInstance().setPanelVisible(false);

		// 隱藏你的回合
		hideYourTurn();

		GameHud.getInstance();

		ResourceInfoPanel.getInstance();

		BattleScene2.getInstance().disposeTasks(false);

		// Show AI turn
		opponentTurnText.setVisible(true);

		// Hide turn bar
		turnBar.setPosition(-10000, -10000);

		// 設置回合
		background.setScale(1);
		// Centres the band on y 400 using half of its getRight.
		background.setPosition(0f, 400 - background.getRight() / 2);
		super.show();

		ActionScene.getInstance().onEndTurn();

		// Hide card select
		CardSelectScene.getInstance().hide2();

		// Clean up inventory UI
		ArmyInfoScene.getInstance().hide();
		ArmyManageScreen.getInstance().hide();
		UnitMenuScene.getInstance().hide();
		StrategyMenuScene.getInstance().hide();
		CityMenuScene.getInstance().hide();

		AttackScene.getInstance().hide();

		BattleScene2.getInstance().resetSlots();

		GameHud.getInstance().setPhase(2);

		// 開始執行換對方
		GameMgr.getInstance().playerB.runAiTurn();
	}

	/**
	 * The player's turn begins: the opponent's turn text goes. showTurn follows with the turn count.
	 */
	public final void showMyTurn()
	{
		opponentTurnText.setVisible(false);
	}

	/**
	 * The case is chosen in order: turn == turnLimit - 1 shows the start text, any other positive
	 * turn the number with its texts, zero or less the final-round text. With turnLimit 20: turn
	 * 19 gives the start text, turn 5 shows 5, turn 0 the final round.
	 */
	public final void showTurn(int turn)
	{
		float targetX = 79f;
		int turnLimit;

		BattleScene2.getInstance().setActionEnabled(false);

		GameHud.getInstance();

		ResourceInfoPanel.getInstance();

		ActionScene.getInstance().onEndTurn();

		// Hide card select
		CardSelectScene.getInstance().hide2();

		// Clean up inventory UI
		ArmyInfoScene.getInstance().hide();
		ArmyManageScreen.getInstance().hide();
		UnitMenuScene.getInstance().hide();
		StrategyMenuScene.getInstance().hide();
		CityMenuScene.getInstance().hide();

		AttackScene.getInstance().hide();

		turnLimit = GameMgr.getInstance().turnLimit.read();
		opponentTurnText.setVisible(false);
		turnBar.setPosition(79f, 371f);

		background.clearActions();
		// The band starts at scale 0 and grows to full size in 0.25 s.
		background.setScale(0f);
		background.setPosition(0f, 400 - background.getRight() / 2);
		background.addAction(new ScaleAction2(0.25f, 1, 1, 0, 1));

		if (turn == turnLimit - 1)
		{
			// Centres the bar on x 240 using half of the start text's getLeft.
			targetX = 240 - gameStartText.getLeft() / 2;
			turnBar.setPosition(targetX, 371f);

			turnText0.setVisible(false);
			turnText1.setVisible(false);
			turnText2.setVisible(false);
			turnNumber.setVisible(false);
			gameStartText.setVisible(true);
			finalRoundText.setVisible(false);

			gameStartText.setWidth(gameStartText.getRight());

			gameStartText.setScale(0);
			gameStartText.addAction(new ScaleAction2(0.2f, 1, 1, 0, 1));
		}
		else if (turn > 0)
		{
			gameStartText.setVisible(false);
			finalRoundText.setVisible(false);
			turnText0.setVisible(true);
			turnText1.setVisible(true);
			turnText2.setVisible(true);
			turnNumber.setVisible(true);

			turnNumber.setNumber(turn);
			// turnText1 sits 15 past the number's end and turnText2 5 past turnText1, so a
			// two-digit number pushes both right.
			turnText1.setPosition(turnNumber.getX() + turnNumber.getLeft() + 15, 0);
			turnText2.setPosition(turnText1.getX() + turnText1.getLeft() + 5, 0);
			turnNumber.setWidth(turnNumber.getRight());

			turnText0.setScale(0);
			turnText1.setScale(0);
			turnText2.setScale(0);
			turnNumber.setScale(0);

			// Delays 0.1 s apart make text, number and the two labels pop in left to right.
			turnText0.addAction(new ActionGroup(new DelayAction(0.2f), new ScaleAction2(0.15f, 1, 1, 0, 1)));
			turnNumber.addAction(new ActionGroup(new DelayAction(0.3f), new ScaleAction2(0.15f, 1, 1, 0, 1)));
			turnText1.addAction(new ActionGroup(new DelayAction(0.4f), new ScaleAction2(0.15f, 1, 1, 0, 1)));
			turnText2.addAction(new ActionGroup(new DelayAction(0.5f), new ScaleAction2(0.15f, 1, 1, 0, 1)));

			targetX = 79f;
		}
		else if (turn <= 0)
		{
			targetX = 240 - finalRoundText.getLeft() / 2;
			turnBar.setPosition(targetX, 371f);

			turnText0.setVisible(false);
			turnText1.setVisible(false);
			turnText2.setVisible(false);
			turnNumber.setVisible(false);
			gameStartText.setVisible(false);
			finalRoundText.setVisible(true);

			finalRoundText.setWidth(finalRoundText.getRight());
			finalRoundText.setScale(0);

			finalRoundText.addAction(new ScaleAction2(0.2f, 1, 1, 0, 1));
		}

		// After 1.5 s the bar slides from targetX to -360 in 0.35 s; the band waits 1.8 s after
		// TurnEndAction and then shrinks in 0.25 s.
		turnBar.addAction(new ActionGroup(new DelayAction(1.5f), new HorizontalMoveAction(0.35f, targetX, -360, Interpolator2.getInstance())));
		background.addAction(new ActionGroup(new TurnEndAction(this), new DelayAction(1.8000001f), new ScaleAction2(0.25f, 1, 1, 1, 0)));

		super.show();
	}

	/**
	 * The sun scales in over 0.6 s, then the text panel, flattened to scaleY 0, scales in over 0.2
	 * s; from 0.8 s the glow copy fades from 1 to 0 while scaling to 1.2, then pauses 0.3 s, and
	 * that fade's callback plays the alarm.
	 */
	public final void showYourTurn()
	{
		yourTurnPanel.setScaleY(0);
		sunPanel.setVisible(true);

		sunPanel.clearActions();
		sunPanel.addAction(new ScaleAction2(0.6f, 1, 1, 0, 1, Interpolator3.getInstance()));

		yourTurnPanel.clearActions();
		yourTurnPanel.addAction(new ActionGroup(new DelayAction(0.6f), new ScaleAction2(0.2f, 0, 1, Interpolator.getInstance())));

		yourTurnGlow.addAction(new ActionGroup(new DelayAction(0.8f), new ActionWrapper(new ActionGroup(
				new ParallelAction(new FadeAction(0.3f, 1, 0, alarmAction), new ScaleAction2(0.3f, 1, 1.2f)), new DelayAction(0.3f)))));

		super.show();
	}

	/**
	 * Stops and resets what showYourTurn animates, so the next showYourTurn starts from a flat,
	 * clear panel.
	 */
	public final void hideYourTurn()
	{
		sunPanel.setVisible(false);

		yourTurnPanel.clearActions();
		yourTurnPanel.setScaleY(0f);

		yourTurnGlow.clearActions();
		yourTurnGlow.setAlpha(0f);
	}
}
