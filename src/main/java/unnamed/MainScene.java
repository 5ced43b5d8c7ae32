/*
 * Singleton main-menu scene: onLoad builds the background, the menu buttons, the mail badge and
 * the battle, deck and story layers, and showLayer switches between those layers, hiding whichever
 * others are visible. onEnter does the first-game card setup and fetches server time before the
 * mail loads; enterGame then adds the mail layer, shows the battle layer and asks the server about
 * invitations. The first layer switch is instant, and later ones are animated through
 * SlideInAction and a fade that ends in HideEntityListener.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

final public class MainScene extends BaseScene {
	private StoryPanel storeLayer;
	private QuestManager hiddenLayer;
	private BattleLayer battleLayer;
	private MailBox2 mailLayer;
	private DeckLayer shopLayer;

	private TouchableSprite redBallSprite;
	private TypewriterText badgeText;

	private static MainScene instance;

	/**
	 * Lazily creates the one shared scene on the first call.
	 */
	public static MainScene getInstance() {
		if (instance == null) {
			instance = new MainScene();
		}
		return instance;
	}


	public boolean initialized = false;

	/**
	 * Calls GameMgr.getInstance so that its singleton exists before the scene is used.
	 */
	public MainScene() {
		GameMgr.getInstance();
	}

	private AttachListener hideListener = new HideEntityListener(this);

	/**
	 * Stays true until the first showLayer call ends; while it holds, showing and hiding happen at
	 * once, with no animation.
	 */
	private boolean firstTransition = true;

	/** Shows the given layer and hides the other visible layers. */
	private void showLayer(final DeferredPanel layer) {
		// Leaving the battle layer also turns EffectManager off and clears it; opening the battle
		// layer calls backToMain instead.
		if (layer != battleLayer) {
			if (battleLayer.isVisible()) {
				hideLayer(battleLayer);
				EffectManager.getInstance().active = false;
				EffectManager.getInstance().clear();
			}
		} else {
			BattleLayer.getInstance().backToMain();
		}

		// mailLayer stays null until enterGame, hence the null check; shopLayer and storeLayer are
		// set in onLoad, so this method needs onLoad to have run first.
		if (mailLayer != null && layer != mailLayer) {
			if (mailLayer.isVisible()) {
				hideLayer(mailLayer);
			}
		}

		if (layer != shopLayer) {
			if (shopLayer.isVisible()) {
				hideLayer(shopLayer);
			}
		}

		if (layer != storeLayer && storeLayer.isVisible()) {
			hideLayer(storeLayer);
		}

		// The first switch places the layer directly; after that SlideInAction fades it in, and
		// does nothing if the layer is still visible.
		if (firstTransition) {
			layer.setPosition(0, 0);
			layer.setVisible(true);
			firstTransition = false;
		}
		else {
			new SlideInAction(this, 0.15f, false, layer).start();
		}
	}

	/** Hides the given layer. */
	private void hideLayer(final DeferredPanel layer) {
		// The layer is reset before hiding; on the animated path its alpha fades to 0 and
		// hideListener then moves it off-screen and hides it, so it still counts as visible until
		// the fade ends.
		layer.reset();
		if (firstTransition) {
			layer.setPosition(-10000, -12000);
			layer.setVisible(false);
		}
		else {
			layer.addModifier(new FadeAction(0.15f, layer.getAlpha(), 0.0f, hideListener));
		}
	}

	public final void openLayer(final LayerType ltype) {
		// Only the battle, story (StoreLayer), deck (DeckLayer) and mail types map to a layer;
		// every other type is ignored.
		switch (ltype) {
			case BattleLayer: {
				showLayer(battleLayer);
				break;
			}
			case StoreLayer: {
				showLayer(storeLayer);
				break;
			}
			case DeckLayer: {
				showLayer(shopLayer);
				break;
			}
			case MailLayer: {
				showLayer(mailLayer);
				break;
			}
			default: {
				// Do nothing
			}
		}
	}

	@Override
	public final boolean onKeyEvent(int keyCode, KeyEvent event) {
		boolean processed = false;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Only a press of Back is handled; its release and every other key return false.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// On the plain main menu, Back is passed to the base scene; with the deck
					// layer or a battle menu open, it returns to the battle layer and consumes the
					// key.
					if(!shopLayer.isVisible() && !battleLayer.isAnyMenuShown()) { //Main Menu is being shown
						processed = super.onKeyEvent(keyCode, event);
					}
					else {
						playMusic("Click");
						EffectManager.getInstance().clear();
						openLayer(LayerType.BattleLayer);
						processed = true;
					}				
				}
				break;
			}
		}

		return processed;
	}

	@Override
	public final void onLoad() {
		addEntity(new TouchableSprite(0, 0, "Main_Bg"));

		ControlledSprite pm;

		// Setting
		pm = new SettingButton(this, this, 357, 45, "SettingBtn");
		addEntity(pm);
		// Pulses the settings button between scale 1 and 1.1, with 0.5 for each half.
		pm.addModifier(new ActionWrapper(new ActionGroup(
				new ScaleAction2(0.5f, 1, 1.1f),
				new ScaleAction2(0.5f, 1.1f, 1))));

		// StoreLayer button
		addEntity(new StoryButton(this, this, 68, -3, "Main_StoryBtn"));
		// BattleLayer button
		addEntity(new BattleButton(this, this, 166, 5, "Main_BattleBtn"));
		// Mail button
		pm = new MailButton(this, this, 265, 10, "Main_MailBtn");
		addEntity(pm);

		// The red ball and its count text are children of the mail button, so they move with it;
		// the text reads "1" until updateBadge sets it.
		redBallSprite = new TouchableSprite(10, 10, 33, 32, "RedBall");
		pm.addChild(redBallSprite);
		badgeText = new TypewriterText(12, 3, "StrokBold20", "1", 3);
		redBallSprite.addChild(badgeText);
		badgeText.attachTo(redBallSprite);
		badgeText.effects.offsetX = -2;

		battleLayer = BattleLayer.getInstance();

		// The quest manager is placed far off-screen and is never added to the scene.
		hiddenLayer = new QuestManager();
		hiddenLayer.setPosition(-100000, -100000);

		shopLayer = DeckLayer.getInstance();

		storeLayer = new StoryPanel(this);

		// The layers are added after the buttons; mailLayer is added later, in enterGame.
		addEntity(battleLayer);
		addEntity(shopLayer);
		addEntity(storeLayer);
	}

	public final void updateBadge() {
		// With no unread mail the badge is hidden but its text is still set, for example to "0".
		if (MailBox.getInstance().countUnread() == 0) {
			redBallSprite.setVisible(false);
		}
		else {
			redBallSprite.setVisible(true);
			// The ball is reset before the pulse is added again, on each update with unread mail.
			redBallSprite.reset();
			redBallSprite.addModifier(new ActionWrapper(new ActionGroup(
					new ScaleAction2(0.5f, 1, 1.1f),
					new ScaleAction2(0.5f, 1.1f, 1))));
		}
		badgeText.setText(String.valueOf(MailBox.getInstance().countUnread()));
	}

	@Override
	public final void onEnter() {
		setSoundEnabled(true);
		setBackground(81);

		playSound("Main", 1);

		// First game only: each unused card's defense value is used as an avatar ID, set to true
		// in avatarCards and added to the avatar, then ID 1 is added and the data saved. For
		// example, unused cards with defense 3 and 7 give avatar IDs 3, 7 and 1.
		if (initialized == false && PlayerData.getInstance().firstGame) {
			IntroScreen.getInstance().show2();
			
			PlayerData data = PlayerData.getInstance();
			data.firstGame = false;
			for (int index = 0; index < data.unusedCards.size(); ++index) {
				int avatarID = data.unusedCards.get(index).getDefense();
				data.avatarCards.put(avatarID, true);
				data.avatar.addCard(avatarID);
			}
			data.avatar.addCard(1);
			data.save();
		}

		// The mail loads once the server time (its expiry dates are read against it) is known;
		// its callbacks then call enterGame.
		ServerTime.getInstance().fetchTime(new ResultCallback() {
			@Override
			public void onResult(String time) {
				MailBox.getInstance();
			}
		});

		// BackAction hides the HUD "Back" scene once its timed delay has passed.
		new BackAction(this, 1, false).start();
	}

	@Override
	public final void onLeave() {
	}

	@Override
	public final void onPause() {
		// Pausing hides the card details, saves idle rewards and fetches server time for
		// LogOutDateListener, which receives the result.
		CardDetailScreen.getInstance().hide();
		IdleRewardManager.getInstance().save();
		final PlayerData playerData = PlayerData.getInstance();
		LogOutDateListener datelistener = new LogOutDateListener(playerData);
		ServerTime.getInstance().fetchTime(datelistener);
	}

	private boolean tutorialStarted = false;

	@Override
	public final void onShow() {
	}

	public final void enterGame() {		
		// This part runs on every call: it reloads the mail and refreshes the badge.
		mailLayer = MailBox2.getInstance();
		mailLayer.reloadMail();

		updateBadge();

		// The setup below runs once, and only when no mail popup is open; a call made while a
		// popup is open changes nothing further.
		if (mailLayer.getCurrentPopup() == null && tutorialStarted == false) {
			tutorialStarted = true;
			addEntity(mailLayer);
			DeckLayer.getInstance().buildCards();

			showLayer(battleLayer);

			// Notify listeners about time and data changes
			final PlayerData playerData = PlayerData.getInstance();
			playerData.notifyListeners(UpdateType.Time);
			playerData.notifyListeners(UpdateType.Data);

			ServerContext serverContext = playerData.cardStore;
			ResultCallback callback = new InvitationListener(playerData);
			// Without a network the invitation callback is never called; an account ID equal to
			// the text "null" answers it with "false" at once, and any other ID is sent to the
			// socket server.
			if (YoActivity.getInstance().isNetworkAvailable()) {
				String fbID = YoActivity.getInstance().getAccountId();
				if (fbID.equals("null")) {
					callback.onResult("false");
				}
				else {
					MessageHolder messageHolder = new MessageHolder("o:GY!a:" + fbID);
					new SocketClient("server.example", 4000, new ServerResponseHandler(serverContext, callback, fbID), messageHolder);
				}
			}

			new DelayedShowAction(this, 1, false).start();
		}
	}
}
