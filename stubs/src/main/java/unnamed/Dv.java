// Stand-in for the Google+ API entry (API token, scope, account name of the signed-in player).
package unnamed;

public final class Dv {
	public static final Object a = "plus-api";
	public static final Object b = "plus-scope";
	public static final Account c = new Account();

	public static final class Account {
		public String b(fA client) {
			return "local-player";
		}
	}
}
