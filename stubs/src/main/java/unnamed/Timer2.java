// Stands in for the game engine: a value a label lays itself out by (a sprite gives its width).
package unnamed;

public interface Timer2 {
	float getValue();
}
