/*
 * Button at 128, 625 that sends "Click" to showMessage, then moves StoryPanel back one page,
 * wrapping as onNavigate decides.
 */
package unnamed;

final class StoryPreviousButton extends ControlledSprite {
	private StoryPanel parent;

	StoryPreviousButton(StoryPanel parent, BaseScene resources, float CX,
			float CY, String resource) {
		super(resources, 128, 625, resource);
		this.parent = parent;
	}

	@Override
	public void onInit() {
		parent.showMessage("Click");
		parent.onNavigate(Direction.Previous);
	}
}
