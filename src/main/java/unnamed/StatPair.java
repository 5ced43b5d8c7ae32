/*
 * Attack and defense pair, stored as text in the form "attack@defense", that reports defense as
 * its counter value.
 */
package unnamed;

public final class StatPair implements Counter
{

	public MaskedInteger attack = new MaskedInteger(), defense = new MaskedInteger();

	public StatPair(int a, int d)
	{
		this.attack.write(a);
		this.defense.write(d);
	}


	// Load
	
	public StatPair(String serial)
	{
		// Both parts are needed; a string without "@" throws ArrayIndexOutOfBoundsException at
		// split[1].
		String[] split = serial.split("@");
		this.attack.assignFromString(split[0]);
		this.defense.assignFromString(split[1]);
	}


	@Override
	public final int getValue()
	{
		return defense.read();
	}


	public final int getDefense()
	{
		return defense.read();
	}


	public final String serialize()
	{
		return attack + "@" + defense;
	}
}
