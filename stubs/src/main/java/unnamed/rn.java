// Stand-in for Play Games' snapshot metadata change; only the empty change (a) is used.
package unnamed;

public final class rn {
	public static final rn a = new rn();
}
