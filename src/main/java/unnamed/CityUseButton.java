/*
 * Use/upgrade button on the town menu. In battle mode it hands the town card to BattleScene2 for 1
 * land. Otherwise it upgrades the town for the land and gold that CityMenuScene.showCity displays.
 * Checks run in this order: actions, a free town slot (battle only), land, then gold (upgrade
 * only). The first failure shows a message and stops. The constructor also builds the menu's
 * shared labels and counters into CityMenuScene's fields.
 */
package unnamed;

final class CityUseButton extends ControlledSprite {

    private CityMenuScene owner;

    CityUseButton(CityMenuScene owner, Entity parent, float x, float y, String id) {
        super(parent, 336.0F, 20.0F, id);
        this.owner = owner;
        // Built here, once the fields are set: the base constructor's onLoad comes too early.
        loadParts();
    }

    /**
     * @see ControlledSprite#onInit()
     */
    @Override
    public final void onInit() {
        // Running out of actions is the only failure that also closes the menu; the later failures
        // leave it open.
        if (owner.cardOwner.actions.read() <= 0) {
            ConfirmDialog.getInstance().showFailDialog();
            owner.hide();
            return;
        }
        // A result of -1 is treated as no free town slot; only playing a town in battle needs a
        // slot.
        if (owner.battleMode && owner.cardOwner.findEmptyTownSlot() == -1) {
            MessageDialog.getInstance().showMessage("沒有空位可以放置城鎮");
            return;
        }
        int i = owner.cardOwner.getFreeLand();
        Town town = owner.city;
        int k = Town.getTierBonus(owner.city.getLevel() + 1) - owner.city.getTierIndex();
        int land = 0;
        land = owner.battleMode ? 1 : k;
        // Example: 1 free land against an upgrade needing 2 fails here, while battle mode passes
        // with any free land of at least 1.
        if (i < land) {
            owner.playSound("Fail");
            if (owner.battleMode)
                MessageDialog.getInstance().showMessage("領土不足，無法使用");
            else
                MessageDialog.getInstance().showMessage("領土不足，無法升級");
            return;
        }
        if (owner.battleMode) {
            // Playing the town passes the card to the battle scene, sets the HUD to phase 0 and
            // closes the action scene.
            BattleScene2.getInstance().onCardClicked(owner.card);
            GameHud.getInstance().setPhase(0);
            ActionScene.getInstance().hide();
            StrategyHolder.getInstance().strategy.refreshView();
        } else {
            int j = owner.city.getNextLevel();
            if (owner.cardOwner.gold.read() < j) {
                owner.playSound("Fail");
                MessageDialog.getInstance().showMessage("金幣不足，無法升級");
                return;
            }
            // Only a successful playCard reloads the card face and refreshes the city view; the
            // menu is hidden below either way.
            if (owner.cardOwner.playCard(owner.card.getAttackValue(), -1)) {
                owner.currentCard.reloadFace();
                StrategyHolder.getInstance().strategy.refreshCity();
            }
        }
        owner.hide();
    }

    /**
     * Builds the button's labels.
     */
    private void loadParts() {
        // useText and lvUpText share one position and both forward touches here; showCity decides
        // which one is visible.
        owner.useText = new TouchableSprite(0.0F, 17F, "TextUse");
        attach(owner.useText);
        owner.useText.modifier.setHandler(this);
        owner.lvUpText = new TouchableSprite(0.0F, 17F, "TextLvUp");
        attach(owner.lvUpText);
        owner.lvUpText.modifier.setHandler(this);
        // Each box groups an icon with a count text at x 40. showCity sets the numbers and hides
        // coinBox in battle mode.
        owner.landBox = new Actor(38F, 80F);
        attach(owner.landBox);
        owner.coinBox = new Actor(38F, 120F);
        attach(owner.coinBox);
        TouchableSprite land = new TouchableSprite(0.0F, 0.0F, "LandIcon");
        owner.landBox.attach(land);
        owner.landCount = new SpriteText(40F, 5F, "a", 25);
        owner.landBox.attach(owner.landCount);
        TouchableSprite coin = new TouchableSprite(0.0F, 0.0F, "Coin");
        owner.coinBox.attach(coin);
        owner.coinCount = new SpriteText(40F, 5F, "a", 25);
        owner.coinBox.attach(owner.coinCount);
    }
}
