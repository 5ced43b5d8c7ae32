/*
 * Wraps one lord-slot card with its cost and skill, read once at construction. AI players can then
 * sort slots by cost and play them into slot 1 of the AI-controlled board.
 */
package unnamed;

import java.util.ArrayList;

public final class CardSlot implements Counter
{
	public int cost = 0;
	int skill = 0;
	boolean played = false;
	public BattleCardSprite card;

	public CardSlot(int index, BattleCardSprite card)
	{
		this.card = card;
		// An empty slot keeps cost 0, which the AI players' prepareHand skips.
		if (this.card != null)
		{
			this.cost = this.card.getCardData().getCost();
			this.skill = this.card.getCardData().getSkill();
		}
	}

	@Override
	public final int getValue()
	{
		return this.cost;
	}

	public final void play()
	{
		// Slot 1 of playerA if playerA is AI controlled, else of playerB.
		if (GameMgr.getInstance().playerA.isAiControlled()) GameMgr.getInstance().playerA.addToSlot(1, this.card.getAttackValue());
		else
			GameMgr.getInstance().playerB.addToSlot(1, this.card.getAttackValue());
		this.played = true;
	}

	public final ArrayList<ActionPoints> getSkills()
	{
		return ((Lord) this.card.getCardData()).getEffects();
	}
}
