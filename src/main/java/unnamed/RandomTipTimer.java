/*
 * Timer that, on each action, sets the attack overlay's tip label to a string from getString at
 * the base id plus a random offset.
 */
package unnamed;

final class RandomTipTimer extends TimedAction
{
	private AttackScene scene;
	
	RandomTipTimer(AttackScene scene, float duration)
	{
		// The period is fixed at 5 whatever duration is passed.
		super(5f);
		this.scene = scene;
	}

	@Override
	public void onAction()
	{
		scene.tipLabel.setText(scene.getString(2130968692 + RandomUtil.nextInt(0, 16)));		
	}
}
