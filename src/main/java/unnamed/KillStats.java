/*
 * Counts cards by type id in two tallies. useCard adds one under the Tactic's typeId in
 * killCountsA, removeCard adds one under the Strategy's typeId in killCountsB, and each total
 * method sums one tally.
 */
package unnamed;

import android.util.SparseIntArray;

public final class KillStats extends CardStrategy
{
	public SparseIntArray killCountsA = new SparseIntArray();
	public SparseIntArray killCountsB = new SparseIntArray();

	public final int totalKillsA()
	{
		int count = 0;
		int key = 0;
		for (int index=0; index<killCountsA.size(); index++)
		{
			key = this.killCountsA.keyAt(index);
			count += this.killCountsA.get(key);
		}
		return count;
	}

	
	public final int totalKillsB()
	{
		int count = 0;
		int key = 0;
		for (int index = 0; index < killCountsB.size(); index++)
		{
			key = this.killCountsB.keyAt(index);
			count += this.killCountsB.get(key);
		}
		return count;
	}

	
	@Override
	public final void useCard(BattleCardSprite outgoing)
	{
		// The cast needs a Tactic card; any other card data throws ClassCastException.
		int key = ((Tactic)outgoing.getCardData()).typeId.read().intValue();
		// SparseIntArray returns 0 for an absent key, so the first card of a type stores 1.
		int count = this.killCountsA.get(key);
		this.killCountsA.put(key, count+1);
	}

	
	@Override
	public final void removeCard(BattleCardSprite paramBattleCard)
	{
		int key = ((Strategy)paramBattleCard.getCardData()).typeId.read().intValue();
		int count = this.killCountsB.get(key);
		this.killCountsB.put(key, count+1);
	}
}
