/*
 * Timed AI step that, when it fires, marks the card's attack value as the attacked card on the
 * owner's opponent board and then finishes.
 */
package unnamed;

final class CastCardAction extends TimedAction
{
    private SuperAi owner;
    private final BattleCardSprite card;

    CastCardAction(SuperAi owner, float duration, boolean inverted, BattleCardSprite card)
    {
        super(duration, false);

        this.owner = owner;
        this.card = card;
    }

    @Override
    public final void onAction()
    {
        owner.opponent.selectAttackedCard(card.getAttackValue());
        
        finish();
    }
}
