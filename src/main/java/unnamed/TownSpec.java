/*
 * Supplies level 1 and offset 0 for Town(TownSpec) to copy.
 */
package unnamed;

/*
 * 城市牌說明書
 */
public final class TownSpec extends CardData2
{

	IntHolder level = new IntHolder(1);
	IntHolder offset = new IntHolder(0);

	public TownSpec(int _amount, int _offset)
	{
		super(0);
	}

}
