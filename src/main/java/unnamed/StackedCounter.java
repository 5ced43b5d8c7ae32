package unnamed;

/**
 * A quest condition: its type (owner), the battle kinds it counts (values) and the count to reach.
 */
public final class StackedCounter {
	QuestType owner;
	int[] values;
	private MaskedInteger count;

	public StackedCounter(QuestType owner, int battleKind, int count) {
		this(owner, new int[] { battleKind }, count);
	}

	public StackedCounter(QuestType owner, int[] battleKinds, int count) {
		this.owner = owner;
		this.values = battleKinds;
		this.count = new MaskedInteger(count);
	}

	public final int getCount() {
		return count.read();
	}
}
