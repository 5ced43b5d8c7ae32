/*
 * Builds and runs the battle lobby screen, with a main menu, a rank menu, a host-or-join dialog, a
 * room-number keypad and a waiting dialog, all kept as child containers of one singleton layer.
 * Button classes receive this layer in their constructors and change its fields directly. They
 * switch containers through showMenu, read and write inputNumber and numberTag, and toggle the
 * mode tags. showMenu hides every mode tag, so callers must call it first and then re-show the tag
 * they need. Two server-fed labels are refreshed by a listener registered with PlayerData.
 */
package unnamed;

public final class BattleLayer extends DeferredPanel
{
	
	/**
	 * Shared instance, created on the first getInstance call and then reused.
	 */
	private static BattleLayer instance; 
	
	GameMgr dataManager = GameMgr.getInstance();
	
	/**
	 * Room number being typed on the keypad. NumberButton builds it digit by digit and caps it at
	 * 99999, and JoinButton and ConfirmButton reset it to 0.
	 */
	int inputNumber = 0;
	
	/**
	 * RandomBattleButton fetches this, and TimerListener starts a random search only when the
	 * result is "0".
	 */
	WebAccessor serverState = new WebAccessor("http://game-server.example/game/warGame/serverState.html");
	
	MainScene roomState = MainScene.getInstance();
	
	/**
	 * Timed shop-item labels, refreshed together by ServerStateListener.onTimeUpdate.
	 */
	TimedItemLabel spInfiniteMode;
	TimedItemLabel expDoubleMode;
	
	/**
	 * Mode tags. ConfirmButton reads privateVsTag's visibility to decide which screen to return
	 * to.
	 */
	TouchableSprite privateVsTag;
	TouchableSprite randomVsTag;
	private TouchableSprite cardVsTag;
	
	// menus
	Actor mainMenu;
	private TouchableSprite mainText;
	Actor battleMenu;
	Actor joinMenu;
	Actor inputMenu;
	/**
	 * Shows inputNumber. JoinConfirmCallback parses this text as the room key, so it must stay a
	 * plain decimal number.
	 */
	SpriteText numberTag;
	Actor waitMenu;
	/**
	 * Status line of the waiting dialog, also overwritten by showIdError.
	 */
	TypewriterText searchText;
	TouchableSprite loadingTag;
	/**
	 * Shown only in the host flow, which is how ConfirmButton tells hosting apart from joining.
	 */
	TouchableSprite idTag;
	private SpriteText idNumberTag;
	
	public static BattleLayer getInstance()
	{
		if(instance == null)
			instance = new BattleLayer();
		return instance;
	}

	/**
	 * Creates every widget, registers the server listener, and ends on the main menu.
	 */
	public BattleLayer()
	{
		spInfiniteMode = new TimedItemLabel(this, 20, 110, ShopProduct.SPInfinite);
		addChild(spInfiniteMode);
		
		expDoubleMode = new TimedItemLabel(this, 320, 110, ShopProduct.ExpDouble);
		addChild(expDoubleMode);
		
		PlayerData.getInstance().addListener(new ServerStateListener(this));
		
		// ########## tags #############
		
		privateVsTag = new TouchableSprite(178, 106, "PrivateVsTag");
		addChild(privateVsTag);
		privateVsTag.modifier.setMaxWidth(480);
		privateVsTag.setVisible(false);
		
		randomVsTag = new TouchableSprite(178, 106, "RandomVsTag");
		addChild(randomVsTag);
		randomVsTag.modifier.setMaxWidth(480);
		randomVsTag.setVisible(false);
		
		cardVsTag = new TouchableSprite(178, 106, "CardVsTag");
		addChild(cardVsTag);
		cardVsTag.modifier.setMaxWidth(480);
		cardVsTag.setVisible(false);
		
		// ########## main menu #############
		
		mainMenu = new Actor();
		addChild(mainMenu);
		
		mainText = new TouchableSprite(0, 106, "Main_Text_Battle");
		mainText.modifier.setMaxWidth(480);
		mainMenu.addChild(mainText);
		
		// The four main buttons are stacked 120 px apart, at y = 180, 300, 420 and 540.
		ControlledSprite mainBtn1 = new CustomDeckButton(this, roomState, 0, 180, "Main_ItemBar");
		mainMenu.addChild(mainBtn1);
		mainBtn1.modifier.setMaxWidth(480);
		
		ControlledSprite mainBtn2 = new FriendPracticeButton(this, roomState, 0, 300, "Main_ItemBar");
		mainMenu.addChild(mainBtn2);
		mainBtn2.modifier.setMaxWidth(480);
		
		ControlledSprite mainBtn3 = new RandomBattleButton(this, roomState, 0, 420, "Main_ItemBar");
		mainMenu.addChild(mainBtn3);
		mainBtn3.modifier.setMaxWidth(480);
		
		ControlledSprite mainBtn4 = new ContinueBattleButton(this, roomState, 0, 540, "Main_ItemBar");
		mainMenu.addChild(mainBtn4);
		mainBtn4.modifier.setMaxWidth(480);
		
		// ########## battle menu #############
		
		battleMenu = new Actor();
		addChild(battleMenu);
		
		// The rank menu gets its own header sprite and four rank buttons on the same rows as the
		// main menu.
		TouchableSprite mainText = new TouchableSprite(0, 106, "Main_Text_Battle");
		mainText.modifier.setMaxWidth(480);
		battleMenu.addChild(mainText);
		
		ControlledSprite battleBtn1 = new NewbieRankButton(this, roomState, 0, 180, "Main_ItemBar");
		battleMenu.addChild(battleBtn1);
		battleBtn1.modifier.setMaxWidth(480);
		
		ControlledSprite battleBtn2 = new NormalRankButton(this, roomState, 0, 300, "Main_ItemBar");
		battleMenu.addChild(battleBtn2);
		battleBtn2.modifier.setMaxWidth(480);
		
		ControlledSprite battleBtn3 = new SeniorRankButton(this, roomState, 0, 420, "Main_ItemBar");
		battleMenu.addChild(battleBtn3);
		battleBtn3.modifier.setMaxWidth(480);
		
		ControlledSprite battleBtn4 = new MasterRankButton(this, roomState, 0, 540, "Main_ItemBar");
		battleMenu.addChild(battleBtn4);
		battleBtn4.modifier.setMaxWidth(480);
		
		// ########## join menu #############
		
		joinMenu = new Actor();
		addChild(joinMenu);
		
		TouchableSprite joinWindow = new TouchableSprite(34, 220, 415, 344, "Window");
		joinMenu.addChild(joinWindow);
		
		TypewriterText joinMessage = new TypewriterText(168, 310, "Bold30", "先由一名玩家主持\n另一名玩家再加入");
		joinMessage.setUniformScale(0);
		joinMessage.effects.setMaxWidth(480);
		joinMenu.addChild(joinMessage);
		
		JoinButton joinBtn = new JoinButton(this, roomState, 94, 405, "JoinBtn");
		joinMenu.addChild(joinBtn);
		
		HostButton hostBtn = new HostButton(this, roomState, 252, 405, "HostBtn");
		joinMenu.addChild(hostBtn);
		
		ControlledSprite cancelButton = new CloseButton(this, roomState, 173, 600, "CloseBtn");
		joinMenu.addChild(cancelButton);
		cancelButton.modifier.setMaxWidth(480);
		
		// ########## input menu #############
		
		inputMenu = new Actor();
		addChild(inputMenu);
		
		TouchableSprite inputWindow = new TouchableSprite(34, 220, 415, 344, "Window");
		inputMenu.addChild(inputWindow);
		
		TouchableSprite inputTag = new TouchableSprite(133, 173, "InputTag");
		inputMenu.addChild(inputTag);
		inputTag.modifier.setMaxWidth(480);
		
		numberTag = new SpriteText(200, 305, "Main_Number", 30, "0");
		inputMenu.addChild(numberTag);
		numberTag.modifier.setMaxWidth(480);
		
		// Lays the keypad out as two rows of five keys spaced 58 px apart. For example, digit 7
		// goes to x = 2*58+96 = 212 and y = 1*58+360 = 418.
		for(int i = 0; i < 10; i++)
		{
			NumberButton numBtn = new NumberButton(this, roomState, (i % 5) * 58 + 96, (i / 5) * 58 + 360, "NumBtn" + i, i);
			inputMenu.addChild(numBtn);
		}
		
		ControlledSprite inputConfirm = new JoinConfirmButton(this, roomState, 173, 503, "JoinBtn");
		inputMenu.addChild(inputConfirm);
		inputConfirm.modifier.setMaxWidth(480);
		
		// Takes the user back from the keypad to the host-or-join dialog.
		ControlledSprite inputCancel = new CancelButton3(this, roomState, 173, 600, "CloseBtn");
		inputMenu.addChild(inputCancel);
		inputCancel.modifier.setMaxWidth(480);
		
		// ########## searching #############
		
		waitMenu = new Actor();
		addChild(waitMenu);
		
		TouchableSprite waitWindow = new TouchableSprite(34, 220, 415, 344, "Window");
		waitMenu.addChild(waitWindow);
		
		searchText = new TypewriterText(168, 343, "Bold30", "尋找對手中...", 100);
		searchText.setUniformScale(0);
		searchText.setCentreWidth(480);
		waitMenu.addChild(searchText);
		
		loadingTag = new TouchableSprite(210, 385, "Loading");
		waitMenu.addChild(loadingTag);
		loadingTag.modifier.setMaxWidth(480);
		loadingTag.addAction(new ActionWrapper(new MoveAction(1.0f, 0.0f, 360.0f)));
		
		idTag = new TouchableSprite(120, 460, "IDTag");
		waitMenu.addChild(idTag);
		idTag.modifier.setMaxWidth(480);
		
		idNumberTag = new SpriteText(222, 60, "Main_Number", 30);
		idTag.addChild(idNumberTag);
		
		// Chooses its return screen from which tags are visible at the moment it is pressed.
		ControlledSprite confirmBtn = new ConfirmButton(this, roomState, 173, 604, "CloseBtn");
		waitMenu.addChild(confirmBtn);
		confirmBtn.modifier.setMaxWidth(480);
		
		// ########### initial state #############
		
		showMenu(mainMenu);
	}
	
	/**
	 * Hides all three mode tags and all five menus, then shows and places only the target. A tag
	 * set before this call is therefore always cleared.
	 */
	void showMenu(Actor showTarget)
	{
		this.privateVsTag.setVisible(false);
		this.randomVsTag.setVisible(false);
		this.cardVsTag.setVisible(false);
		
		this.mainMenu.setVisible(false);
		this.battleMenu.setVisible(false);
		this.joinMenu.setVisible(false);
		this.inputMenu.setVisible(false);
		this.waitMenu.setVisible(false);
		
		// Hidden menus are also moved far off-screen, and the target is brought back to the origin
		// below.
		this.mainMenu.setPosition(-10000, -10000);
		this.battleMenu.setPosition(-10000, -10000);
		this.joinMenu.setPosition(-10000, -10000);
		this.inputMenu.setPosition(-10000, -10000);
		this.waitMenu.setPosition(-10000, -10000);
		
		showTarget.setVisible(true);
		showTarget.setPosition(0, 0);
	}
	
	/**
	 * Puts the room id text into the waiting dialog and re-attaches its modifier to idTag.
	 */
	public final void setRoomId(String id)
	{
		idNumberTag.setText(id);
		idNumberTag.modifier.attachTo(idTag);
	}

	public final void backToMain()
	{
		showMenu(mainMenu);
	}

	/**
	 * Stays on the waiting dialog but replaces the status text and hides the spinner.
	 */
	public final void showIdError()
	{
		searchText.setText("房間ID錯誤\n請重新輸入");
		loadingTag.setVisible(false);
	}

	/**
	 * True when any submenu is open. The main menu is left out on purpose.
	 */
	public final boolean isAnyMenuShown()
	{
		return joinMenu.isVisible() || inputMenu.isVisible() || waitMenu.isVisible() || battleMenu.isVisible();
	}

}
