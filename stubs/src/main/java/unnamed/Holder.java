// Stands in for the game engine: a shape that can be a touch area.
package unnamed;

public interface Holder extends TouchEvent, SizedShape {
	boolean isVisible();
	void setPosition(float x, float y);
	void attachChild(ActionEvent child);
}
