/*
 * Button created by VersionListener for an outdated version. Pressing it closes the title builder
 * and shows its menu.
 */
package unnamed;

final class UpdateButton extends ControlledSprite 
{
	
	private VersionListener versionListener;
	
	UpdateButton(VersionListener versionListener, BaseScene scene,float px, float py, float w, float h, Sprite2 sprite) 
	{
		super(scene, px, py, w, h, sprite);
		this.versionListener = versionListener;
	}

	@Override
	public void onInit()
	{
		versionListener.builder.close();
		versionListener.builder.menu.show();
	}
	
	@Override
	public void onLoad()
	{
		new TypewriterText(this, "White20", "更新");
	}
	
}
