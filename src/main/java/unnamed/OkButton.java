package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * Closes the battle result: the battle music returns to full volume and the battle HUD hides.
 */
final class OkButton extends ControlledSprite
{
	private final BattleScene scene;

	OkButton(BattleScene scene, Entity root, float x, float y, String texture)
	{
		super(root, x, y, texture);
		this.scene = scene;
	}

	@Override
	public final void onInit()
	{
		scene.playSound("Click");
		YoActivity.instance.getMusic("Battle").setVolume(1.0F);
		scene.stopCards();
		scene.hide();
	}
}
