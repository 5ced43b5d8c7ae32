/*
 * Drives a computer player. With exactly one action left, it attacks the opponent's first occupied
 * town slot by paying 1 gold per occupied lord slot. If nothing is paid, or with any other action
 * count, it retries tryPlaceCard until one random choice succeeds: buying a strategy card,
 * recruiting, using a troop, or collecting gold. tryPlaceCard zeroes the weight of a failed choice
 * so the next attempt moves on. prepareHand plays costed lord slots, moves defense-3 hand cards
 * except type 5 to slot 3 and starts the battle.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class CautiousAi extends AiPlayer
{
	public CautiousAi(PlayerBoard player)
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
		if (this.player.actions.read() == 1)
		{
			// The opponent is always playerA here.
			PlayerBoard opponent = GameMgr.getInstance().playerA;
			BattleCardSprite townCard = null;
			for (int i = 0; i < 3; ++i)
			{
				townCard = opponent.getTownSlot(i);
				if (townCard != null) break;
			}
			// target is set even when no town card is found, leaving it null.
			this.player.target = townCard;
			int paid = 0;
			for (int i = 0; i < 3; ++i)
			{
				BattleCardSprite card = this.player.getLordSlot(i);
				// Nothing is paid when the opponent has no town card or gold is 0, which sends
				// control to the random-action branch.
				if (townCard != null && card != null && this.player.gold.read() > 0)
				{
					++paid;
					this.player.addGold(-1);
					this.player.addToSlot(1, card.getAttackValue());
				}
			}
			boolean skip = false;
			if (paid != 0)
			{
				ResourceInfoPanel.getInstance().refreshAll();
				skip = true;
			}
			// paid above 0 requires a non-null townCard, so the selectAttackedCard call below
			// never sees null.
			if (skip)
			{
				ArrayList<BattleCardSprite> list = new ArrayList<BattleCardSprite>();
				for (int i = 0; i < this.player.hand.size(); ++i)
				{
					BattleCardSprite card = this.player.getHandCardAt(i);
					// Hand cards with defense value 3 and type 0, 1, 3, 4 or 5 join the attack;
					// other types stay in hand.
					if (card != null && card.getDefenseValue() == 3) switch (((Strategy) card.getCardData()).typeId.read())
					{
						case 1:
							list.add(card);
							break;
						case 0:
							list.add(card);
							break;
						case 3:
							list.add(card);
							break;
						case 4:
							list.add(card);
							break;
						case 5:
							list.add(card);
							break;
					}
				}
				for (int i = 0; i < list.size(); ++i)
				{
					this.player.addToSlot(3, list.get((int) i).getAttackValue());
				}
				opponent.selectAttackedCard(townCard.getAttackValue());
			}
			else
			{
				// A fresh weights array per action, shared across retries so each failed choice is
				// dropped.
				int[] weights = {1, 1, 1};
				boolean success;
				do
				{
					success = this.tryPlaceCard(weights);
					if (!success) Log.e("", "ReAction!");
				}
				while (!success);
			}
		}
		else
		{
			int[] weights = {1, 1, 1};
			boolean success;
			do
			{
				success = this.tryPlaceCard(weights);
				if (!success) Log.e("", "ReAction!");
			}
			while (!success);
		}
	}

	private void delayAction()
	{
		float delay = 0.0f;
		delay = RandomUtil.nextFloat(0.9f, 1.5f);
		// The delay is 0.9 to 1.5 seconds, shortened to 0.3 to 1.1 once actions reach 0.
		if (this.player.actions.read() == 0) delay = RandomUtil.nextFloat(0.3f, 1.1f);
		this.scheduleAction(delay);
	}

	private boolean tryPlaceCard(int[] weights)
	{
		// At 0 gold, or when none of the choices can be made, the tax spends the action.
		int value = this.player.gold.read() > 0 ? DeviceUtils.pickRandom(weights) : -1;
		boolean success = false;
		switch (value)
		{
			case 0:
				if (this.player.hand.size() < 6)
				{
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
						// The first lord in slot order with fewer effects than its capacity gets
						// the recruit.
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
							// A troop with points below 4 is used; the labelled break stops at the
							// first one.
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
				this.player.collectGold();
				this.delayAction();
				success = true;
		}
		// Only a failed choice 0, 1 or 2 reaches this write; the -1 from zero gold always succeeds
		// in the default case.
		if (!success) weights[value] = 0;
		return success;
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
		// Cost is the sort key through CardSlot.getValue.
		QuickSorter.sortDescending(slots);
		for (int i = 0; i < 3; ++i)
		{
			CardSlot slot = slots.get(i);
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
			// Unlike AggressiveAi, strategy cards of type 5 stay in hand.
			if (card != null && card.getDefenseValue() == 3 && ((Strategy) card.getCardData()).typeId.read() != 5) list.add(card);
		}
		for (BattleCardSprite card : list)
		{
			this.player.addToSlot(3, card.getAttackValue());
		}
		BattleScene.getInstance().startBattle(this.player);
	}
}
