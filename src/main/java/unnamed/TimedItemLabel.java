/*
 * Label for a timed shop item, ExpDouble or SPInfinite, that shows its remaining time. refresh
 * reads the expiry from PlayerData and keeps the label hidden when there is none or the interval
 * is not positive. Otherwise it shows whole days, else hours, else minutes.
 */
package unnamed;

final class TimedItemLabel
	extends Actor {

	private ShopProduct product;
	private TypewriterText titleText;
	private TypewriterText valueText;

	TimedItemLabel(BattleLayer layer, float x, float y, ShopProduct shopProduct) {
		setPosition(x, 110.0f);
		product = shopProduct;
		titleText = new TypewriterText(0.0f, 0.0f, "Bold20", 10);
		attachChild(titleText);
		valueText = new TypewriterText(0.0f, 0.0f, "Bold20", 10);
		attachChild(valueText);
		setVisible(false);
		switch (product) {
			case ExpDouble:
				titleText.setText("經驗加倍:");
				break;
			case SPInfinite:
				titleText.setText("體力無限:");
				break;
		}
	}

	public final void refresh() {
		String expireDate = PlayerData.getInstance().getExpireDate(product);
		if (expireDate == null) {
			setVisible(false);
		} else {
			String diff = PlayerData.getInstance().getDateString();
			DateUtil.getInstance();
			long interval = DateUtil.diffInUnits(12, expireDate, diff, 0);
			if (interval <= 0L) {
				setVisible(false);
			} else {
				setVisible(true);
				// interval is treated as minutes: 1500 gives 25 hours and 1 day, so the day text;
				// 90 gives 0 days and 1 hour; 45 falls through to minutes.
				int ti = (int) (interval / 60L);
				int tj = (int) (interval / 60L / 24L);
				int tk = (int) interval;
				if (tj > 0) {
					valueText.setText(tj + "天");
				} else if (ti > 0) {
					valueText.setText(ti + "小時");
				} else {
					valueText.setText(tk + "分");
				}
				valueText.setPosition(titleText.getLeft(), titleText.getY());
			}
		}
	}
}
