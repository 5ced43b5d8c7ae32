package unnamed;

/**
 * How long a slide takes: the distance at the given speed, but never less than the minimum.
 */
final class TravelTime {
	private TravelTime() { }

	static float compute(float speed, float minimum, float distance) {
		return Math.max(minimum, Math.abs(distance) / speed);
	}
}
