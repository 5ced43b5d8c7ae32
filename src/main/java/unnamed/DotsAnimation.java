/*
 * While the attack overlay shows, each tick either adds a dot to the title or replaces the title
 * with a string from getString at the base id plus a random offset.
 */
package unnamed;

final class DotsAnimation extends TimedAction
{
	private AttackScene scene;

	DotsAnimation(AttackScene scene, float duration)
	{
		super(duration);
		this.scene = scene;
	}

	@Override
	public void onAction()
	{
		int len = scene.titleLabel.getText().length();
		// && binds tighter than ||. Under 6 characters a dot is always added; from 6 to 9 a dot is
		// added unless the draw is 1; at 10 or more the title is replaced.
		if (len < 6 || RandomUtil.nextInt(0, 2) != 1 && len < 10)
			scene.titleLabel.setText(scene.titleLabel.getText() + ".");						
		else
			scene.titleLabel.setText(scene.getString(2130968630 + RandomUtil.nextInt(0, 16)));
	}
}
