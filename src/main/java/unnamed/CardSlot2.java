/*
 * One dark 180x40 notice strip with a text label, owned by a BattleScreen, whose visibility is its
 * busy flag. onInit fades strip and label out over 0.5 s, and the label fade's
 * CardSlotFinishListener then clears the slot and lowers the owner's notice count.
 */
package unnamed;

final class CardSlot2 extends ControlledSprite
{
	final BattleScreen owner;
	TypewriterText label;

	public CardSlot2(BattleScreen screen)
	{
		super(screen.root, 0f, 0f, 180, 40, "White");
		owner = screen;
		setPosition(-getLeft(), 0);
		setColor(0, 0, 0);
		setAlpha(0.75f);
		setVisible(false);
		label = new TypewriterText(this, "Bold20", "", 16);
		label.setCentreWidthFrom(this);
	}

	@Override
	public final void onInit()
	{
		label.clearActions();
		clearActions();
		addAction(new FadeAction(0.5f, getAlpha(), 0));
		label.addAction(new FadeAction(0.5f, label.getAlpha(), 0, new CardSlotFinishListener(this)));
	}

	/** A slot is taken while its message shows. */
	public final boolean isBusy()
	{
		return isVisible();
	}

	public final void clearSlot()
	{
		clearActions();
		label.clearActions();
		label.setText("");
		setVisible(false);
	}
}
