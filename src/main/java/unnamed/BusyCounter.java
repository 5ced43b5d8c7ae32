/*
 * Global busy counter; an adjustment that would go below zero clamps to zero, and any non-zero
 * count means busy.
 */
package unnamed;

public final class BusyCounter {

	private static int busyCount = 0;
	
	public static void adjustBusy(int adjust) {
		busyCount += adjust;
		if (busyCount < 0)
			busyCount = 0;
	}
	
	public static boolean isBusy() {
		return (busyCount != 0);
	}
}
