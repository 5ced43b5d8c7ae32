/*
 * Has only a constructor, which takes a BoundedItem and has an empty body.
 */
package unnamed;

public final class AlignmentHelper {
	public AlignmentHelper(BoundedItem e) {
	}
}
