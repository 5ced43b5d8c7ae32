// Stands in for the game engine: what a node runs each frame as a modifier (Modifier is the one kind).
package unnamed;

public interface EntityAction {
	/** Steps the modifier; returns the seconds it used. */
	float onUpdate(float seconds, SceneNode node);
	void reset();
	boolean isFinished();
}
