/*
 * Controlled sprite that carries a TypewriterText label as a child; the label starts at uniform
 * scale 0 with max width 10 and is attached to the button.
 */
package unnamed;

public class LabelButton extends ControlledSprite {
	/** This button's label. */
	TypewriterText label = new TypewriterText(0, 40, "Bold30", 20);

	public LabelButton(StoryPanel parent, BaseScene baseScene, float x, float y, String id) {
		super(baseScene, x, y, id);
		label.setUniformScale(0);
		label.setMaxWidth(10);
		label.attachTo(this);
		addChild(label);
	}
}
