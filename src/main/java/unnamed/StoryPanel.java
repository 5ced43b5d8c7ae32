/*
 * Story stage list: four StoryItemBar rows share one stage table and show only the chapters the
 * player's story progress has reached, four per page, with the pager held in itemGroup. A
 * PlayerData listener calls refreshPage on data updates, and the pager buttons change page through
 * onNavigate.
 */
package unnamed;

import java.util.ArrayList;

public final class StoryPanel extends DeferredPanel {

	private Actor itemGroup;
	private ArrayList<LabelButton> itemBars;
	private SpriteText pageLabel;

	public StoryPanel(BaseScene resources) {
		TouchableSprite tag = new TouchableSprite(0, 106, "Main_Text_Story");
		tag.modifier.setWidth(480);
		attachChild(tag);

		itemGroup = new Actor();
		attachChild(itemGroup);
		itemBars = new ArrayList<LabelButton>();

		PlayerData.getInstance().addListener(new StoryPanelListener(this));
		// Row index k maps to stage k - 1, except index 0, which maps to 999.
		int[] stageID = { 999, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		for (int i = 0; i < 4; i++) {
			LabelButton story = new StoryItemBar(this, resources, 0, i * 110
					+ 186, "Main_ItemBar", i, stageID);
			attachChild(story);
			story.modifier.setWidth(480);
			itemBars.add(story);
		}

		ControlledSprite prevButton = new StoryPreviousButton(
				this, resources, 128, 625, "ArrowBtn");
		prevButton.setFlipped(true);
		itemGroup.attachChild(prevButton);
		itemGroup.attachChild(new NextButton2(
				this, resources, 286, 625, "ArrowBtn"));

		pageLabel = new SpriteText(223,635, "a", 30);
		pageLabel.setText("1");
		itemGroup.attachChild(pageLabel);
	}

	int page;

	public final void refreshPage() {
		if (PlayerData.getInstance().getStoryProgress() < 3) {
			// Below progress 3 the pager group is moved to x 480.
			itemGroup.setPosition(480, 0);
		} else {
			itemGroup.setPosition(0, 0);
		}
		for (int i = 0; i < 4; i++) {
			// Row i shows when page * 4 + i - 1 <= progress: at progress 2 on page 0 the values -1
			// to 2 all pass.
			if (page * 4 + i - 1 <= PlayerData.getInstance().getStoryProgress()) {
				itemBars.get(i).modifier.setWidth(480);
				itemBars.get(i).label
						.setText((String) activity
								.getResources()
								.getText(
										com.welmelor.warGame.R.string.tf_story1
												+ page * 4 + i));
			} else {
				itemBars.get(i).setPosition(480, itemBars.get(i).getY());
			}
		}
		pageLabel.setText((page + 1) + "");
	}

	public void onNavigate(Direction forward) {
		switch (forward) {
		case Next:
			// With progress 5, page 0 goes to 1 (4 <= 6) and page 1 wraps to 0 (8 > 6); Previous
			// from page 0 goes to 6 / 4 = 1.
			if ((page + 1) * 4 <= PlayerData.getInstance().getStoryProgress() + 1) {
				page++;
			} else {
				page = 0;
			}
			break;

		case Previous:
			if (page - 1 < 0) {
				page = (PlayerData.getInstance().getStoryProgress() + 1) / 4;
			} else {
				page--;
			}
			break;
		}
		refreshPage();
	}
}
