package unnamed;

import java.util.Random;

/**
 * Random draws, bounds inclusive. Callers use several names for the same two draws; the aliases
 * below only forward.
 */
public final class RandomUtil {
	private static final Random random = new Random();

	public static int nextInt(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static float nextFloat(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	public static int random(int min, int max) { return nextInt(min, max); }
	public static int randomInt(int min, int max) { return nextInt(min, max); }
	public static int randomRange(int min, int max) { return nextInt(min, max); }
	public static int range(int min, int max) { return nextInt(min, max); }
	public static float random(float min, float max) { return nextFloat(min, max); }
	public static float randomFloat(float min, float max) { return nextFloat(min, max); }
	public static float randomRange(float min, float max) { return nextFloat(min, max); }

	/**
	 * Running totals: ends[i] = (values[0] + ... + values[i]) * factor.
	 */
	public static void sumInto(long[] values, long[] ends, long factor) {
		long sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i] * factor;
			ends[i] = sum;
		}
	}
}
