/*
 * Layer choices for MainScene.openLayer; only four of them open anything there.
 */
package unnamed;

public enum LayerType {
	StoreLayer,
	QuestLayer,
	ShopLayer,
	MailLayer,
	BattleLayer,
	TokenShopLayer,
	ItemShopLayer,
	CardShopLayer,
	DeckLayer,
	AvatorLayer,
	RankLayer;
}
