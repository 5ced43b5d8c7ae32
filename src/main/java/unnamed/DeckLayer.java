/*
 * Deck screen with two tabs. Tab mode 0 lists the player's used cards over a grid of empty card
 * boxes; mode 1 lists unused cards. buildCards rebuilds both button groups from PlayerData.
 * refreshPage shows the active group and only the current page of twelve, with page controls shown
 * only past one page. Showing the layer resets it to tab 0 and rebuilds; hiding it saves
 * PlayerData when dirty is set.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class DeckLayer
	extends DeferredPanel {

	private static DeckLayer instance;
	public TouchableSprite lordPanel;
	private PlayerData gameData;
	private ArrayList<ControlledSprite> deckCards;
	private ArrayList<ControlledSprite> lordCards;
	int pageIndex;
	int maxPageIndex;
	/**
	 * 0 selects useCardGroup and deckCards, 1 selects unuseCardGroup and lordCards; refreshPage
	 * picks both by this value.
	 */
	int tabMode;
	public MaskedInteger maxCardBoxes;
	public MaskedInteger visibleCardBoxes;
	/**
	 * Cleared each time the layer is shown; if it is true when the layer is hidden, PlayerData is
	 * saved.
	 */
	public boolean dirty;
	public AttachListener moveListener;
	public AttachListener moveEndListener;
	private MainScene mainScene;
	public ControlledSprite useTab;
	public ControlledSprite unuseTab;
	private Actor cardContainer;
	SpriteText pageLabel;
	/**
	 * clearGroups nulls both groups and buildCards recreates them through ensureGroups, so they
	 * are null only between those two steps.
	 */
	DeferredPanel useCardGroup;
	DeferredPanel unuseCardGroup;

	public DeckLayer() {
		DeckManager.getInstance();
		gameData = PlayerData.getInstance();
		deckCards = new ArrayList();
		lordCards = new ArrayList();
		pageIndex = 0;
		maxPageIndex = 0;
		tabMode = 0;
		maxCardBoxes = new MaskedInteger(0);
		visibleCardBoxes = new MaskedInteger(0);
		dirty = false;
		moveListener = new DeckMoveListener(this);
		moveEndListener = new DeckMoveEndListener(this);
		mainScene = MainScene.getInstance();
		TouchableSprite cardBoxTag = new TouchableSprite(200.0f, 106.0f, "CardBoxTag");
		cardBoxTag.modifier.alignCenter(480.0f);
		attachChild(cardBoxTag);
		useTab = new UseTabButton(this, mainScene, 0.0f, 85.0f, "UseTag");
		attachChild(useTab);
		unuseTab = new UnuseTabButton(this, mainScene, 398.0f, 85.0f, "UnuseTag");
		attachChild(unuseTab);
		cardContainer = new Actor();
		attachChild(cardContainer);
		pageLabel = new SpriteText(226.0f, 645.0f, "a", 30);
		pageLabel.setText("1");
		pageLabel.setLetterSpacing(480);
		cardContainer.attachChild(pageLabel);
		ControlledSprite prevButton = new PrevPageButton2(this, mainScene, 120.0f, 630.0f, "ArrowBtn");
		prevButton.setFlippedHorizontal(true);
		cardContainer.attachChild(prevButton);
		cardContainer.attachChild(new NextPageButton2(this, mainScene, 295.0f, 630.0f, "ArrowBtn"));
		useCardGroup = new DeferredPanel();
		attachChild(useCardGroup);
		unuseCardGroup = new DeferredPanel();
		attachChild(unuseCardGroup);
	}

	public static DeckLayer getInstance() {
		if (instance == null) {
			instance = new DeckLayer();
		}
		return instance;
	}

	private void ensureGroups() {
		if (useCardGroup == null) {
			useCardGroup = new DeferredPanel();
			attachChild(useCardGroup);
		}
		if (unuseCardGroup == null) {
			unuseCardGroup = new DeferredPanel();
			attachChild(unuseCardGroup);
		}
	}

	private void buildLordCards() {
		ensureGroups();
		lordCards.clear();
		int idx = 0;
		int pageItem = 0;
		int row = 0;
		int col = 0;
		for (StatPair stat : gameData.unusedCards) {
			ControlledSprite pm = new LordCardButton(this, mainScene, 0.0f, 0.0f, 100.0f, 141.0f, "Lord" + stat.getDefense(),
					stat, idx);
			// Four columns 105 apart and rows 147 apart: index 5 (col 1, row 1) lands at (137,
			// 329).
			pm.setPosition(32 + (col) * 105, 182 + (row) * 147);
			unuseCardGroup.attachChild(pm);
			lordCards.add(pm);
			idx++;
			pageItem++;
			// After twelve cards, three rows of four, the layout restarts at the first slot, so
			// every page shares the same twelve slots.
			if (pageItem >= 3 * 4) {
				pageItem = 0;
				row = 0;
				col = 0;
				continue;
			}
			if (col >= 3) {
				row++;
				col = 0;
			} else {
				col++;
			}
		}
	}

	/**
	 * Hides any earlier panel first, so only the latest 210 by 298 card image stays on screen.
	 */
	public void showLord(int lordId) {
		if (lordPanel != null) {
			lordPanel.hideOffscreenNow();
		}
		lordPanel = new TouchableSprite(130.0f, 250.0f, 210.0f, 298.0f, "Lord" + lordId);
		attachChild(lordPanel);
	}

	/**
	 * refreshPage then sets group visibility from tabMode, so callers must set tabMode first or
	 * the group passed here is hidden again.
	 */
	void switchGroup(Actor group) {
		if (useCardGroup != null) {
			useCardGroup.setVisible(false);
			useCardGroup.setPosition(-10000.0f, -10000.0f);
		}
		if (unuseCardGroup != null) {
			unuseCardGroup.setVisible(false);
			unuseCardGroup.setPosition(-10000.0f, -10000.0f);
		}
		group.setPosition(0.0f, 0.0f);
		group.setVisible(true);
		refreshPage();
	}

	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			tabMode = 0;
			dirty = false;
			clearGroups();
			switchGroup(useCardGroup);
			unuseTab.setPosition(398.0f, unuseTab.getY());
			useTab.setPosition(0.0f, useTab.getY());
		} else if (dirty) {
			PlayerData.getInstance().save();
			Log.e("DeckLayer", "Save!");
		}
	}

	void refreshPage() {
		ensureGroups();
		ArrayList<ControlledSprite> cards;
		if (tabMode == 0) {
			cards = deckCards;
		} else {
			cards = lordCards;
		}
		// Twelve or fewer cards fit on one page: page controls move offscreen and the page resets
		// to 0.
		if (cards.size() <= 3 * 4) {
			cardContainer.setVisible(false);
			cardContainer.setPosition(-10000.0f, -10000.0f);
			maxPageIndex = 0;
			pageIndex = 0;
		} else {
			cardContainer.setVisible(true);
			cardContainer.setPosition(0.0f, 0.0f);
			// E.g. 25 cards give (25 - 1) / 12 = 2, so pages 0 to 2; a larger pageIndex is clamped
			// down to 2.
			maxPageIndex = ((tabMode == 0 ? deckCards : lordCards).size() - 1) / (3 * 4);
			if (pageIndex > maxPageIndex) {
				pageIndex = maxPageIndex;
			}
			new PageNumberAction(this, 0.01f, false).start();
		}
		if (tabMode == 0) {
			useCardGroup.setVisible(true);
			useCardGroup.setPosition(0.0f, 0.0f);
			unuseCardGroup.setVisible(false);
			unuseCardGroup.setPosition(-1000.0f, -1000.0f);
		} else {
			unuseCardGroup.setVisible(true);
			unuseCardGroup.setPosition(0.0f, 0.0f);
			useCardGroup.setVisible(false);
			useCardGroup.setPosition(-1000.0f, -1000.0f);
		}
		// Hide every card, then show indices from pageIndex * 12 for up to twelve, stopping at the
		// list end: page 2 of 25 cards shows only index 24.
		for (ControlledSprite pm : cards) {
			pm.setVisible(false);
		}
		int i = pageIndex * (3 * 4);
		for (; i < (pageIndex + 1) * (3 * 4); i++) {
			if (i != cards.size()) {
				cards.get(i).setVisible(true);
			} else {
				break;
			}
		}
	}

	/**
	 * Disables touch on the old buttons and moves both groups offscreen, then nulls them so
	 * buildCards attaches fresh ones. Both groups must be non-null on entry.
	 */
	public final void clearGroups() {
		for (ControlledSprite pm : deckCards) {
			pm.setTouchEnabled(false);
		}
		for (ControlledSprite pm : lordCards) {
			pm.setTouchEnabled(false);
		}
		useCardGroup.hideOffscreen();
		unuseCardGroup.hideOffscreen();
		useCardGroup = null;
		unuseCardGroup = null;
		buildCards();
	}

	/**
	 * Puts the first min(12, used cards) used-card buttons at z 1 and all twelve empty boxes at z
	 * 0 in the same slots; after sortChildren the cards cover the boxes. It then rebuilds the
	 * unused cards and refreshes the page.
	 */
	public final void buildCards() {
		ensureGroups();
		deckCards.clear();
		int idx = 0;
		maxCardBoxes.write(12);
		int cardCount;
		// With 7 used cards, cardCount is 7, so five of the twelve boxes stay uncovered. The used
		// tab never holds more than 12 cards, so it never pages.
		if (maxCardBoxes.read().intValue() <= gameData.usedCards.size()) {
			cardCount = maxCardBoxes.read();
		} else {
			cardCount = gameData.usedCards.size();
		}
		visibleCardBoxes.write(cardCount);
		int pageItem = 0;
		int row = 0;
		int col = 0;
		for (int i = 0; i < cardCount; i++) {
			StatPair stat = gameData.usedCards.get(i);
			ControlledSprite pm = new LordSelectButton(this, mainScene, 0.0f, 0.0f, 100.0f, 141.0f, "Lord" + stat.getDefense(),
					stat, idx);
			pm.setPosition(32 + (col) * 105, 182 + (row) * 147);
			pm.setZIndex(1);
			useCardGroup.attachChild(pm);
			deckCards.add(pm);
			idx++;
			pageItem++;
			if (pageItem >= 3 * 4) {
				pageItem = 0;
				row = 0;
				col = 0;
				continue;
			}
			if (col >= 3) {
				row++;
				col = 0;
			} else {
				col++;
			}
		}
		pageItem = 0;
		row = 0;
		col = 0;
		for (int i = 0; i < maxCardBoxes.read().intValue(); i++) {
			ControlledSprite pm = new CardBoxButton(this, mainScene, 32 + (col) * 105, 182 + (row) * 147, 100.0f, 141.0f, "CardBox");
			pm.setZIndex(0);
			useCardGroup.attachChild(pm);
			pageItem++;
			if (pageItem >= 3 * 4) {
				pageItem = 0;
				row = 0;
				col = 0;
				continue;
			}
			if (col >= 3) {
				row++;
				col = 0;
			} else {
				col++;
			}
		}
		useCardGroup.sortChildren();
		buildLordCards();
		refreshPage();
	}

}
