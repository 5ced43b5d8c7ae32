/*
 * Mail list screen: reloadMail builds one MailItem row per Mail in MailBox, refreshItems regroups
 * the rows and lays them out, and refreshPage shows the up to six rows of the current page. The
 * rows and the pager both sit inside itemGroup, so moving or hiding itemGroup takes both off
 * screen until resetPosition. pageIndex and maxPageIndex are shared with the two page buttons,
 * which change pageIndex and then call refreshPage.
 */
package unnamed;

import java.util.ArrayList;

public final class MailBox2 extends DeferredPanel {
	/**
	 * Single shared instance, built by getInstance on its first call.
	 */
	private static MailBox2 instance;

	/**
	 * Rows in display order after refreshItems; refreshPage indexes into it by page.
	 */
	private ArrayList<MailEntry> mailItems = new ArrayList<MailEntry>();
	/**
	 * Scratch copy that refreshItems uses while regrouping; it is empty again when that method
	 * returns.
	 */
	private ArrayList<MailEntry> visibleItems = new ArrayList<MailEntry>();
	int pageIndex = 0;
	int maxPageIndex = 0;

	private MainScene resources = MainScene.getInstance();
	private TypewriterText countLabel;
	public MailDetailPanel popup;
	Actor itemGroup;

	private Actor pageGroup;
	private SpriteText pageLabel;

	public MailBox2() {
		TouchableSprite tag = new TouchableSprite(200, 106, "MailTag");
		tag.modifier.setWidth(480);
		attachChild(tag);

		// Placeholder text; refreshItems rewrites it with the real count.
		countLabel = new TypewriterText(
				358, 114, "Bold20", "信件數 30/30");
		attachChild(countLabel);

		popup = new MailDetailPanel(resources);
		popup.setVisible(false);
		// The popup stays attached but is parked off screen until a mail is opened.
		popup.setPosition(-10000, -10000);
		attachChild(popup);

		mailItems.clear();
		visibleItems.clear();

		itemGroup = new Actor();
		attachChild(itemGroup);

		pageGroup = new Actor();
		itemGroup.attachChild(pageGroup);
		pageLabel = new SpriteText(223,630, "a", 30);
		pageLabel.setText("1");
		pageGroup.attachChild(pageLabel);
		ControlledSprite prevButton = new PreviousPageButton(
				this, resources, 128, 625, "ArrowBtn");
		prevButton.setFlipped(true);
		pageGroup.attachChild(prevButton);
		pageGroup.attachChild(new NextPageButton3(
				this, resources, 286, 625, "ArrowBtn"));
	}

	public static MailBox2 getInstance() {
		if (instance == null)
			instance = new MailBox2();
		return instance;
	}

	private void updateMaxPage() {
		// Six rows per page: 13 mails give (13 - 1) / 6 = 2, so pages 0 to 2; with 0 mails, -1 / 6
		// truncates to 0.
		maxPageIndex = (mailItems.size() - 1) / 6;
	}

	public final void removeMail(MailEntry mail) {
		// Hidden first because the row stays a child of itemGroup; it is only dropped from the
		// list.
		mail.setVisible(false);
		mailItems.remove(mail);
		refreshItems();
	}

	public final void reloadMail() {
		mailItems.clear();

		// The rows of the last load are hidden (which also drops their touch areas) and detached,
		// last first. Children of itemGroup that are not MailEntry, such as pageGroup, throw on the
		// cast. The empty catch skips them.
		for (int i = itemGroup.getChildCount() - 1; i >= 0; i--) {
			try {
				MailEntry entry = (MailEntry) itemGroup.getChild(i);
				entry.hideAll();
				entry.detachSelf();
			} catch (Exception exp) {
			}
		}

		ArrayList<Mail> mails = MailBox.getInstance().mails;
		for (int i = 0; i < mails.size(); i++) {
			MailItem mail = new MailItem(
					this, resources, mails.get(i));
			mailItems.add(mail);
			itemGroup.attachChild(mail);
		}
		updateMaxPage();
		refreshItems();
	}
	
	/**
	 * Undoes MailItem.onTick, which moved itemGroup off screen and hid it.
	 */
	public final void resetPosition() {
		itemGroup.setPosition(0, 0);
		itemGroup.setVisible(true);
	}

	public final void refreshItems() {
		countLabel.setText("信件數 " + mailItems.size() + "/30");

		visibleItems.clear();
		for (MailEntry m : mailItems) {
			visibleItems.add(m);
		}
		mailItems.clear();

		// unread mails first; within each group, those with a gift come first
		for (MailEntry m : visibleItems) {
			if (!m.isRead() && m.isGiftVisible()) {
				mailItems.add(m);
			}
		}

		for (MailEntry m : visibleItems) {
			if (!m.isRead() && !m.isGiftVisible()) {
				mailItems.add(m);
			}
		}

		for (MailEntry m : visibleItems) {
			if (m.isRead() && m.isGiftVisible()) {
				mailItems.add(m);
			}
		}

		for (MailEntry m : visibleItems) {
			if (m.isRead() && !m.isGiftVisible()) {
				mailItems.add(m);
			}
		}
		visibleItems.clear();

		// Row y repeats every six rows: index 7 gets 7 % 6 * 70 + 180 = 250, the second slot of
		// page 1.
		for (int i = 0; i < mailItems.size(); i++) {
			MailEntry entry = mailItems.get(i);
			entry.setPosition(23,
					i % 6 * 70 + 180);
			entry.updateReadState();
		}
		refreshPage();
	}

	public final void refreshPage() {
		// Six or fewer rows fit on one page, so the pager is parked off screen and both indexes
		// reset.
		if (mailItems.size() <= 6) {
			pageGroup.setVisible(false);
			pageGroup.setPosition(-10000, -10000);
			maxPageIndex = 0;
			pageIndex = 0;
		} else {
			pageGroup.setVisible(true);
			pageGroup.setPosition(0, 0);
			updateMaxPage();
			// Clamps after the list shrinks: on page 2 with only 12 mails left, maxPageIndex is 1
			// and pageIndex drops to 1.
			if (pageIndex > maxPageIndex) {
				pageIndex = maxPageIndex;
			}
			pageLabel.setText((pageIndex + 1) + "");
		}

		itemGroup.setVisible(true);
		for (MailEntry entry : mailItems) {
			entry.setVisible(false);
		}

		int startIndex = pageIndex * 6;
		// The slice stops at the list end: 13 rows on page 2 start at index 12 and stop when i
		// reaches 13.
		for (int i = startIndex; i < startIndex + 6; i++) {
			if (i != mailItems.size()) {
				mailItems.get(i).setVisible(true);
				mailItems.get(i).updateReadState();
			} else {
				break;
			}
		}
	}

	/** The mail being read, or null when none is open. */
	public final MailDetailPanel getCurrentPopup() {
		return popup.isVisible() ? popup : null;
	}
}
