/*
 * Represents a tactic card that holds only a type id; getTacticId, getLabel and getDescription all
 * build on that id.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/***********************************************
	戰術類別
 ***********************************************/
public final class Tactic extends CardData
{
	
	public Tactic(int value)
	{
		super(4);
		typeId.write(value);
	}
	
	public Tactic(CardData2 template)
	{
		super(4, 1, 1);
		typeId.write(template.getAmount());
	}
	
	@Override public final int getValue()
	{
		// The tactic's type (0-8): stocks, hands and messages index tactics by it.
		return typeId.read();
	}
	
	@Override public final String getLabel()
	{
		return "Tactic" + typeId;
	}
	
	public final int getTacticId()
	{
		return typeId.read();
	}
	
	public final String getDescription()
	{
		// The resource id is a fixed base plus the type id, so each type reads the resource that
		// many places past the base.
		return YoActivity.instance.getString(2130968603 + typeId.read());
	}

}
