// Stands in for the game engine: another name of Entity, the one HUDs use.
package unnamed;

public class GameScene extends Entity {
}
