// Stands in for the game engine: the one scene-graph node (position, size, scale, colour, children, modifiers).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class SceneNode implements ActionEvent, Holder, SizedShape {
	public ArrayList<SceneNode> children = new ArrayList<SceneNode>();
	public boolean visible = true;
	protected SceneNode parent;
	private final ArrayList<Modifier> modifiers = new ArrayList<Modifier>();
	private final ArrayList<FrameUpdateHandler> handlers = new ArrayList<FrameUpdateHandler>();
	private float x, y, width, height, baseWidth, baseHeight, rotation, alpha = 1, red = 1, green = 1, blue = 1;
	protected float scaleX = 1, scaleY = 1;
	private float scaleCenterX, scaleCenterY;
	private boolean flippedHorizontal, flippedVertical;
	private int zIndex, type;
	private long frame = -1;

	public SceneNode() { }

	public SceneNode(float x, float y) { this.x = x; this.y = y; }

	public SceneNode(float x, float y, float width, float height) {
		this(x, y);
		this.width = baseWidth = width;
		this.height = baseHeight = height;
		scaleCenterX = width / 2;
		scaleCenterY = height / 2;
	}

	/** Runs once a frame: update handlers, modifiers, then the children. */
	public void onUpdate(float seconds) {
		// Runs at most once per engine frame, even when reached twice; the engine's entity has no
		// such guard and updates on every call.
		if (frame == Engine.frame) return;
		frame = Engine.frame;
		onManagedUpdate(seconds);
	}

	protected void onManagedUpdate(float seconds) {
		for (FrameUpdateHandler h : new ArrayList<FrameUpdateHandler>(handlers)) h.onUpdate(seconds);
		for (Modifier m : new ArrayList<Modifier>(modifiers)) {
			m.onUpdate(seconds, this);
			if (m.isFinished()) modifiers.remove(m);
		}
		for (SceneNode c : new ArrayList<SceneNode>(children)) c.onUpdate(seconds);
	}

	public void registerUpdateHandler(FrameUpdateHandler h) { handlers.add(h); }
	public void unregisterUpdateHandler(FrameUpdateHandler h) { handlers.remove(h); }
	public final void registerHandler(FrameUpdateHandler h) { registerUpdateHandler(h); }
	public final void unregisterHandler(FrameUpdateHandler h) { unregisterUpdateHandler(h); }

	public void attachChild(ActionEvent child) {
		SceneNode n = (SceneNode) child;
		if (n.parent != null) n.parent.children.remove(n);
		n.parent = this;
		children.add(n);
	}
	public final void addChild(ActionEvent child) { attachChild(child); }
	public final void attach(ActionEvent child) { attachChild(child); }
	public final void attachEntity(ActionEvent child) { attachChild(child); }
	public boolean detachChild(ActionEvent child) {
		SceneNode n = (SceneNode) child;
		if (!children.remove(n)) return false;
		n.parent = null;
		return true;
	}
	public void detachChildren() {
		for (SceneNode c : children) c.parent = null;
		children.clear();
	}
	public final void clearChildren() { detachChildren(); }
	public boolean detachSelf() { return parent != null && parent.detachChild(this); }
	public final boolean detach() { return detachSelf(); }
	public final SceneNode getParent() { return parent; }
	public final SceneNode getChild(int i) { return children.get(i); }
	public final int getChildCount() { return children.size(); }
	public final void sortChildren() {
		Collections.sort(children, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
	}

	/**
	 * The modifier is reset before it is added; the engine's registerEntityModifier adds it as it
	 * stands.
	 */
	public void addModifier(Modifier m) { m.reset(); modifiers.add(m); }
	public final void addAction(Modifier m) { addModifier(m); }
	public final void addEffect(Modifier m) { addModifier(m); }
	public final void addEntity(Modifier m) { addModifier(m); }
	public final void registerModifier(Modifier m) { addModifier(m); }
	public final void runAction(Modifier m) { addModifier(m); }
	public final void moveBy(Modifier m) { addModifier(m); }
	public final java.util.List<Modifier> getModifiers() { return modifiers; }
	protected void onModifiersChanged() { }
	public final boolean removeModifier(Modifier m) { return modifiers.remove(m); }
	public void clearModifiers() { modifiers.clear(); }
	public final void clearEffects() { clearModifiers(); }
	public final void clearActions() { clearModifiers(); }
	public final void stopActions() { clearModifiers(); }
	public final void clearEntityModifiers() { clearModifiers(); }

	/**
	 * Position and children are left as they are and the modifiers are dropped, whereas the
	 * engine's reset also restores the initial position, resets each child and resets the
	 * modifiers rather than removing them.
	 */
	public void reset() {
		visible = true;
		rotation = 0;
		alpha = red = green = blue = scaleX = scaleY = 1;
		clearModifiers();
	}

	public void setPosition(float x, float y) { this.x = x; this.y = y; }
	public void setX(float x) { setPosition(x, y); }
	public void setY(float y) { setPosition(x, y); }
	public float getX() { return x; }
	public float getY() { return y; }
	/** Position in the scene: the sum of the parents' positions. */
	public final float getSceneX() { return parent == null ? x : parent.getSceneX() + x; }
	public final float getSceneY() { return parent == null ? y : parent.getSceneY() + y; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setWidth(float w) { width = w; }
	public void setHeight(float h) { height = h; }
	public float getBaseWidth() { return baseWidth; }
	public float getBaseHeight() { return baseHeight; }
	/** The game reads these four as sizes: width, height, then both scaled. */
	public float getLeft() { return getWidth(); }
	public float getRight() { return getHeight(); }
	public float getTop() { return getWidth() * scaleX; }
	public float getBottom() { return getHeight() * scaleY; }

	public boolean isVisible() { return visible; }
	public void setVisible(boolean v) { visible = v; }
	public final void setZIndex(int z) { zIndex = z; }
	public final int getZIndex() { return zIndex; }
	public final void setType(int t) { type = t; }
	public final int getType() { return type; }

	public void setScale(float s) { scaleX = scaleY = s; }
	public SceneNode setUniformScale(float s) { setScale(s); return this; }
	public final void setScale(float sx, float sy) { scaleX = sx; scaleY = sy; }
	public final void setScaleX(float s) { scaleX = s; }
	public final void setScaleY(float s) { scaleY = s; }
	public final float getScale() { return scaleX; }
	public final float getScaleX() { return scaleX; }
	public final float getScaleY() { return scaleY; }
	public final void setScaleCenter(float cx, float cy) { scaleCenterX = cx; scaleCenterY = cy; }
	public final void setScaleCenterX(float cx) { scaleCenterX = cx; }
	public final void setScaleCenterY(float cy) { scaleCenterY = cy; }
	public final void setRotation(float r) { rotation = r; }
	public final float getRotation() { return rotation; }
	public void setAlpha(float a) { alpha = a; }
	public final float getAlpha() { return alpha; }
	public void setColor(float r, float g, float b) { red = r; green = g; blue = b; }
	public void setRgb(float r, float g, float b) { setColor(r, g, b); }
	public final void setTint(float r, float g, float b) { setColor(r, g, b); }
	public final void setRgba(float r, float g, float b, float a) { setColor(r, g, b); setAlpha(a); }
	public final float getRed() { return red; }
	public final float getGreen() { return green; }
	public final float getBlue() { return blue; }
	public final void setFlippedHorizontal(boolean f) { flippedHorizontal = f; }
	public final void setFlippedVertical(boolean f) { flippedVertical = f; }
	public void setFlipped(boolean f) { flippedHorizontal = f; }
	public final boolean isFlippedHorizontal() { return flippedHorizontal; }
	/**
	 * Does nothing here; the engine's shapes keep these blend factors and draw with them.
	 */
	public void setBlendFunction(int src, int dst) { }

	/** A point of this node in the scene: each node scales about its scale centre, then moves by its position, up through the parents. */
	public final float[] convertLocalToSceneCoordinates(float lx, float ly) {
		// Rotation and flips are not applied here, unlike the engine, whose local-to-scene
		// transform includes the rotation.
		float[] p = { x + scaleCenterX + (lx - scaleCenterX) * scaleX, y + scaleCenterY + (ly - scaleCenterY) * scaleY };
		return parent == null ? p : parent.convertLocalToSceneCoordinates(p[0], p[1]);
	}

	/** Hit test in scene coordinates, on the box the node is shown at. */
	public boolean contains(float px, float py) {
		// The box is axis-aligned between two converted corners, so a rotated node is tested as if
		// unrotated.
		float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(width, height);
		return px >= a[0] && py >= a[1] && px < b[0] && py < b[1];
	}

	public boolean onAreaTouched(TouchEvent2 event, float localX, float localY) { return false; }
}
