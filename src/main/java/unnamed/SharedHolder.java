/*
 * Holds one static, publicly writable instance slot, initially null.
 */
package unnamed;

public final class SharedHolder {
    public static SharedHolder shared = null;
}
