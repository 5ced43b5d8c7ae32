/*
 * Computer player whose every action collects gold and schedules the next step after 0.25 seconds;
 * AiPlayer.playTurn ends the turn once actions reach 0. prepareHand plays costed lord slots for 1
 * gold each, sends defense-3 hand cards except type 5 to slot 3 and starts the battle.
 */
package unnamed;

import java.util.ArrayList;

public final class PassiveAi extends AiPlayer
{
	public PassiveAi(PlayerBoard player)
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
		this.player.collectGold();
		this.scheduleAction(0.25f);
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
		QuickSorter.sortDescending(slots);
		for (int i = 0; i < 3; ++i)
		{
			CardSlot slot = slots.get(i);
			// In sorted order, each slot played costs 1 gold, and playing stops once gold is 0.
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
			if (card != null && card.getDefenseValue() == 3 && ((Strategy) card.getCardData()).typeId.read() != 5) list.add(card);
		}
		for (BattleCardSprite card : list)
		{
			this.player.addToSlot(3, card.getAttackValue());
		}
		BattleScene.getInstance().startBattle(this.player);
	}
}
