// Stands in for the game engine: something that gives a value.
package unnamed;

public interface Timer2 {
	float getValue();
}
