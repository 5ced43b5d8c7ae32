package unnamed;

import java.util.Random;

/**
 * An int kept masked in memory (the game's anti-cheat): only read() gives the plain value.
 * toString and the String constructor use the plain value, as the save text does. As a Counter it
 * sorts by its value (troop lists in QuickSorter).
 */
public class MaskedInteger implements Counter {
	static final Random MASKS = new Random();

	private int mask;
	private int masked;

	public MaskedInteger() {
		this(0);
	}

	public MaskedInteger(int value) {
		write(value);
	}

	public MaskedInteger(String value) {
		assignFromString(value);
	}

	public final Integer read() {
		return masked ^ mask;
	}

	public final void write(int value) {
		mask = MASKS.nextInt();
		masked = value ^ mask;
	}

	public final void add(int delta) {
		write(read() + delta);
	}

	public final void assign(MaskedInteger other) {
		write(other.read());
	}

	public final void assign(int value) {
		write(value);
	}

	public final void assignFromString(String value) {
		write(Integer.parseInt(value));
	}

	@Override
	public final int getValue() {
		return read();
	}

	@Override
	public String toString() {
		return String.valueOf(read());
	}
}
