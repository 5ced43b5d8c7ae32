// Stands in for the game engine: a modifier as its listeners see it.
package unnamed;

public interface Event {
}
