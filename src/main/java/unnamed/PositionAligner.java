/*
 * Places a BoundedItem by halving the space left over after its extent. x becomes (width -
 * target.getTop()) / 2 + offsetX, and y becomes (height - target.getBottom()) / 2 + offsetY.
 * alignTo, alignHorizontal and alignVertical take sizes directly. The BoundedItem variants take
 * the sizes from another item's getLeft and getRight, and the short wrappers at the end forward to
 * these methods.
 */
package unnamed;

public final class PositionAligner {
	private BoundedItem target;

	/**
	 * Added after centring; both offsets default to 0.
	 */
	public int offsetY;

	public int offsetX;

	public PositionAligner(BoundedItem target) {
		this.target = target;
	}

	/**
	 * Keeps x. With to=480, getBottom()=80 and offsetY=0, y becomes 200.
	 */
	public final void alignVertical(float to) {
		target.setPosition(target.getX(), (to - target.getBottom()) / 2
				+ offsetY);
	}

	/**
	 * Keeps y. With to=800, getTop()=200 and offsetX=10, x becomes 310.
	 */
	public final void alignHorizontal(float to) {
		target.setPosition((to - target.getTop()) / 2 + offsetX, target.getY());
	}

	/**
	 * Uses the other item's getLeft as the width and its getRight as the height.
	 */
	public final void alignToEntity(BoundedItem e) {
		alignTo(e.getLeft(), e.getRight());
	}

	public final void alignHorizontalTo(BoundedItem e) {
		alignHorizontal(e.getLeft());
	}

	/**
	 * Sets both axes in a single setPosition call.
	 */
	public final void alignTo(float x, float y) {
		target.setPosition((x - target.getTop()) / 2 + offsetX, (y - target
				.getBottom())
				/ 2 + offsetY);
	}

	// The game calls the same five alignments under several names.

	/** Centres horizontally within width w. */
	public final void setMaxWidth(float w) { alignHorizontal(w); }
	public final void setWidth(float w) { alignHorizontal(w); }
	public final void setOwnerWidth(float w) { alignHorizontal(w); }
	public final void setOffsetX(float w) { alignHorizontal(w); }
	public final void alignCenter(float w) { alignHorizontal(w); }

	/** Centres vertically within height h. */
	public final void setSpacing(float h) { alignVertical(h); }
	public final void setDuration(float h) { alignVertical(h); }

	/** Centres within w x h. */
	public final void setSize(float w, float h) { alignTo(w, h); }
	public final void setPosition(float w, float h) { alignTo(w, h); }

	/** Centres horizontally within e's width (its y stays). */
	public final void attachTo(BoundedItem e) { alignHorizontalTo(e); }
	public final void attach(BoundedItem e) { alignHorizontalTo(e); }
	public final void setListener(BoundedItem e) { alignHorizontalTo(e); }
	public final void setHandler(BoundedItem e) { alignHorizontalTo(e); }
	public final void setOwner(BoundedItem e) { alignHorizontalTo(e); }
	public final void setParent(BoundedItem e) { alignHorizontalTo(e); }

	/** Centres within e's size. */
	public final void alignTo(BoundedItem e) { alignToEntity(e); }
	public final void attachModifier(BoundedItem e) { alignToEntity(e); }
	public final void bind(BoundedItem e) { alignToEntity(e); }
	public final void bindTo(BoundedItem e) { alignToEntity(e); }
}
