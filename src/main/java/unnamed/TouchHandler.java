/*
 * Turns touch events on an entity into listener callbacks: press, move, release, drag-out, and a
 * click when the release is less than 25 units from the press on both axes. The constructor
 * registers the entity as a touch area on the managing entity, and setRegistered adds or removes
 * it only when the state changes. setActive(false) saves the entity's position and moves it to
 * (-100000,-100000); setActive(true) moves it back. updatePosition replaces the saved position.
 */
package unnamed;

public final class TouchHandler {
    private Holder entity;
    private Entity manager;
    private SceneListener listener;

    public TouchHandler(Entity scene, Holder entity, SceneListener listener) {
        this.entity = entity;
        this.listener = listener;
        this.manager = scene;
        setRegistered(true);
        return;
    }

    public final void setActive(boolean active) {
        // Does nothing when isVisible() already equals active.
        if (this.entity.isVisible() != active) {
            if (active) {
                this.suspended = false;
                // Restores the position saved on deactivation or by updatePosition.
                this.entity.setPosition(this.downX, this.downY);
            } else {
                float aX = this.entity.getX();
                float aY = this.entity.getY();
                this.entity.setPosition(-100000.0f, -100000.0f);
                this.suspended = true;
                this.downX = aX;
                this.downY = aY;
            }
        }
    }

    /**
     * Position that setActive(true) restores.
     */
    private float downX;
    private float downY;
    private boolean registered = false;
    /**
     * Where the current press started. It is moved far away once a move goes beyond 25 units, so
     * that press cannot become a click.
     */
    private Vector2 downPoint = new Vector2();
    private boolean pressed = false;
    /**
     * Only ever true, so every event is reported as consumed.
     */
    private boolean consumed = true;
    /**
     * When false, events trigger no callbacks but still return consumed.
     */
    private boolean touchEnabled = true;
    private Vector2 currentPoint = new Vector2();
    private boolean suspended;

    /**
     * Returns true unless setActive(false) has suspended the handler.
     */
    public final boolean updatePosition(float x, float y) {
        this.downX = x;
        this.downY = y;
        return !this.suspended;
    }

    public final boolean onTouchEvent(TouchEvent2 event, float x, float y) {
        if (this.touchEnabled) {
            switch (event.getAction()) {
                // Records the press point and arms a click.
                case 0:
                    this.pressed = true;
                    this.downPoint.x = x;
                    this.downPoint.y = y;
                    this.listener.onPress();
                    break;
                case 1:
                    this.currentPoint.x = x;
                    this.currentPoint.y = y;
                    if (this.pressed) {
                        this.pressed = false;
                        // A press down at (100,100) and released at (120,90) clicks; released at
                        // (130,100) it does not.
                        if (Math.abs(this.downPoint.x - this.currentPoint.x) < 25.0f && Math.abs(this.downPoint.y - this.currentPoint.y) < 25.0f) {
                            this.listener.onClick();
                        }
                    }
                    this.pressed = false;
                    // onRelease fires on every action 1, whether or not a press was armed.
                    this.listener.onRelease();
                    break;
                case 2:
                    this.currentPoint.x = x;
                    this.currentPoint.y = y;
                    this.listener.onMove();
                    // Moving more than 25 on either axis cancels the press. At exactly 25 the
                    // press stays armed, but a release there still does not click.
                    if (Math.abs(this.downPoint.x - this.currentPoint.x) > 25.0f || Math.abs(this.downPoint.y - this.currentPoint.y) > 25.0f) {
                        this.downPoint.x = -1000000.0f;
                        this.downPoint.y = -1000000.0f;
                        this.pressed = false;
                    }
                    // Once the press is cancelled, onDragOut fires on every move, including moves
                    // with no earlier press.
                    if (!this.pressed) {
                        this.listener.onDragOut();
                    }
                    break;
            }
        }
        return this.consumed;
    }

    /**
     * Repeated calls with the same value neither register nor unregister twice.
     */
    public final void setRegistered(boolean isRegistered) {
        if (isRegistered) {
            if (!this.registered) {
                this.registered = true;
                this.manager.registerTouchArea(this.entity);
            }
        } else if (this.registered) {
            this.registered = false;
            this.manager.unregisterTouchArea(this.entity);
        }
    }
}
