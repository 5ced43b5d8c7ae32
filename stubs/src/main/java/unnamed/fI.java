// Stand-in for Google Play services' ResultCallback: told the result of a PendingResult.
package unnamed;

public interface fI {
	void a(fH result);
}
