package unnamed;

/**
 * A card's rules data: its kind (type: 0 town, 1 lord, 3 strategy, 4 tactic), its typeId within the
 * kind, its id in the battle and the values the subclasses (Town, Lord, Strategy, Tactic) derive.
 */
public abstract class CardData {
	// Ids start at 1 (the boards take a selected id above 0 for a card, -1 for none) and afresh each battle
	// (BattleScene2.startBattle), so both devices of an online battle give a card the same id.
	static int nextId = 1;

	public IntHolder type;
	public IntHolder typeId = new IntHolder();
	// The AI's name for typeId: the same holder.
	public IntHolder kind = typeId;
	public IntHolder cardLevel;
	public IntHolder upkeep = new IntHolder();
	public IntHolder baseCost;
	private IntHolder cardId = new IntHolder(nextId++);
	public PlayerBoard owner;

	// What BattleCardSprite reads as the card's attack value (its id) and defense value (its kind).
	public final Counter attackStat = new Counter() {
		@Override
		public int getValue() {
			return getCardId();
		}
	};
	public final Counter defenseStat = new Counter() {
		@Override
		public int getValue() {
			return getType();
		}
	};

	public CardData(int type) {
		this(type, 0, 0);
	}

	public CardData(int type, int level) {
		this(type, level, 0);
	}

	public CardData(int type, int level, int upkeep) {
		this.type = new IntHolder(type);
		this.cardLevel = new IntHolder(level);
		this.baseCost = new IntHolder();
		this.upkeep.write(upkeep);
	}

	public abstract int getValue();

	public abstract String getLabel();

	public final String getTextureName() {
		return getLabel();
	}

	public final int getType() {
		return type.read();
	}

	public final int getCardType() {
		return type.read();
	}

	public final int getTypeId() {
		return typeId.read();
	}

	public int getValue2() {
		return typeId.read();
	}

	public final int getCardId() {
		return cardId.read();
	}

	// The points the card is worth (its upkeep): what the board adds to a score when the card is won or played.
	public final int getIndex() {
		return upkeep.read();
	}

	public int getIncome() {
		return 0;
	}

	public int getCount() {
		return 1;
	}

	public int getUpkeep() {
		return upkeep.read();
	}

	public final int getScoreValue() {
		return upkeep.read();
	}

	public int getStrength() {
		return cardLevel.read();
	}

	public final int getPower() {
		return getStrength();
	}

	// What the AI's CardSlot reads of a lord: its strength (cost) and its cards, the lord and its armies (skill).
	public final int getCost() {
		return getStrength();
	}

	public final int getSkill() {
		return getCount();
	}

	public final int getGarrisonCount() {
		return getCount();
	}
}
