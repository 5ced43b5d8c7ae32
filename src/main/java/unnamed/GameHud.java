package unnamed;

/**
 * The local player's bar at the bottom of the battle: gold, land, reputation (free / total), actions
 * left and both scores, with the end-turn, collect-gold, prestige and territory buttons. gameState is
 * the local player's board (GameMgr.playerA), taken on reset().
 */
public final class GameHud extends BaseHud
{
	private static GameHud instance;
	public PlayerBoard gameState;
	/** Set by the confirm dialog's "don't remind" box: territory and prestige then skip the confirm. */
	public boolean hudVisible = false;
	/** 0: the board takes the player's taps; 2: a panel or the opponent has the turn. */
	private int phase = 2;
	private final TouchableSprite panel;
	private final ControlledSprite handButton, endTurnButton, collectGoldButton, prestigeButton, territoryButton;
	private final SpriteText goldLabel, freeReputationLabel, reputationLabel, freeLandLabel, landLabel, actionLabel, scoreLabel, enemyScoreLabel;

	private GameHud()
	{
		super(HudIds.gameHud);
		keepAlive = false;
		panel = new TouchableSprite(0, 715, "Info");
		attachChild(panel);
		// Labels sit where ResourceInfoPanel has them on the opponent's panel.
		goldLabel = label(90, 30, 20);
		freeReputationLabel = label(175, 19, 15);
		reputationLabel = label(175, 43, 15);
		freeLandLabel = label(259, 19, 15);
		landLabel = label(259, 43, 15);
		actionLabel = label(306, 30, 20);
		scoreLabel = label(400, 19, 15);
		enemyScoreLabel = label(400, 43, 15);
		handButton = new HandButton(this, root);
		TouchableSprite handText = new TouchableSprite(0, 0, "ChangeHandText");
		handButton.attachChild(handText);
		handText.modifier.bind(handButton);
		endTurnButton = new EndTurnButton(this, root, 0, 0, "EndTurnBtn");
		collectGoldButton = new CollectGoldButton(this, root, 0, 0, 78, 70, "CollectTaxBtn");
		prestigeButton = new LordPrestigeButton(this, root, 0, 0, 78, 70, "IncreaseBtn");
		territoryButton = new CityTerritoryButton(this, root, 0, 0, 78, 70, "IncreaseBtn");
		attachChild(handButton);
		attachChild(endTurnButton);
		attachChild(collectGoldButton);
		attachChild(prestigeButton);
		attachChild(territoryButton);
	}

	private SpriteText label(float x, float y, int size)
	{
		SpriteText t = new SpriteText(x, y, "a", size, "0");
		panel.attachChild(t);
		return t;
	}

	public static GameHud getInstance()
	{
		if (instance == null)
			instance = new GameHud();
		return instance;
	}

	/** A new battle: takes the local board, clears the no-remind flag, shows the bar. */
	public final void reset()
	{
		gameState = GameMgr.getInstance().playerA;
		hudVisible = false;
		refreshAll();
		show();
	}

	public final void setHudVisible(boolean visible)
	{
		hudVisible = visible;
	}

	public final void setPhase(int p)
	{
		phase = p;
		boolean on = p == 0 && GameMgr.getInstance().isMyTurn && !GameMgr.getInstance().gameOver;
		handButton.setTouchEnabled(on);
		collectGoldButton.setTouchEnabled(on);
		prestigeButton.setTouchEnabled(on);
		territoryButton.setTouchEnabled(on);
		refreshEndTurnButton();
	}

	/** Back to the phase of whose turn it is, once a panel or the turn banner has closed. */
	public final void reapplyPhase()
	{
		setPhase(GameMgr.getInstance().isMyTurn ? 0 : 2);
	}

	/** The end-turn button takes taps on the player's turn while no action menu is open. */
	public final void refreshEndTurnButton()
	{
		endTurnButton.setTouchEnabled(phase == 0 && GameMgr.getInstance().isMyTurn && !ActionScene.getInstance().isShowing());
	}

	public final void endTurn()
	{
		if (GameMgr.getInstance().isMyTurn)
		{
			setPhase(2);
			GameMgr.getInstance().endTurn();
		}
	}

	public final void refreshAll()
	{
		if (gameState == null)
			return;
		refreshStatB();
		refreshStatW();
		refreshStatC();
		refreshStatX();
		refreshStatD();
		refreshEnergy();
		refreshScore();
	}

	/** gold */
	public final void refreshStatB()
	{
		goldLabel.setText("" + gameState.gold.read());
	}

	/** free land */
	public final void refreshStatW()
	{
		freeLandLabel.setText("" + gameState.getFreeLand());
	}

	/** land */
	public final void refreshStatC()
	{
		landLabel.setText("" + gameState.land.read());
	}

	/** free reputation */
	public final void refreshStatX()
	{
		freeReputationLabel.setText("" + gameState.getFreeReputation());
	}

	/** reputation */
	public final void refreshStatD()
	{
		reputationLabel.setText("" + gameState.reputation.read());
	}

	/** actions left */
	public final void refreshEnergy()
	{
		actionLabel.setText("" + gameState.actions.read());
	}

	public final void refreshScore()
	{
		GameMgr mgr = GameMgr.getInstance();
		scoreLabel.setText("" + mgr.playerA.score.read());
		if (mgr.playerB != null)
			enemyScoreLabel.setText("" + mgr.playerB.score.read());
	}

	/** A town was placed: it takes land. */
	public final void refreshTownStats()
	{
		refreshStatW();
		refreshStatC();
	}

	/** A lord was placed: it takes reputation. */
	public final void refreshLordStats()
	{
		refreshStatX();
		refreshStatD();
	}
}
