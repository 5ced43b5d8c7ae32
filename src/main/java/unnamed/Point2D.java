package unnamed;

/** 2D float pair */
public final class Point2D {
	/** 좌표 x 해당 */
	public float x;
	/** 좌표 y 해당 */
	public float y;

	/**
	 * Only the third and fourth arguments are used; the first two are ignored.
	 */
	public Point2D(float shieldY, float skyStartY, float skyStartY2, float skyRollY) {
		this.x = skyStartY2;
		this.y = skyRollY;
	}
}
