// Stands in for the game engine: another name of TouchListener.
package unnamed;

public interface SceneTouchListener extends TouchListener {
}
