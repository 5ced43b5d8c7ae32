// Stands in for the game engine: the screen's orientation.
package unnamed;

public enum ScreenOrientation {
	PORTRAIT, LANDSCAPE
}
