/*
 * A two-value direction with no fields or methods.
 */
package unnamed;

public enum Direction {
	Next,
	Previous;
}
