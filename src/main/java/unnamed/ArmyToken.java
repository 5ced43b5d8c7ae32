package unnamed;

public final class ArmyToken extends Actor implements Counter
{
	public int count = 0;
	public TouchableSprite sprite;

	public ArmyToken(int size)
	{
		super(0.0F, 0.0F);
		
		new MaskedInteger(0);
		
		count = size;
		
		sprite = new TouchableSprite(0.0F, 0.0F, "ArmyToken"+size);
		attachChild(sprite);
	}

	public ArmyToken(CardData card)
	{
		new MaskedInteger(0);
		
		count = 0;

		sprite = new TouchableSprite(0.0F, 0.0F, 113.0F, 160.0F, card.getLabel());
		this.attachChild(sprite);
		
		// Type 1 takes the Lord rank and type 0 the Town garrison. Any other type keeps count 0.
		if (card.type.read().intValue() == 1)
			count = ((Lord)card).rank.read();
		else if (card.type.read().intValue() == 0)
			count = ((Town)card).getGarrisonCount();
	}

	@Override
	public final int getValue() { return count; }

	/**
	 * Hides the token, zeroes count and detaches it from its parent.
	 */
	public final void reset()
	{
		setVisible(false);
		count = 0;
		
		detachSelf();
	}

}
