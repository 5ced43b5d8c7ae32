package unnamed;

/**
 * Runs once, 1.5 s after the logo has handed over to the next scene. The logo scene has nothing
 * left to release by then, so it does nothing.
 */
final class PostLogoAction {
	static void run() {
	}
}
