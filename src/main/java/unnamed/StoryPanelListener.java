/*
 * Data listener that redraws StoryPanel's page on each data update and ignores time updates.
 */
package unnamed;

final class StoryPanelListener implements DataListener {

	private StoryPanel parent;

	StoryPanelListener(StoryPanel parent) {
		this.parent = parent;
	}

	@Override
	public final void onTimeUpdate() {
	}

	@Override
	public final void onDataUpdate() {
		parent.refreshPage();
	}
}
