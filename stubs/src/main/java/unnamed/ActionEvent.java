// Stands in for the game engine: what every node of the scene graph offers.
package unnamed;

public interface ActionEvent {
	void setPosition(float x, float y);
	void setVisible(boolean visible);
	boolean detachSelf();
	boolean detach();
	void setType(int type);
}
