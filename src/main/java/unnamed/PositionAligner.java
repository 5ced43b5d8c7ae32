package unnamed;

/**
 * Centres a target inside a span, then adds the offsets.
 */
public final class PositionAligner {
	private BoundedItem target;

	public int offsetY;

	public int offsetX;

	public PositionAligner(BoundedItem target) {
		this.target = target;
	}

	public final void alignVertical(float to) {
		target.setPosition(target.getX(), (to - target.getBottom()) / 2
				+ offsetY);
	}

	public final void alignHorizontal(float to) {
		target.setPosition((to - target.getTop()) / 2 + offsetX, target.getY());
	}

	public final void alignToEntity(BoundedItem e) {
		alignTo(e.getLeft(), e.getRight());
	}

	public final void alignHorizontalTo(BoundedItem e) {
		alignHorizontal(e.getLeft());
	}

	/**
	 * Centres within width x and height y; x 800 with target.getTop() 200 gives 300 plus offsetX.
	 */
	public final void alignTo(float x, float y) {
		target.setPosition((x - target.getTop()) / 2 + offsetX, (y - target
				.getBottom())
				/ 2 + offsetY);
	}
}
