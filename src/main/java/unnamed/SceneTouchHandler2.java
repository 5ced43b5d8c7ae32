/*
 * Touch handler for the battle scene that turns a short press and release into a tap. A press
 * stores its point in the scene's whiteOverlay sprite; a release near that point is offered first
 * to the two players' cards, then to the lord slots, then to the town slots. On a slot during the
 * player's turn, it opens a ConfirmDialog whose callback uses a card, or buys one and places it,
 * or it shows a message saying why it can't.
 */
package unnamed;

final class SceneTouchHandler2 implements TouchListener {
	private BattleScene2 owner;

	SceneTouchHandler2(BattleScene2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onSceneTouchEvent(Entity selected, TouchEvent2 sceneTouchEvent) {
		boolean hit = false;
		
		switch (sceneTouchEvent.getAction()) {
			// Action 0: the press hides the turn notice and records its point as whiteOverlay's
			// position, which serves below as both the start point and the hit probe.
			case 0:
				TurnScreen.getInstance().hideYourTurn();
				owner.whiteOverlay.setPosition(sceneTouchEvent.getX(), sceneTouchEvent.getY());
				break;
			case 1:
				float deltaX = Math.abs(sceneTouchEvent.getX() - owner.whiteOverlay.getX());
				float deltaY = Math.abs(sceneTouchEvent.getY() - owner.whiteOverlay.getY());

				// A release counts as a tap only within 10 of the press on both axes: a press at
				// (100, 200) and a release at (108, 195) give deltas of 8 and 5, which is a tap,
				// while a release at (115, 200) gives 15 and is ignored.
				if (deltaX <= 10 && deltaY <= 10) {
					// Taps are ignored while a card is selected.
					if (owner.selectedCard == null) {
						GameMgr gameMgr = GameMgr.getInstance();
						TouchableSprite touched = owner.whiteOverlay;
						// Cards are tried only when no white scene is showing and the scene is
						// idle, player A before player B; a card hit skips the slot checks.
						if (touched != null && !WhiteScene.getInstance().isShowing() && owner.isIdle()) {
							hit = gameMgr.playerA.handleTouch(touched);
							if (!hit) {
								hit = gameMgr.playerB.handleTouch(touched);
							}
						}

						if (!hit) {
							boolean foundTarget = false;
							
							// Check lord slots
							for (int hashKey = 0; hashKey < owner.enemySlotBgs.size(); hashKey++) {
								TouchableSprite slot = owner.enemySlotBgs.get(hashKey);

								if (slot.hitTest(owner.whiteOverlay)) {
									owner.setActionEnabled(true);
									
									final PlayerBoard leaderDeck = GameMgr.getInstance().playerA;
									final BattleCardSprite leaderCard = leaderDeck.findFirstLordCard();
									final int slotIndex = hashKey;
									
									// Outside the player's turn, a hit slot only enables actions.
									if (GameMgr.getInstance().isMyTurn) {
										int actionPoints = leaderDeck.getActionPoints();
										
										// With positive action points, every combination ends in a
										// dialog or a message. For example, no lord card, a hand
										// of 5, 2 action points, strategy 1 and reputation 1 opens
										// the buy dialog; the same with 1 action point shows the
										// no-lord-card message.
										if (actionPoints <= 0) {
											ConfirmDialog.getInstance().showFailDialog();
										}
										else if (leaderCard != null && leaderDeck.getFreeReputation() > 0) {
											foundTarget = true;
											DialogCallback leaderCallback = new UseLeaderCardCallback(this, leaderDeck, leaderCard, slotIndex);
											ConfirmDialog.getInstance().show("使用領主卡?", leaderCallback);
										}
										else if (leaderDeck.hand.size() < 6 && leaderDeck.getActionPoints() >= 2 && leaderDeck.getStrategyPoints() > 0 && leaderDeck.getFreeReputation() > 0) {
											// Buying needs at least 2 action points and fewer than
											// 6 cards in hand; this branch and the message
											// branches leave foundTarget false.
											DialogCallback buyLeaderCallback = new BuyAndUseLeaderCallback(this, leaderDeck, slotIndex);
											ConfirmDialog.getInstance().show("購買並使用領主卡?\n(需花費2點行動值)", buyLeaderCallback);
										}
										else if (leaderDeck.getStrategyPoints() <= 0) {
											MessageDialog.getInstance().showMessage("金幣不足\n無法購買領主。");
										}
										else if (leaderDeck.getFreeReputation() <= 0) {
											MessageDialog.getInstance().showMessage("威望不足\n無法招募領主。");
										}
										else if (leaderCard == null) {
											MessageDialog.getInstance().showMessage("沒有領主卡\n無法放置領主。");
										}
									}

									break;
								}
							}
							
							// Town slots are checked unless the lord card dialog was shown
							if (!foundTarget) {
								// Town slots go through the same order of checks, with free land
								// in place of reputation; when action points are at zero, the
								// "Fail" sound also plays.
								for (int hashKey = 0; hashKey < owner.playerSlotBgs.size(); hashKey++) {
									TouchableSprite slot = owner.playerSlotBgs.get(hashKey);

									if (slot.hitTest(owner.whiteOverlay)) {
										owner.setActionEnabled(true);
										
										final PlayerBoard townDeck = GameMgr.getInstance().playerA;
										final BattleCardSprite townCard = townDeck.findFirstTownCard();
										final int slotIndex = hashKey;

										if (GameMgr.getInstance().isMyTurn) {
											int actionPoints = townDeck.getActionPoints();
											if (actionPoints <= 0) {
												owner.playMusic("Fail");
												ConfirmDialog.getInstance().showFailDialog();
											}
											else if (townCard != null && townDeck.getFreeLand() > 0) {
												DialogCallback wallCallback = new UseWallCardCallback(this, townDeck, townCard, slotIndex);
												ConfirmDialog.getInstance().show("使用城鎮卡?", wallCallback);
											}
											else if (townDeck.hand.size() < 6 && townDeck.getActionPoints() >= 2 && townDeck.getStrategyPoints() > 0 && townDeck.getFreeLand() > 0) {
												DialogCallback buyWallCallback = new BuyAndUseWallCallback(this, townDeck, slotIndex);
												ConfirmDialog.getInstance().show("購買並使用城鎮卡?\n(需花費2點行動值)", buyWallCallback);
											}
											else if (townDeck.getStrategyPoints() <= 0) {
												MessageDialog.getInstance().showMessage("金幣不足\n無法購買城鎮。");
											}
											else if (townDeck.getFreeLand() <= 0) {
												MessageDialog.getInstance().showMessage("領土不足\n無法建設城鎮。");
											}
											else if (townCard == null) {
												MessageDialog.getInstance().showMessage("沒有城鎮卡\n無法放置城鎮。");
											}
										}
										break;
									}
								}
							}
						}
					}
				}
				
				break;
			// Any other action code is ignored.
			default:
				break;
		}

		// Every event is reported as handled, whatever the outcome.
		return true;
	}
}
