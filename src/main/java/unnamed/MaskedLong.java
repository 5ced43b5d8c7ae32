package unnamed;

/**
 * A long kept masked in memory, like MaskedInteger; toString gives the plain value for the save text.
 */
public final class MaskedLong {
	private long mask;
	private long masked;

	public MaskedLong(long value) {
		mask = MaskedInteger.MASKS.nextLong();
		masked = value ^ mask;
	}

	@Override
	public String toString() {
		return String.valueOf(masked ^ mask);
	}
}
