/*
 * Two ints, sortable by the first through the Counter value.
 */
package unnamed;

public final class Pair implements Counter
{
	int first = 0;
	int second = 0;

	Pair(int slot, int skill)
	{
		this.first = slot;
		this.second = skill;
	}

	@Override
	public final int getValue()
	{
		return this.first;
	}
}
