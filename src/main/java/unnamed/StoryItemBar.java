/*
 * One of the four story rows; a tap turns its slot on the current page into a stage ID and starts
 * that stage.
 */
package unnamed;

final class StoryItemBar extends LabelButton {

	private StoryPanel parent;
	private int slot;
	private final int[] items;

	StoryItemBar(StoryPanel parent, BaseScene resources, float CX,
			float CY, String resource, int s, int[] ia) {
		super(parent, resources, 0, CY, resource);
		this.parent = parent;
		items = ia;
		slot = s;
	}

	@Override
	public void onInit() {
		parent.showMessage("Click");
		// Index is page * 4 + slot: page 1, slot 2 reads items[6], which is stage 5 in
		// StoryPanel's table.
		int i = items[(parent.page * 4 + slot)];
		StageSelectScene.getInstance().selectStage(i);
		StageSelectScene.getInstance().startStage();
	}

}
