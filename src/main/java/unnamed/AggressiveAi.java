/*
 * Drives a computer player. While it has gold, it picks at random among buying a strategy card,
 * recruiting into a lord that has room, and using a troop effect below 4 points; otherwise it
 * collects gold. Each successful choice schedules the next step through delayAction and
 * AiPlayer.scheduleAction. A failed choice has its weight set to 0 before the loop picks again.
 * prepareHand spends gold on lord slots, moves defense-3 hand cards to slot 3 and starts the
 * battle.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class AggressiveAi extends AiPlayer
{
	public AggressiveAi(PlayerBoard player)
	{
		super(player);
	}

	@Override
	public final void prepare()
	{
	}

	@Override
	protected final void takeAction()
	{
		if (this.player.gold.read() > 0)
		{
			int[] weights = {1, 1, 1};
			boolean success;
			do
			{
				// The weights array lives across iterations, so each failed choice is zeroed
				// before the next pick.
				int res = DeviceUtils.pickRandom(weights);
				success = false;
				switch (res)
				{
					case 0:
						if (this.player.hand.size() < 6)
						{
							// Only while the hand holds fewer than 6 cards; it buys strategy 3
							// when nextInt(0, 2) returns 0, else strategy 1.
							if (RandomUtil.nextInt(0, 2) == 0) this.player.buyStrategy(3);
							else
								this.player.buyStrategy(1);
							this.delayAction();
							success = true;
						}
						break;
					case 1:
						for (int i = 0; i < 3; ++i)
						{
							BattleCardSprite card = this.player.getLordSlot(i);
							if (card != null)
							{
								Lord lord = (Lord) card.getCardData();
								// Recruits into the first lord, in slot order 0 to 2, whose effect
								// count is below its capacity; this break leaves only the slot
								// loop.
								if (lord.effects.size() < lord.capacity.read())
								{
									this.player.recruitArmy(card.getAttackValue());
									this.delayAction();
									success = true;
									break;
								}
							}
						}
						break;
					case 2:
						slots:
						for (int i = 0; i < 3; ++i)
						{
							BattleCardSprite card = this.player.getLordSlot(i);
							if (card != null)
							{
								for (ActionPoints effect : ((Lord) card.getCardData()).getEffects())
								{
									// The labelled break leaves both loops at the first effect
									// below 4 points, so one troop is used per action.
									if (effect.points.read() < 4)
									{
										this.player.useTroop(card.getAttackValue(), effect.points.read());
										this.delayAction();
										success = true;
										break slots;
									}
								}
							}
						}
						break;
					default:
						// None of the choices can be made: the tax spends the action.
						this.player.collectGold();
						this.delayAction();
						success = true;
				}
				if (!success)
				{
					Log.e("", "ReAction!");
					// The default case always sets success, so this write only sees a failed index
					// 0, 1 or 2.
					weights[res] = 0;
				}
			}
			while (!success);
		}
		else
		{
			this.player.collectGold();
			this.delayAction();
		}
	}

	private void delayAction()
	{
		float delay = 0.0f;
		delay = RandomUtil.nextFloat(0.9f, 1.5f);
		// The delay is 0.9 to 1.5 seconds, or 0.3 to 1.1 when no actions remain and the next
		// playTurn will end the turn.
		if (this.player.actions.read() == 0) delay = RandomUtil.nextFloat(0.3f, 1.1f);
		this.scheduleAction(delay);
	}

	@Override
	public final void prepareHand()
	{
		ArrayList<CardSlot> slots = new ArrayList<CardSlot>();
		for (int i = 0; i < 3; ++i)
		{
			CardSlot slot = new CardSlot(i, this.player.getLordSlot(i));
			slots.add(slot);
		}
		// CardSlot reports its cost as its Counter value; empty lord slots have cost 0 and are
		// skipped below.
		QuickSorter.sortDescending(slots);
		for (int i = 0; i < 3; ++i)
		{
			CardSlot slot = slots.get(i);
			// Each slot played costs 1 gold, and no more are played once gold reaches 0.
			if (!slot.played && slot.cost > 0 && this.player.gold.read() > 0)
			{
				slot.play();
				this.player.addGold(-1);
			}
		}
		ArrayList<BattleCardSprite> list = new ArrayList<BattleCardSprite>();
		for (int i = 0; i < this.player.hand.size(); ++i)
		{
			BattleCardSprite card = this.player.getHandCardAt(i);
			if (card != null && card.getDefenseValue() == 3) list.add(card);
		}
		// The hand scan finishes before any card goes to slot 3.
		for (BattleCardSprite card : list)
		{
			this.player.addToSlot(3, card.getAttackValue());
		}
		BattleScene.getInstance().startBattle(this.player);
	}
}
