/*
 * Same cleanup as CardSlotEndListener but after the 0.5 s fade that CardSlot2.onInit starts: clear
 * the slot, lower the count, reset the row at zero.
 */
package unnamed;

final class CardSlotFinishListener implements AttachListener
{
	private CardSlot2 slot;

	CardSlotFinishListener(CardSlot2 cardSlot)
	{
		super();
		slot = cardSlot;
	}

	@Override
	public final void onStarted(Event event, Object o)
	{
	}

	@Override
	public final void onFinished(Event event, Object o)
	{
		slot.clearSlot();
		CardSlot2 cs = slot;
		cs.owner.activeEffects -= 1;
		if (cs.owner.activeEffects == 0)
			cs.owner.effectIndex = 0;
	}
}
