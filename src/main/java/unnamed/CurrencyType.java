package unnamed;

/**
 * The different currencies.
 */
public enum CurrencyType {
	/**
	 * Constant order fixes each ordinal, so reordering changes any value derived from it.
	 */
	Token,
	Cash,
	Medal,
	Google,
	YoCash;
}
