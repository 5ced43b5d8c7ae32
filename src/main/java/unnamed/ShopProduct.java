package unnamed;

/**
 * Different store product offers that exist in the Shop.
 */
public enum ShopProduct {
	/**
	 * Constant order fixes each ordinal, so reordering changes any value derived from it.
	 */
	Token50,
	Token150,
	Token300,
	Token1000,
	Token2500,
	Token6000,
	Card10,
	Card1,
	SPRestore,
	ExpDouble,
	VIPOneWeek,
	SPInfinite;
}
