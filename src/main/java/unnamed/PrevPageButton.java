/*
 * Left arrow of EmotionSelector: it sends Click to showMessage, steps pageIndex back, wrapping 0
 * to 1, and shows that page.
 */
package unnamed;

final class PrevPageButton extends ControlledSprite
{
    private EmotionSelector selector;

    PrevPageButton(final EmotionSelector selector, final Entity entity, final float x, final float y, final String s) {
        super(entity, 335.0f, -17.0f, s);
        this.selector = selector;
    }

    @Override
    public final void onInit() {
        this.selector.showMessage("Click");
        --this.selector.pageIndex;
        // Two pages, so stepping back from 0 lands on 1.
        if (this.selector.pageIndex < 0) {
            this.selector.pageIndex = 1;
        }
        this.selector.selectPage(this.selector.pageIndex);
    }
}
