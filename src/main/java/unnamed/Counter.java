package unnamed;

/**
 * Anything QuickSorter orders: it sorts by getValue().
 */
public interface Counter {
	int getValue();
}
