package unnamed;

/**
 * The full-screen backdrop of the battle HUD: it takes every tap, so the board below can't be
 * touched while a battle is shown.
 */
final class IntroBackground extends ControlledSprite
{
	IntroBackground(BattleScene scene, Entity root, float x, float y, String texture)
	{
		super(root, x, y, texture);
	}
}
