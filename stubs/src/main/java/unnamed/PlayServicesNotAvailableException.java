// Stand-in for Google Play services' "services not available" exception (callers name it in this
// package). It extends Exception, not IOException.
package unnamed;

public class PlayServicesNotAvailableException extends Exception {
}
