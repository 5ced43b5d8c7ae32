/*
 * Non-negative integer counter tagged with a type that selects its label.
 */
package unnamed;

public final class IntCounter implements Counter
{
	private int value = 0;
	int type = -1;
	
	public IntCounter(int type)
	{
		this.type = type;
	}

	public final String getLabel()
	{
		String label;
		// Types 0 to 7 each have a case; any other type takes the default label.
		switch(this.type)
		{
			case 0: label = ""; break;
			case 1: label = ""; break;
			case 2: label = ""; break;
			case 3: label = ""; break;
			case 4: label = ""; break;
			case 5: label = ""; break;
			case 6: label = ""; break;
			case 7: label = ""; break;
			default: label = ""; break;
		}
		return label;
	}

	@Override
	public final int getValue()
	{
		return this.value;
	}

	public final void add(int delta)
	{
		this.value += delta;
		// Clamped at 0: a value of 2 with add(-5) becomes 0, not -3.
		if (this.value < 0) this.value = 0;
	}
}
