/*
 * Left page arrow: it decrements pageIndex, wrapping below 0 to maxPageIndex, then redraws. With
 * pages 0 to 2, a tap on page 0 goes to page 2.
 */
package unnamed;

final class PrevPageButton2
	extends ControlledSprite {

	private DeckLayer deckLayer;

	PrevPageButton2(DeckLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 120.0f, 630.0f, textureName);
		deckLayer = layer;
	}

	@Override
	public final void onInit() {
		deckLayer.showMessage("Click");
		DeckLayer layer = deckLayer;
		layer.pageIndex -= 1;
		if (deckLayer.pageIndex < 0) {
			deckLayer.pageIndex = deckLayer.maxPageIndex;
		}
		deckLayer.refreshPage();
	}
}
