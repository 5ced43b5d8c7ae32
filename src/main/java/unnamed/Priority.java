/*
 * Four priority levels, declared from LOW up to IMMEDIATE in ordinal order.
 */
package unnamed;

public enum Priority {
	LOW,

	NORMAL,

	HIGH,

	IMMEDIATE,
}
