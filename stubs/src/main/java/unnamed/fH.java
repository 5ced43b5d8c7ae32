// Stand-in for Google Play services' Result (Play Games snapshots): b() is its status, whose e() tells
// success and c() gives the code (0 success, 4000 no such snapshot).
package unnamed;

public class fH {
	private final Status status;

	fH(int code) {
		status = new Status(code);
	}

	public Status b() {
		return status;
	}

	public static final class Status {
		private final int code;

		Status(int code) {
			this.code = code;
		}

		public boolean e() {
			return code == 0;
		}

		public int c() {
			return code;
		}
	}
}
