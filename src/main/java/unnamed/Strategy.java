/*
 * Represents a strategy card whose type id drives its behaviour. getValue maps the id to another
 * number, and changeStrategy swaps in a new id and returns the old one to the deck. getDescription
 * reads a string resource offset by the id.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class Strategy extends CardData implements Counter
{
	/**
	 * 策略類別
	 **/
	public Strategy(int value)
	{
		super(3);
		typeId.write(value);
	}

	public Strategy(CardData2 template)
	{
		super(3, 1, 1);
		typeId.write(template.getAmount());
	}

	@Override public final int getValue()
	{
		// Maps ids 0–8 onto 0–6, with ids 1 and 6 both giving 6. Id 4, and any id outside 0–8,
		// returns -1.
		int outcome = -1;
		switch (getValue2())
		{
			case 0:
				outcome = 5;
				break;
			case 1:
			case 6:
				outcome = 6;
				break;
			case 2:
				outcome = 0;
				break;
			case 3:
				outcome = 4;
				break;
			case 5:
				outcome = 1;
				break;
			case 7:
				outcome = 3;
				break;
			case 8:
				outcome = 2;
				break;
			default:
				break;
		}
		return outcome;
	}

	/**
	 * 設置策略
	 **/
	public final void changeStrategy(int value)
	{
		DeckManager deck = DeckManager.getInstance();
		// The old id is read before the write, so the previous id, not the new value, goes back
		// onto the draw pile.
		int temp = typeId.read();
		deck.drawPile.add(new IntHolder(temp));
		typeId.write(value);
		DeckManager.getInstance().removeCard(value);
	}

	@Override public final String getLabel()
	{
		return "Stratage" + typeId;
	}

	public final int getValue2()
	{
		return typeId.read();
	}

	public final String getDescription()
	{
		return YoActivity.instance.getString(2130968594 + typeId.read());
	}

}
