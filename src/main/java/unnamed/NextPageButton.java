/*
 * Right arrow of EmotionSelector: it sends Click to showMessage, advances pageIndex, wrapping 1 to
 * 0, and shows that page.
 */
package unnamed;

final class NextPageButton extends ControlledSprite
{
    private EmotionSelector selector;

    NextPageButton(final EmotionSelector selector, final Entity entity, final float x, final float y, final String s) {
        super(entity, 335.0f, 55.0f, s);
        this.selector = selector;
    }

    @Override
    public final void onInit() {
        this.selector.showMessage("Click");
        ++this.selector.pageIndex;
        // Only pages 0 and 1 exist.
        if (this.selector.pageIndex > 1) {
            this.selector.pageIndex = 0;
        }
        this.selector.selectPage(this.selector.pageIndex);
    }
}
