/*
 * Touch control on the timer panel: onInit flips BattleScreen.enabled and passes the new value to
 * setWarning.
 */
package unnamed;

final class AlarmToggleButton extends ControlledSprite
{
	private BattleScreen owner;

	AlarmToggleButton(BattleScreen screen, Entity ce, float x, float y, float w, float h, String tex)
	{
		super(ce, 0, -10, w, h, tex);
		owner = screen;
	}

	@Override
	public final void onInit()
	{
		owner.enabled = !owner.enabled;
		owner.setWarning(owner.enabled);
	}
}
