package unnamed;

/**
 * Supertype of AdVideoLoader.
 */
public abstract class AdVideoBase {
}
