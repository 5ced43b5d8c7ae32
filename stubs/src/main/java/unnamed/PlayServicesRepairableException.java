// Stand-in for Google Play services' "services need repair" exception (callers name it in this
// package). It extends Exception, not IOException.
package unnamed;

public class PlayServicesRepairableException extends Exception {
}
