package unnamed;

public final class ArmyToken extends Actor implements Counter
{
	public int soldierType = 0;
	public TouchableSprite card;

	public ArmyToken(int size)
	{
		super(0.0F, 0.0F);
		
		new MaskedInteger(0);
		
		soldierType = size;
		
		card = new TouchableSprite(0.0F, 0.0F, "ArmyToken"+size);
		attachChild(card);
	}

	public ArmyToken(CardData card)
	{
		new MaskedInteger(0);
		
		soldierType = 0;

		this.card = new TouchableSprite(0.0F, 0.0F, 113.0F, 160.0F, card.getLabel());
		this.attachChild(this.card);
		
		// Type 1 takes the Lord rank and type 0 the Town garrison. Any other type keeps 0.
		if (card.type.read().intValue() == 1)
			soldierType = ((Lord)card).rank.read();
		else if (card.type.read().intValue() == 0)
			soldierType = ((Town)card).getGarrisonCount();
	}

	@Override
	public final int getValue() { return soldierType; }

	/**
	 * Hides the token, zeroes soldierType and detaches it from its parent.
	 */
	public final void release()
	{
		setVisible(false);
		soldierType = 0;
		
		detachSelf();
	}

}
