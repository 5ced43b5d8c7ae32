/*
 * Loading screen that registers the music, sounds, texture regions and top-level scenes the game
 * uses, reporting progress between groups of loads. clearTasks resets the progress bar and names
 * each audio file on the activity. It then loads texture packs one after another, mapping names to
 * region indices within each pack. Last, it adds the title, game and main scenes once all assets
 * are registered.
 */
package unnamed;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.WarGameActivity;

public final class LoadingScene2 extends LogoScene {
	private WarGameActivity gameActivity;
	
	/**
	 * The splash duration and texture name go to the base logo scene, while the game activity is
	 * kept for audio and scene registration.
	 */
	public LoadingScene2(WarGameActivity gameActivity, YoActivity activity, float splashDuration, String splashTextureName) {
		super(activity, splashDuration, splashTextureName);
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void clearTasks() {
		// t holds the pack most recently assigned. Each loop below adds regions to whichever pack
		// was last stored in it, so every loop must follow its own loadTexturePack assignment.
		TexturePackHolder t;
		
		// Sets progressStep to 3 and clears the bar before the first load. The code below calls
		// updateProgress 25 times in all.
		progressStep = 3;
		progressBar.setValue(0);
		
		// == musics =================================================================================================
		gameActivity.getMusic("Battle", "battle.ogg");
		// Keys and file names do not always match: the key Main loads battlePrepare.ogg.
		gameActivity.getMusic("BattleStart", "battleStart.ogg");
		gameActivity.getMusic("Main", "battlePrepare.ogg");
		gameActivity.getMusic("title", "title.ogg");
		
		// == sounds ================================================================================================
		gameActivity.getSound("Click", "click.ogg");
		gameActivity.getSound("Click2", "click2.ogg");
		gameActivity.getSound("Win", "win.ogg");
		// Some sounds pass a third argument of 0.1f and others use the two-argument form; both
		// forms are mixed through this list.
		gameActivity.getSound("Open", "open.ogg", 0.1f);
		gameActivity.getSound("Fail", "fail.ogg");		
		gameActivity.getSound("MoveCard", "moveCard.ogg", 0.1f);		
		gameActivity.getSound("MoveCard2", "moveCard2.ogg", 0.1f);		
		
		gameActivity.getSound("TimeWarning" ,"timeWarning.ogg");
		gameActivity.getSound("Army", "army.ogg", 0.1f);
		gameActivity.getSound("ArmyBattle", "battleSE.ogg");
		gameActivity.getSound("ArmyLvUp", "blacksmith.ogg", 0.1f);
		gameActivity.getSound("LvUp", "lvUp.ogg", 0.1f);
		gameActivity.getSound("BattleDoor", "stamp.ogg");
		gameActivity.getSound("SelectUnit", "selectUnit.ogg", 0.1f);
		gameActivity.getSound("Draw", "draw.ogg");
		gameActivity.getSound("Lose", "lose.ogg");
		gameActivity.getSound("Buy", "buy.ogg", 0.1f);
		gameActivity.getSound("Broke", "broke.ogg");
		gameActivity.getSound("Alarm", "alarm.ogg");
		
		gameActivity.getSound("Taiko1", "taiko1.ogg", 0.1f);
		gameActivity.getSound("OpenEgg", "openEgg.ogg");
		
		gameActivity.getSound("hit0", "hit0.ogg", 0.1f);
		gameActivity.getSound("hit1", "hit1.ogg", 0.1f);
		gameActivity.getSound("hit2", "hit2.ogg", 0.1f);
		gameActivity.getSound("hit3", "hit3.ogg", 0.1f);
		gameActivity.getSound("hit4", "hit4.ogg", 0.1f);
		gameActivity.getSound("hit5", "hit5.ogg", 0.1f);
		gameActivity.getSound("Bow", "bow.ogg", 0.1f);
		gameActivity.getSound("ArrowShoot", "shoot.ogg", 0.1f);
		gameActivity.getSound("ArrowGround", "hitGround.ogg", 0.1f);
		gameActivity.getSound("ArrowHit", "hitMan.ogg", 0.1f);
		
		gameActivity.getSound("Talk", "talk.ogg");
		
		// The first progress report comes after all audio is registered and before the system pack
		// loads.
		updateProgress();
		// The system pack holds shared UI pieces, including the Coin region that card sprites use
		// for town counters. Each name maps to one region index in this pack, and tiled regions
		// take two extra numbers.
		t = loadTexturePack("SystemTexture.xml")
			.addRegion("White", 81)
			.addRegion("Coin", 11)			
			.addRegion("Emotion", 17)
			.addRegion("Btn", 6)
			.addRegion("GetTownBtn", 31)
			.addRegion("GetLordBtn", 28)
			.addRegion("GetArmyBtn", 27)
			.addRegion("GetTacticBtn", 30)
			.addRegion("GetStrategyBtn", 29)
			.addRegion("GetScoreBtn", 26)
			.addRegion("EndTurnBtn", 18)
			.addRegion("IncreaseBtn", 41)
			.addRegion("PlaceIndicator", 47)
			.addRegion("ChangeHandText", 9)
			.addRegion("ChangeDeskText", 8)
			.addRegion("Window", 82)
			.addRegion("WindowBtn", 7)
			.addRegion("UseBtn_L", 78)
			.addRegion("OpponentTurnText", 46)
			.addRegion("GameStartText", 25)	
			.addRegion("ArmyManageBtn", 2)	
			.addRegion("UseBtn", 77)	
			.addRegion("DeleteBtn", 13)
			.addRegion("CollectTaxBtn", 12)
			.addRegion("TextLvUp", 56)
			.addRegion("TextRecruit", 57)
			.addRegion("TextUse", 58)
			.addRegion("TextCancelUse", 61)
			.addRegion("TextJoinWar", 55)
			.addRegion("TextCanelJoinWar", 60)
			.addRegion("TextAttack", 59)
			.addRegion("TextScore", 49)	
			.addRegion("TagJoinWar", 53)	
			.addRegion("TagForceJoinWar", 52)	
			.addRegion("TagUseCard", 54)	
			.addRegion("LandIcon", 43)	
			.addRegion("RepIcon", 48)
			.addRegion("X", 5)			
			.addRegion("BattleDoor", 3)
			.addRegion("BattleStartText", 4)
			.addRegion("FinalRoundText", 21)
			.addRegion("Icon_Ach", 0)
			.addRegion("Icon_FullEnergy", 24)
			.addRegion("Icon_InfiniteEnergy", 42)
			.addRegion("Icon_Vip", 79)
			.addRegion("Icon_DoubleExp", 14)
			.addRegion("Loading", 45)
			.addRegion("HelpBtn", 32)
			.addRegion("EnergyIcon", 19)
			.addRegion("ExpBar", 20)
			.addRegion("Alarm", 1)
			.addRegion("DialogTop", 80)
			.addRegion("SettingBtn", 51)
			.addRegion("Particle1", 15)
			.addRegion("Particle2", 16)	
			.addRegion("Particle3", 44)	
			.addTiledRegion("Option_Audio", 33, 2, 1)	
			.addRegion("Option_FB", 34)	
			.addRegion("Option_Rate", 39)	
			.addRegion("Option_Report", 40)	
			.addRegion("Option_LogOut", 36)
			.addRegion("Option_Invite", 35)
			.addRegion("Option_Promo", 38)
			.addTiledRegion("Option_Notification", 37, 2, 1)
			.addTiledRegion("CheckBox", 10, 2, 1)
			.addRegion("Finger", 22)
			.addRegion("FirstMove", 23)
			.addRegion("ScecondMove", 50)		
			;
		
		// a0 to a9 map to regions 65 to 74, and a- and a+ map to 76 and 75. These are the glyphs
		// of the a font used for floating coin changes.
		for( int i = 0; i < 10; i++ ) {
			t.addRegion("a"+i, 65+i);
		}
		
		t.addRegion("a-", 76)
		.addRegion("a+", 75);
		
		// TurnText0 to TurnText2 map to regions 62 to 64.
		for( int i = 0; i < 3; i++ ) {
			t.addRegion("TurnText"+i, 62+i);
		}
		
		updateProgress();
		t = loadTexturePack("TokenTexture.xml")
		.addRegion("ArmyToken0", 15)		
		.addRegion("Army0", 5)
		.addRegion("Light", 14)
		.addTiledRegion("Man0", 20, 1, 4)
		.addTiledRegion("Man1", 21, 1, 4)
		.addTiledRegion("Man2", 22, 1, 4)
		.addTiledRegion("Man3", 23, 1, 4)
		.addTiledRegion("Man4", 24, 1, 4)
		.addRegion("AtkEffect0", 9)
		.addRegion("AtkEffect1", 10)
		.addRegion("AtkEffect2", 11)
		.addRegion("Sword", 12)
		.addRegion("DashAtkEffect0", 0)
		.addRegion("DashAtkEffect1", 1)
		.addRegion("DashAtkEffect2", 2)
		.addRegion("DashAtkEffect3", 3)
		.addRegion("DashAtkEffect4", 4)
		.addTiledRegion("Arrow", 13, 1, 2);		
		
		// For i from 0 to 3, Army1 to Army4 take regions 6 to 9 and ArmyToken1 to ArmyToken4 take
		// 16 to 19. They sit beside Army0 at 5 and ArmyToken0 at 15, and are the names a lord card
		// builds from its effect points.
		for( int i = 0; i < 4; i++ ) {
			t.addRegion("Army"+(i+1), 5+i);			
			t.addRegion("ArmyToken"+(i+1), 16+i);
		}
				
		updateProgress();
		t = loadTexturePack("InfoPanelTexture.xml")
			.addRegion("Info", 0)
			.addRegion("Info_Other", 1)
			.addRegion("YourTurn", 2);
		
		// Has no progress report of its own and loads in the same step as the info panel pack.
		t = loadTexturePack("BattleTexture.xml")
			.addRegion("BB_Army", 1)
			.addRegion("BB_Cloud", 2)
			.addRegion("BB_Far", 0)
			.addRegion("BB_Frame", 3)
			.addRegion("BB_LordL", 4)
			.addRegion("BB_LordR", 5)
			.addRegion("BB_Sun", 6)
			.addRegion("DrawText1", 7)
			.addRegion("DrawText2", 8)
			.addRegion("LoseText1", 9)
			.addRegion("LoseText2", 10)			
			.addRegion("WinText1", 11)
			.addRegion("WinText2", 12)
			;
		
		updateProgress();
		t = loadTexturePack("MailTexture.xml")
			.addRegion("NewIcon", 7)
			.addRegion("RecvNowText", 8)
			.addRegion("ArrowBtn", 0)
			.addRegion("GiftBox", 2)
			.addRegion("GiftIcon", 3)
			.addTiledRegion("MailObj", 5, 1, 2)
			.addRegion("MailBg", 4)
			.addRegion("MailTag", 6)
			.addRegion("DestroyBtn", 1)
			.addRegion("RedBall", 9)
			;
				
		t = loadTexturePack("MainMenuTexture.xml")
					.addRegion("Main_BattleBtn", 0)					
					.addRegion("Main_MailBtn", 7)
					.addRegion("Main_QuestBtn", 21)
					.addRegion("Main_ShopBtn", 23)
					.addRegion("Main_StoryBtn", 24)
					.addRegion("Main_RewardBtn", 22)
					.addRegion("Main_Bg", 1)
					.addRegion("Main_ExpBg", 4)
					.addRegion("Main_ItemBar", 5)
					.addRegion("Main_ItemBar_Frame", 6)
					.addRegion("Main_YoCash", 2)
					.addRegion("Main_Token", 36)
					.addRegion("Main_Text_Shop", 33)
					.addRegion("Main_Text_Battle", 25)
					.addRegion("Main_Text_CardShop", 26)
					.addRegion("Main_Text_ItemShop", 28)
					.addRegion("Main_Text_RewardShop", 32)	
					.addRegion("Main_Text_TokenShop", 35)	
					.addRegion("Main_Text_Story", 34)	
					.addRegion("Main_Text_CustomCard", 27)	
					.addRegion("Main_Text_PrivateBattle", 29)	
					.addRegion("Main_Text_RandomBattle", 30)
					.addRegion("Main_Text_RankBattle", 31)
					.addRegion("Dialog_Mask", 3)
					;
		
		// Main_Number0 to Main_Number9 map to regions 8 to 17. The slash, percent and x glyphs
		// follow at 19, 18 and 20, so a counter text such as x12 can be drawn in this font.
		for( int i = 0; i < 10; i++ ) {
			t.addRegion("Main_Number"+i, 8+i);
		}
		
		t.addRegion("Main_Number/", 19)
		.addRegion("Main_Number%", 18)
		.addRegion("Main_Numberx", 20)
		;
		
		updateProgress();
		t = loadTexturePack("BattleTexture2.xml")
		.addRegion("WinText3", 1)
		.addRegion("TutCompleteText", 0);
		
		// The background packs hold two regions each and all load in the same progress step.
		t = loadTexturePack("BgTexture.xml")
				.addRegion("CardInfoBg", 1)
				.addRegion("BattleBg", 0);
		
		t = loadTexturePack("BgTexture2.xml")
				.addRegion("ActionBg", 0)
				.addRegion("AttackBg", 1);
		
		t = loadTexturePack("BgTexture3.xml")
				.addRegion("AttackerInfoBg", 0)
				.addRegion("ResultBg", 1);
		
		t = loadTexturePack("BgTexture4.xml")
				.addRegion("ArmyInfoBg", 0)
				.addRegion("PlaceAreaBg", 1);
		
		t = loadTexturePack("BgTexture5.xml")
				.addRegion("TitleBg", 1)
				.addRegion("IntroBg", 0);
		
		updateProgress();
		// Lord card art is split over seven packs. Each loop restarts the region index at 0 while
		// the name keeps counting, so the second pack maps Lord6 to Lord11 onto regions 0 to 5.
		t = loadTexturePack("LordCardTexture1.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i), i+0);
		}
			
		updateProgress();
		t = loadTexturePack("LordCardTexture2.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i+6), i+0);
		}

		updateProgress();
		t = loadTexturePack("LordCardTexture3.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i+12), i+0);
		}

		updateProgress();
		t = loadTexturePack("LordCardTexture4.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i+18), i+0);
		}

		updateProgress();
		t = loadTexturePack("LordCardTexture5.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i+24), i+0);
		}

		updateProgress();
		t = loadTexturePack("LordCardTexture6.xml");
			
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Lord"+(i+30), i+0);
		}

		updateProgress();
		// The last lord pack holds four cards, which gives Lord0 to Lord39 across the seven packs.
		t = loadTexturePack("LordCardTexture7.xml");			
		for( int i = 0; i < 4; i++ ) {
			t.addRegion("Lord"+(i+36), i+0);
		}

		updateProgress();
		t = loadTexturePack("TownCardTexture1.xml");
		
		// Town0 to Town3 share a progress step with the first strategy pack.
		for( int i = 0; i < 4; i++ ) {
			t.addRegion("Town"+(i), i+0);
		}
	
		t = loadTexturePack("StrategyCardTexture.xml");
	
		for( int i = 0; i < 6; i++ ) {
			// Stratage0 to Stratage5 come from this pack, and Stratage6 to Stratage8 from the
			// next.
			t.addRegion("Stratage"+(i), i+0);
		}
		
		updateProgress();
		// In Java, 00, 01 and 02 are octal literals equal to 0, 1 and 2.
		t = loadTexturePack("StrategyCard2Texture.xml")
				.addRegion("Stratage6", 00)
				.addRegion("Stratage7", 01)
				.addRegion("Stratage8", 02);
		
		t = loadTexturePack("TacticCardTexture1.xml");
		
		for( int i = 0; i < 6; i++ ) {
			t.addRegion("Tactic"+(i), i+0);
		}	
		
		updateProgress();
		// Completes Tactic0 to Tactic8 using regions 0 to 2 of the second tactic pack.
		t = loadTexturePack("TacticCardTexture2.xml")
			.addRegion("Tactic6", 00)
			.addRegion("Tactic7", 01)
			.addRegion("Tactic8", 02);
		
		// The result is not stored in t because no loop adds to this pack afterwards.
		loadTexturePack("QuestMenuTexture.xml")				
			.addRegion("RecvText", 5)
			;
		
		// Emotion names are not in region order: Emotion0 is region 3 and Emotion2 is region 0.
		loadTexturePack("EmotionTexture.xml")
			.addRegion("Emotion0", 3)
			.addRegion("Emotion1", 1)
			.addRegion("Emotion2", 0)
			.addRegion("Emotion3", 4)
			.addRegion("Emotion4", 5)
			.addRegion("Emotion5", 7)
			.addRegion("Emotion6", 8)
			.addRegion("Emotion7", 9)
			;
		
		updateProgress();
		// NumBtn0 to NumBtn9 map to regions 7 to 16.
		t = loadTexturePack("BattleMenuTexture.xml")
			.addRegion("InputTag", 5)
			.addRegion("PrivateVsTag", 17)
			.addRegion("RandomVsTag", 18)
			.addRegion("CardVsTag", 4)
			.addRegion("IDTag", 0)
			.addRegion("CardDetailBg", 3)
			.addRegion("NumBtn0", 7)
			.addRegion("NumBtn1", 8)
			.addRegion("NumBtn2", 9)
			.addRegion("NumBtn3", 10)
			.addRegion("NumBtn4", 11)
			.addRegion("NumBtn5", 12)
			.addRegion("NumBtn6", 13)
			.addRegion("NumBtn7", 14)
			.addRegion("NumBtn8", 15)
			.addRegion("NumBtn9", 16)
			.addRegion("CardBoxTag", 2)	
			.addRegion("CardBox", 1)	
			.addRegion("UseTag", 19)	
			.addRegion("UnuseTag", 6)	
			;
			
		updateProgress();
		t = loadTexturePack("AvatarTexture.xml")				
			.addRegion("AvatorTag", 0)	
			.addRegion("SelectIcon", 44)
			.addRegion("UnknowIcon", 45)
			;
		
		// Avatar0 to Avatar39 take regions 1 to 40. This leaves 0 for AvatorTag, and 44 and 45 for
		// the icons set above.
		for( int i = 0; i < 40; i++ ) {
			t.addRegion("Avatar"+i, i+1);
		}	
		
		updateProgress();
		t = loadTexturePack("AvatarFaceTexture.xml");				
		// AvatarFace0 to AvatarFace39 take regions 0 to 39, one per Avatar index.
		for( int i = 0; i < 40; i++ ) {
			t.addRegion("AvatarFace"+i, i+0);
		}	
		
		updateProgress();
		// Only four large avatars are keyed, by avatar number rather than by pack order, so
		// AvatarBig19 is region 3.
		t = loadTexturePack("AvatarBigNewTexture.xml")				
			.addRegion("AvatarBig1", 0)				
			.addRegion("AvatarBig6", 1)			
			.addRegion("AvatarBig10", 2)			
			.addRegion("AvatarBig19", 3)			
			;
		
		// The story and dialog packs share a progress step with the large avatar pack.
		loadTexturePack("StoryBg1Texture.xml")				
			.addRegion("StoryBgBase", 1)				
			.addRegion("StoryBg1", 0)				
			;
		
		loadTexturePack("DialogTexture.xml")				
			.addRegion("Dialog_TextPanel", 2)				
			.addRegion("Dialog_Separator", 1)				
			.addRegion("Dialog_NameTag", 0)				
			;
		updateProgress();
		loadTexturePack("TextTexture.xml")				
			.addRegion("Text_WeekRank", 24)
			.addRegion("Text_WeekReward", 25)
			.addRegion("JoinBattleBtn", 0)				
			.addRegion("CancelBtn", 5)				
			.addRegion("CloseBtn", 7)				
			.addRegion("RecvBtn", 16)				
			.addRegion("HostBtn", 9)				
			.addRegion("JoinBtn", 11)				
			.addRegion("RemoveBtn", 18)				
			.addRegion("ToBattleBtn", 2)				
			.addRegion("OkBtn", 15)				
			.addRegion("BackBtn", 1)				
			.addRegion("BuyBtn", 3)				
			.addRegion("InfoBtn", 10)				
			.addRegion("LvUpBtn", 13)				
			.addRegion("SkipBtn", 20)				
			.addRegion("TenDrawBtn", 21)				
			.addRegion("NextCardBtn", 14)				
			.addRegion("RefreshBtn", 17)				
			.addRegion("DrawBtn", 8)				
			.addRegion("SelectAllBtn", 19)				
			.addRegion("CancelAllBtn", 6)				
			.addRegion("Text_BuyScoreDesc", 4)				
			.addRegion("Text_Title1", 22)
			.addRegion("Text_Title2", 23)
			.addRegion("LoginBtn", 12)
			;
		
		updateProgress();
		// Scenes are added only after every asset is registered, with a progress report after each
		// one. The game scene is the BattleScene2 instance and the main scene is the MainScene
		// instance.
		gameActivity.addScene("TitleScene", TitleSceneBuilder.create(), true);
		updateProgress();
		gameActivity.addScene("GameScene", BattleScene2.getInstance(), true);
		updateProgress();
		gameActivity.addScene("MainScene", MainScene.getInstance(), true);
		updateProgress();
		// A second report with no load between the two ends the sequence.
		updateProgress();
	}
}
