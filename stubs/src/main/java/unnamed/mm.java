// Stand-in for the Drive API entry (API token and scope only).
package unnamed;

public final class mm {
	public static final Object a = "drive-api";
	public static final Object b = "drive-scope";
}
