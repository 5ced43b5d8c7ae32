/*
 * Singleton HUD for the turn timer and opponent notices. A seconds count in a MaskedInteger is
 * lowered by CountdownTimer and drawn by updateTimerLabel as minutes:seconds on a dark panel that
 * setWarning slides between x -5 and -80. Opponent moves and cards are mapped to short texts that
 * showSlotMessage puts in the first free one of ten CardSlot2 strips; activeEffects and
 * effectIndex, shared with the slot listeners, count and stack them. A separate banner over a dark
 * overlay shows tax or opponent messages through scale actions whose callbacks slide the label in
 * and out.
 */
package unnamed;

import java.util.ArrayList;

public final class BattleScreen extends BaseHud
{
	/**
	 * Seconds left; setBattleActive(true) sets it to 90 and each CountdownTimer tick lowers it by
	 * one.
	 */
	MaskedInteger countdown = new MaskedInteger(0);
	boolean enabled = true;
	/**
	 * Ticks since the timer last started; CountdownTimer checks for the tenth one.
	 */
	int tickCount = 0;
	private ArrayList<CardSlot2> slots = new ArrayList<CardSlot2>();
	boolean inBattle = false;
	/**
	 * Last value applied by setWarning, so a repeated call with the same value starts no new
	 * slide.
	 */
	private boolean warningShown = true;
	/**
	 * Notices still on screen; each one adds 0.3 s to the next notice's start delay.
	 */
	int activeEffects = 0;
	/**
	 * Row for the next notice, kept in 0 to 6; rows are 40 px apart.
	 */
	int effectIndex = 0;
	private TouchableSprite panel = new TouchableSprite(-5, 684, 118, 29, "White");
	TypewriterText timerLabel;
	private TimedAction timerTask;
	TouchableSprite overlay;
	TypewriterText messageLabel;

	// Cached singleton
	private static BattleScreen instance;
	private DeferredPanel handPanel;

	public static BattleScreen getInstance()
	{
		if (instance == null)
			instance = new BattleScreen();
		return instance;
	}

	BattleScreen()
	{
		super(HudIds.opponentActionHud);

		panel.deferUpdates = true;
		panel.setColor(0, 0, 0);
		panel.setAlpha(0.75f);
		attachChild(panel);

		// Alarm button
		ControlledSprite pm = new AlarmToggleButton(this, root, 0, -10, panel.getLeft() + 5, panel.getRight() + 20, "White");
		panel.attachChild(pm);
		pm.setAlpha(0);
		TouchableSprite alarmIcon = new TouchableSprite(87, 2, "Alarm");
		panel.attachChild(alarmIcon);

		// Timer label
		timerLabel = new TypewriterText(25, 2, "Bold20", "00:00");
		panel.attachChild(timerLabel);
		// Only setTimerRunning(true) starts this timer; hide and setTimerRunning(false) pause it.
		timerTask = new CountdownTimer(this, 1, alarmIcon);

		// 過程文字背景
		overlay = new TouchableSprite(0, 0, 480, 70, "White");
		overlay.setColor(0, 0, 0);
		overlay.setAlpha(0.85f);
		overlay.setVisible(false);
		// 過程文字
		messageLabel = new TypewriterText(overlay, "Bold30", "獲得 XXX 稅收", 20);
		attachChild(overlay);
		overlay.modifier.setDuration(800f);

		// With ten slots, a notice arriving while all ten are visible finds no free slot and is
		// not shown.
		for (int i = 0; i < 10; i++)
		{
			CardSlot2 slot = new CardSlot2(this);
			attachChild(slot);
			slots.add(slot);
		}

		handPanel = new DeferredPanel();
		attachChild(handPanel);

	}

	/**
	 * Example: 75 s gives 1 and 15, shown as "1:15"; 65 s gives "1:05", since seconds under 10 get
	 * a leading zero. Minutes are not padded.
	 */
	final void updateTimerLabel()
	{
		int i = countdown.read() / 60;
		int i1 = countdown.read() % 60;
		String separator = i1 < 10 ? ":0" : ":";
		timerLabel.setText(new StringBuilder(String.valueOf(i)).append(separator).append(i1).toString());
	}

	/**
	 * Each notice ends in a label fade whose CardSlotEndListener clears the slot and lowers
	 * activeEffects, freeing it for the next call.
	 */
	private void showSlotMessage(String text)
	{
		for (CardSlot2 slot : slots)
		{
			if (slot.isBusy())
				continue;

			slot.setAlpha(0.75f);
			slot.setVisible(true);
			slot.label.setText(text);
			slot.label.updateEffects(1f);
			slot.clearActions();
			// Starts left of the screen by its getLeft value, at row effectIndex; with effectIndex
			// 2 the strip sits at y 80.
			slot.setPosition(-slot.getLeft(), slot.owner.effectIndex * 40);
			// The delay grows with running notices: with 2 active it is 0.3 * 2 + 0.1 = 0.7 s, so
			// notices arrive one after another.
			slot.addAction(new ActionGroup(new DelayAction(slot.owner.activeEffects * 0.3f + 0.1f), new HorizontalMoveAction(1, -slot.getLeft(), 0,
					Interpolator.getInstance())));
			slot.addAction(new ActionGroup(new DelayAction(slot.owner.activeEffects * 0.3f + 0.1f), new DelayAction(6),
					new FadeAction(2, slot.getAlpha(), 0)));

			slot.label.clearActions();
			slot.label.addAction(new ActionGroup(new DelayAction(slot.owner.activeEffects * 0.3f + 0.1f), new DelayAction(6), new FadeAction(2, 1,
					0, new CardSlotEndListener(slot))));

			slot.owner.activeEffects++;
			slot.owner.effectIndex++;
			// After row 6 the next notice goes back to row 0.
			if (slot.owner.effectIndex > 6)
				slot.owner.effectIndex = 0;

			break;
		}
	}

	public final void onEvent(BattleCardSprite card)
	{
		onOpponentCard(card.getDefenseValue());
	}

	/**
	 * Shows the text through showOpponentMessage once, after a fixed 2.5 s delay run by
	 * DelayedOpponentMessage.
	 */
	public final void showMessage(String text, float duration)
	{
		new DelayedOpponentMessage(this, 2.5f, false, text).start();
	}

	/**
	 * Entering battle puts 90 s on the clock; leaving keeps the count but stops the timer and
	 * hides the panel through setPanelVisible.
	 */
	public final void setBattleActive(boolean active)
	{
		this.inBattle = active;
		if (active)
		{
			countdown.write(90);
		}
		setTimerRunning(active);
		setPanelVisible(active);
	}

	/**
	 * Resetting the label to x 480 lets BannerShowAction's slide start at the right edge; the
	 * overlay scales in for 0.3 s, holds 1.3 s and scales out, and the two ScaleAction2 callbacks
	 * slide the label in and out.
	 */
	public final void showCoinReward(int coins)
	{
		messageLabel.setPosition(480, messageLabel.getY());
		messageLabel.setText("獲得稅收 : " + coins + "金幣");
		overlay.addAction(new ActionGroup(new ScaleAction2(0.3f, 1, 1, 0, 1, new BannerShowAction(this)), new DelayAction(1.3f), new ScaleAction2(
				0.3f, 1, 1, 1, 0, new BannerHideAction(this))));
	}

	public final void setTimerRunning(boolean running)
	{
		if (running)
		{
			// Zeroing here makes CountdownTimer's tenth-tick check count from each start.
			tickCount = 0;
			timerTask.start();
		}
		else
		{
			timerTask.pause();
		}
	}

	@Override
	public final void hide()
	{
		// Slots are cleared directly here, not through their listeners, so activeEffects is zeroed
		// below to match.
		super.hide();
		if (slots != null)
		{
			for (CardSlot2 slot : slots)
			{
				slot.clearSlot();
			}
		}
		if (timerTask != null)
			timerTask.pause();
		activeEffects = 0;
	}

	public final void setTimeLeft(int seconds)
	{
		countdown.write(seconds);
		updateTimerLabel();
	}

	/**
	 * Acts only while GameMgr is waiting and not ending a turn, and only on a change: true slides
	 * the panel from x -80 to its home x -5, false slides it back to -80.
	 */
	public final void setWarning(boolean warning)
	{
		if (GameMgr.getInstance().waiting)
			if (!GameMgr.getInstance().endingTurn)
			{
				if (warningShown != warning)
				{
					warningShown = warning;
					panel.clearActions();
					if (warning)
						panel.addAction(new HorizontalMoveAction(0.3f, -80, -5, Interpolator.getInstance()));
					else
						panel.addAction(new HorizontalMoveAction(0.3f, -5, -80, Interpolator.getInstance()));
				}
			}
	}

	/**
	 * Card types other than 0, 1 and 4 show no notice.
	 */
	public final void onOpponentCard(int cardType)
	{
		switch (cardType)
		{
			case 0:
				showSlotMessage("對手[使用城鎮卡]");
				break;
			case 1:
				showSlotMessage("對手[使用領主卡]");
				break;
			case 4:
				showSlotMessage("對手[使用策略卡]");
				break;
		}
	}

	/**
	 * Outside the waiting state the panel is only hidden; hiding it inside that state also moves
	 * it to x -200 and pauses the timer.
	 */
	public final void setPanelVisible(boolean visible)
	{
		if (GameMgr.getInstance().waiting && !GameMgr.getInstance().endingTurn)
		{
			panel.setVisible(visible);
			if (visible)
				panel.setPosition(-5, 684);
			else
			{
				panel.setPosition(-200, panel.getY());
				setTimerRunning(visible);
			}
		}
		else
			panel.setVisible(false);
	}

	/**
	 * Codes 0 to 13 each show one notice; any other code shows nothing.
	 */
	public final void onOpponentAction(int action)
	{
		switch (action)
		{
			case 0:
				showSlotMessage("對手[購買城鎮]");
				break;
			case 1:
				showSlotMessage("對手[購買領主]");
				break;
			case 2:
				showSlotMessage("對手[招募士兵]");
				break;
			case 3:
				showSlotMessage("對手[購買策略]");
				break;
			case 4:
				showSlotMessage("對手[購買戰術]");
				break;
			case 5:
				showSlotMessage("對手[拿取金幣]");
				break;
			case 6:
				showSlotMessage("對手[增加威望]");
				break;
			case 7:
				showSlotMessage("對手[取得土地]");
				break;
				
			case 8:
				showSlotMessage("對手[升級城鎮]");
				break;
			case 9:
				showSlotMessage("對手[升級領主]");
				break;
			case 10:
				showSlotMessage("對手[升級士兵]");
				break;
				
			case 11:
				showSlotMessage("對手[收稅]");
				break;
			case 12:
				showSlotMessage("對手[換取分數]");
				break;
			case 13:
				showSlotMessage("對手[回收卡片]");
				break;
		}
	}

	/**
	 * Same overlay sequence as showCoinReward, but with the caller's text and the OpponentBanner
	 * callbacks.
	 */
	public final void showOpponentMessage(String text)
	{
		messageLabel.setPosition(480, messageLabel.getY());
		messageLabel.setText(text);
		overlay.addAction(new ActionGroup(new ScaleAction2(0.3f, 1, 1, 0, 1, new OpponentBannerShowAction(this)), new DelayAction(1.3f),
				new ScaleAction2(0.3f, 1, 1, 1, 0, new OpponentBannerHideAction(this))));
	}
}
