package unnamed;

/**
 * The template a card is made from: its amount is the card's type (Strategy, Tactic and Lord
 * read it as their typeId).
 */
public class CardData2 {
	IntHolder amount;

	public CardData2(int amount) {
		this.amount = new IntHolder(amount);
	}

	public final int getAmount() {
		return amount.read();
	}
}
