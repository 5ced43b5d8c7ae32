/*
 * Runnable that, when run, tells its stored listener to register an extra ad click with the
 * argument "main".
 */
package unnamed;

final class ExtraClickTask implements Runnable
{
	private AdClickListener clickListener;
	
	ExtraClickTask(AdClickListener clickListener2)
	{
		clickListener = clickListener2;
	}
	
	@Override
	public final void run()
	{
		clickListener.extraClickAd("main");
	}
}
