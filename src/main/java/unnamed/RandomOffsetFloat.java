package unnamed;

/**
 * A float kept masked in memory (its bits offset by a random mask, so it reads back exactly);
 * toString gives the plain value for the save text.
 */
public final class RandomOffsetFloat {
	private int mask;
	private int masked;

	public RandomOffsetFloat(float value) {
		mask = MaskedInteger.MASKS.nextInt();
		masked = Float.floatToRawIntBits(value) ^ mask;
	}

	@Override
	public String toString() {
		return String.valueOf(Float.intBitsToFloat(masked ^ mask));
	}
}
