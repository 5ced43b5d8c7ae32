/*
 * OK button of the intro: onInit fades itself and the intro text over 0.75 s, and the text fade's
 * listener, OkButtonClickListener, continues the exit.
 */
package unnamed;

final class OkButton2 extends ControlledSprite
{
	IntroTextTimer timer;
	private final TypewriterText label;
	private final TouchableSprite background;

	OkButton2(IntroTextTimer timr, Entity parent, float x, float y, String tex, TypewriterText label, TouchableSprite background)
	{
		super(parent, 0, 500, tex);
		this.timer = timr;
		this.label = label;
		this.background = background;
	}

	@Override
	public final void onInit()
	{
		this.addAction(new FadeAction(0.75f, 1, 0));
		label.addAction(new FadeAction(0.75f, 1, 0, new OkButtonClickListener(this, label, background, this)));
	}
}
