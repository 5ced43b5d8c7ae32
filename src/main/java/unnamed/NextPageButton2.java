/*
 * Right page arrow: it increments pageIndex, wrapping past maxPageIndex to 0, then redraws. With
 * pages 0 to 2, a tap on page 2 goes to page 0.
 */
package unnamed;

final class NextPageButton2
	extends ControlledSprite {

	private DeckLayer deckLayer;

	NextPageButton2(DeckLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 295.0f, 630.0f, textureName);
		deckLayer = layer;
	}

	@Override
	public final void onInit() {
		deckLayer.showMessage("Click");
		DeckLayer layer = deckLayer;
		layer.pageIndex += 1;
		if (deckLayer.pageIndex > deckLayer.maxPageIndex) {
			deckLayer.pageIndex = 0;
		}
		deckLayer.refreshPage();
	}
}
