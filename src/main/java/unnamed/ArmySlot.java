/*
 * One slot of the army panel: an army image chosen by count, and a transparent level-up button
 * carrying its label sprite.
 */
package unnamed;

final class ArmySlot extends Actor {

	final ArmyInfoScene owner;
	TouchableSprite armyImage;
	ControlledSprite levelUpButton;
	ActionPoints armyData;

	public ArmySlot(ArmyInfoScene scene, int index) {
		// Two columns 182 units apart and rows 204 apart, e.g. index 3 gives (1*182 + 82, 1*204 +
		// 97) = (264, 301).
		super(index % 2 * 182 + 82, index / 2 * 204 + 97);

		owner = scene;
		scene.attachChild(this);

		armyImage = new TouchableSprite(0, 0, "Army1");
		this.attachChild(armyImage);

		levelUpButton = new LevelUpButton(this, scene.root, 0, 0, armyImage
				.getLeft(), armyImage.getRight() + 70, "White");
		this.attachChild(levelUpButton);
		levelUpButton.setAlpha(0);

		TouchableSprite lvUpBg = new TouchableSprite(0,
				armyImage.getRight() + 8, 135, 55, "LvUpBtn");
		levelUpButton.attachChild(lvUpBg);
	}

	/**
	 * Replaces the image with "Army" plus the count, e.g. count 2 loads "Army2". Null data hides
	 * the level-up button and adds no new image.
	 */
	public final void setArmyData(ActionPoints data) {
		if (this.armyImage != null)
			this.armyImage.hideOffscreenNow();
		this.armyData = data;
		if (this.armyData == null)
			this.levelUpButton.setVisible(false);
		else {
			this.armyImage = new TouchableSprite(0, 0, "Army"
					+ this.armyData.getCount());
			this.attachChild(this.armyImage);
		}

	}

}
