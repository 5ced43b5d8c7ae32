/*
 * Position setter and edge getters, whose meanings vary: for example, SpriteText's getLeft is its
 * width and its getRight is its height.
 */
package unnamed;

public interface BoundedItem {

	public abstract void setPosition(float x, float y);
	public abstract float getLeft();
	public abstract float getRight();
	public abstract float getTop();
	public abstract float getBottom();
	public abstract float getX();
	public abstract float getY();
}
