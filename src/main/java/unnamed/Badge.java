package unnamed;

/**
 * A small marker sprite (the "new" mark on an unread mail); MailEntry pulses and hides it.
 */
public final class Badge extends TouchableSprite {

	public Badge(float x, float y, Sprite2 region) {
		super(x, y, region);
	}
}
