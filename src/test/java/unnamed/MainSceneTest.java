package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.parse.ParseObject;
import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.LocalGameServer;

/** The main scene's jobs, from the start (logo, title, tap to log in) on. */
@RunWith(RobolectricTestRunner.class)
public class MainSceneTest {

	private LocalGameServer server;

	/** Each start stands for a new process of the game: the singletons of the last one go. */
	@After
	public void endProcess() throws Exception {
		if (server != null) {
			// Requests still under way answer into this process, not the next one.
			for (int i = 0; i < 10; i++) {
				GameLauncher.waitFor(0.1f);
				Thread.sleep(20);
			}
			server.stop();
		}
		File classes = new File(MainScene.class.getResource("MainScene.class").toURI()).getParentFile().getParentFile();
		for (String pkg : new String[] { "unnamed", "com/welmelor/lib", "com/welmelor/warGame" })
			for (String name : new File(classes, pkg).list()) {
				if (!name.endsWith(".class"))
					continue;
				Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6), false, MainScene.class.getClassLoader());
				for (Field f : c.getDeclaredFields())
					if (f.getType() == c && Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						f.set(null, null);
					}
			}
	}

	private YoActivity startMain() throws Exception {
		endProcess();
		server = LocalGameServer.start(0, 0);
		YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		// The mail waits for the server time, the profile is read: both in the background.
		for (int i = 0; i < 100 && (ServerTime.getInstance().serverTime == null || PlayerData.getInstance().save == null); i++) {
			GameLauncher.waitFor(0.1f);
			Thread.sleep(20);
		}
		for (int i = 0; i < 10; i++) {
			GameLauncher.waitFor(0.2f);
			Thread.sleep(20);
		}
		assertEquals("MainScene", GameLauncher.sceneName(activity));
		return activity;
	}

	/** The server time moved by the given days. */
	private static String days(int n) {
		return DateUtil.addToDate(ServerTime.getInstance().serverTime, java.util.Calendar.DAY_OF_MONTH, n);
	}

	private static String mailClass() {
		return "Mail_" + YoActivity.getInstance().getAccountId().charAt(0);
	}

	private static ParseObject mail(String cls, String expire, boolean read, String item) {
		ParseObject row = new ParseObject(cls);
		row.put("owner", YoActivity.getInstance().getAccountId());
		row.put("context", "title`body");
		if (expire != null)
			row.put("expire", expire);
		row.put("read", read);
		if (item != null)
			row.put("item", item);
		row.saveEventually();
		return row;
	}

	/** Deletes the open mail by its delete button and the confirm, then reloads the mails from the store. */
	private static void deleteOpenMail(YoActivity activity) throws Exception {
		GameLauncher.tap(activity, 423, 598); // delete
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 318, 460); // and confirm
		GameLauncher.waitFor(1);
		loadMail();
	}

	private static void loadMail() throws InterruptedException {
		MailBox.getInstance().loadMails();
		for (int i = 0; i < 10; i++) {
			GameLauncher.waitFor(0.1f);
			Thread.sleep(20);
		}
	}

	@Test
	public void firstGameGrantsCardsAndMenuButtonsSwitchLayers() throws Exception {
		YoActivity activity = startMain();
		PlayerData player = PlayerData.getInstance();
		// A new profile: the first entry turns the unused cards into avatars, plus card 1.
		assertFalse(player.firstGame);
		assertTrue(player.avatar.cards.contains(1));
		for (StatPair card : player.unusedCards)
			assertTrue(player.avatarCards.get(card.getDefense()));

		// The intro's OK would lead on to the help tutorial: it is closed here instead.
		IntroScreen.getInstance().hide();
		GameLauncher.waitFor(1);
		BattleLayer battle = BattleLayer.getInstance();
		assertTrue(battle.isVisible());
		GameLauncher.tap(activity, 290, 40); // the mail button
		GameLauncher.waitFor(1);
		assertTrue(MailBox2.getInstance().isVisible());
		assertFalse(battle.isVisible());

		MainScene main = MainScene.getInstance();
		main.openLayer(LayerType.DeckLayer);
		GameLauncher.waitFor(1);
		assertTrue(main.onKeyEvent(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		GameLauncher.waitFor(1);
		assertTrue(battle.isVisible());
		assertFalse(DeckLayer.getInstance().isVisible());
	}

	@Test
	public void mailLoadDropsExpiredCopiesNewBoardMailsAndListsUnreadFirst() throws Exception {
		startMain();
		mail(mailClass(), days(-1), false, null); // expired
		mail(mailClass(), days(5), true, null);
		int index = PlayerData.getInstance().mailIndex.read();
		ParseObject board = new ParseObject("BBS");
		board.put("index", index + 3);
		board.put("context", "news`text");
		board.put("item", "0`50");
		board.put("expire", days(9));
		board.saveEventually();

		loadMail();
		ArrayList<Mail> mails = MailBox.getInstance().mails;
		assertEquals(2, mails.size());
		assertEquals(index + 3, (int) PlayerData.getInstance().mailIndex.read());

		// Unread first: the board mail (unread, with a gift) takes the top row (y 180).
		Actor rows = MailBox2.getInstance().itemGroup;
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChild(i) instanceof MailEntry && rows.getChild(i).getY() == 180)
				assertTrue(!((MailEntry) rows.getChild(i)).isRead() && ((MailEntry) rows.getChild(i)).isGiftVisible());

		// Loading again copies nothing new: the board index is kept, and the rows of the first load are gone.
		loadMail();
		assertEquals(2, MailBox.getInstance().mails.size());
		int entries = 0;
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChild(i) instanceof MailEntry)
				entries++;
		assertEquals(2, entries);
	}

	@Test
	public void moreThanThirtyMailsDropReadOnesWithoutItemsFirst() throws Exception {
		startMain();
		for (int i = 0; i < 29; i++)
			mail(mailClass(), days(5), false, "1`1");
		mail(mailClass(), days(5), true, "1`1");
		mail(mailClass(), days(5), true, null);
		mail(mailClass(), days(5), true, null);

		loadMail();
		assertEquals(30, MailBox.getInstance().mails.size());
		// The page controls, hidden while the box held six mails or fewer, come back (pageGroup is itemGroup's first child).
		assertTrue(MailBox2.getInstance().itemGroup.getChild(0).isVisible());
		for (Mail m : MailBox.getInstance().mails)
			assertTrue(!m.read || m.item != null);
	}

	@Test
	public void claimingAMailGrantsItsItemAndDeletingRemovesIt() throws Exception {
		YoActivity activity = startMain();
		IntroScreen.getInstance().hide();
		mail(mailClass(), days(5), false, "0`50");
		loadMail();
		PlayerData player = PlayerData.getInstance();
		int tokens = player.token.read();
		GameLauncher.tap(activity, 290, 40); // the mail button
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 200, 220); // the first mail
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 243, 620); // receive: asks the server time, then grants
		for (int i = 0; i < 100 && player.token.read() == tokens; i++) {
			GameLauncher.waitFor(0.1f);
			Thread.sleep(20);
		}
		assertEquals(tokens + 50, (int) player.token.read());
		Mail mail = MailBox.getInstance().mails.get(0);
		assertTrue(mail.itemTaken);
		// Without a server time nothing is granted and the mail can be claimed again.
		new ItemGrantCallback(mail).onResult(null);
		assertFalse(mail.itemTaken);
		assertEquals(tokens + 50, (int) player.token.read());

		GameLauncher.waitFor(1); // the message pops up
		GameLauncher.tap(activity, 240, 433); // the message's OK
		GameLauncher.waitFor(1);
		deleteOpenMail(activity);
		assertTrue(MailBox.getInstance().mails.isEmpty());
	}

	/** The mail button's badge as shown: its number, or "hidden". */
	private static String badge() {
		List<String> seen = new ArrayList<String>();
		GameLauncher.visible(MainScene.getInstance().camera, 0, 0, seen);
		for (int i = 0; i < seen.size(); i++)
			if (seen.get(i).startsWith("  sprite: RedBall"))
				return seen.get(i + 1).replaceAll(" *text: (\\S+) @.*", "$1");
		return "hidden";
	}

	@Test
	public void eachMailRowOpensItsOwnMailAndTheBadgeCountsUnreadMail() throws Exception {
		YoActivity activity = startMain();
		IntroScreen.getInstance().hide();
		mail(mailClass(), days(5), false, "0`50");
		mail(mailClass(), days(5), false, "1`1");
		mail(mailClass(), days(5), true, null);
		loadMail();
		assertEquals("2", badge());
		GameLauncher.tap(activity, 290, 40); // the mail button
		GameLauncher.waitFor(1);
		// Rows 70 apart from y 180: the token gift, the energy gift, the plain mail.
		MailDetailPanel popup = MailBox2.getInstance().popup;
		GameLauncher.tap(activity, 200, 290);
		GameLauncher.waitFor(1);
		assertEquals(1, popup.currentMail.item.getType());
		assertEquals("1", badge());
		GameLauncher.tap(activity, 240, 680); // close
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 200, 220);
		GameLauncher.waitFor(1);
		assertEquals(0, popup.currentMail.item.getType());
		assertEquals("hidden", badge());
		GameLauncher.tap(activity, 240, 680);
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 200, 360);
		GameLauncher.waitFor(1);
		deleteOpenMail(activity);
		assertEquals(2, MailBox.getInstance().mails.size());
		for (Mail m : MailBox.getInstance().mails)
			assertTrue(m.item != null);
	}

	@Test
	public void pausingKeepsTheServerTimeAsLogOutDate() throws Exception {
		YoActivity activity = startMain();
		PlayerData player = PlayerData.getInstance();
		player.logOutDate = "2000-01-01 00;00;00";
		ServerTime.getInstance().serverTime = null;
		((WarGameActivity) activity).onPause();
		for (int i = 0; i < 100 && ServerTime.getInstance().serverTime == null; i++) {
			GameLauncher.waitFor(0.1f);
			Thread.sleep(20);
		}
		GameLauncher.waitFor(0.5f);
		assertEquals(ServerTime.getInstance().serverTime, player.logOutDate);
	}

	@Test
	public void energyComesBackEveryFiveMinutesUpToTheCap() throws Exception {
		startMain();
		PlayerData player = PlayerData.getInstance();
		int max = player.getMaxEnergy();
		player.setEnergy(max - 5);
		// 750 s offline: +2 energy, 150 s carried over.
		player.logOutDate = "2030-01-10 12;00;00";
		player.accountId = "2030-01-10 12;12;30";
		IdleRewardManager.getInstance().load(player.save);
		assertEquals(max - 3, (int) player.energy.read());

		// A day offline fills it only to the cap.
		player.logOutDate = "2030-01-09 12;00;00";
		IdleRewardManager.getInstance().load(player.save);
		assertEquals(max, (int) player.energy.read());
	}

	@Test
	public void equippingIsCappedByTheCardBoxes() throws Exception {
		startMain();
		PlayerData player = PlayerData.getInstance();
		player.addCard(7);
		DeckLayer deck = DeckLayer.getInstance();
		deck.buildCards();
		CardDetailScreen detail = CardDetailScreen.getInstance();
		detail.show(player.unusedCards.get(0).getDefense(), 0, true);
		int used = player.usedCards.size();

		deck.visibleCardBoxes.write(deck.maxCardBoxes.read());
		new UnitEquipButton(detail, detail.getRoot(), 0, 0, "JoinBtn").onInit();
		assertEquals(used, player.usedCards.size());

		deck.visibleCardBoxes.write(deck.maxCardBoxes.read() - 1);
		new UnitEquipButton(detail, detail.getRoot(), 0, 0, "JoinBtn").onInit();
		assertEquals(used + 1, player.usedCards.size());
	}

	@Test
	public void optionsToggleNotificationsAndSound() throws Exception {
		YoActivity activity = startMain();
		IntroScreen.getInstance().hide();
		GameLauncher.waitFor(1);
		boolean notify = GameSettings.getInstance().notificationEnabled;
		boolean sound = activity.isSoundEnabled();
		GameLauncher.tap(activity, 385, 75); // the setting button
		GameLauncher.waitFor(1);
		// The 474x395 window is centred: its buttons sit at (3, 202) plus their place in it.
		GameLauncher.tap(activity, 246, 450); // notifications
		GameLauncher.tap(activity, 296, 342); // sound
		assertEquals(!notify, GameSettings.getInstance().notificationEnabled);
		assertEquals(!sound, activity.isSoundEnabled());
		GameLauncher.tap(activity, 240, 610); // close
		GameLauncher.waitFor(1);
		assertFalse(OptionsDialog.instance.isShowing());
	}

	@Test
	public void logOutThenLogInOpensTheMainSceneAgain() throws Exception {
		YoActivity activity = startMain();
		IntroScreen.getInstance().hide();
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 385, 75); // the setting button
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 339, 450); // log out
		GameLauncher.waitFor(8);
		assertEquals("TitleScene", GameLauncher.sceneName(activity));
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("MainScene", GameLauncher.sceneName(activity));
		assertEquals("local-player", activity.getAccountName());
	}

}
