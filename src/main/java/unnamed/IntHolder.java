package unnamed;

/**
 * The name the card classes use for MaskedInteger.
 */
public final class IntHolder extends MaskedInteger {
	public IntHolder() {
	}

	public IntHolder(int value) {
		super(value);
	}
}
