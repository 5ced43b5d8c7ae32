/*
 * Ends a notice after its long fade: clears the slot, lowers activeEffects, and sends effectIndex
 * back to row 0 once no notice is left.
 */
package unnamed;

final class CardSlotEndListener implements AttachListener
{
	private CardSlot2 slot;

	CardSlotEndListener(CardSlot2 cardSlot)
	{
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
		slot.owner.activeEffects--;
		if (slot.owner.activeEffects == 0)
			slot.owner.effectIndex = 0;
	}
	
}
