/*
 * Story-panel button that, when activated, shows the "Click" message on its StoryPanel and then
 * calls onNavigate with Direction.Next.
 */
package unnamed;

final class NextButton2 extends ControlledSprite {

	/** The story panel. */
	private StoryPanel owner;

	NextButton2(final StoryPanel owner, final BaseScene baseScene, final float x, final float y, final String id) {
		super(baseScene, 286, 625, id);
		this.owner = owner;
	}

	@Override
	public final void onInit() {
		owner.showMessage("Click");
		owner.onNavigate(Direction.Next);
	}
}
