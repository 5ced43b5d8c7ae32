package unnamed;

/** One lane of the opponent as the computer player weighs it: its power and how many cards hold it. */
final class SlotRank implements Counter
{
	final int slot;
	final int power;
	final int count;

	SlotRank(int slot, int power, int count)
	{
		this.slot = slot;
		this.power = power;
		this.count = count;
	}

	@Override
	public final int getValue()
	{
		return power;
	}
}
