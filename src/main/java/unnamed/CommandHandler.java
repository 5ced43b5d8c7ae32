package unnamed;

import android.util.Log;

/**
 * Handles the game server's commands, "Name!a#b": the room replies (NewRoom!id, RoomError!), the
 * match (Start!1 when this side moves first, Start!0 otherwise), and the opponent's commands the
 * server relays. They are played on the opponent's board (playerB), whose methods show them on
 * BattleScreen; a card is named by its id, which is the same on both devices (CardData numbers the
 * cards afresh each battle).
 */
final class CommandHandler {
	static CommandHandler instance;

	final void handle(String cmd) {
		int mark = cmd.indexOf('!');
		String name = mark < 0 ? cmd : cmd.substring(0, mark);
		String[] args = mark < 0 ? new String[0] : cmd.substring(mark + 1).split("#");
		int a = number(args, 0);
		EffectManager client = EffectManager.getInstance();
		BattleScreen screen = BattleScreen.getInstance();
		PlayerBoard opponent = GameMgr.getInstance().playerB;
		switch (name) {
			case "NewRoom":
				BattleLayer.getInstance().setRoomId(args[0]);
				break;
			case "RoomError":
				client.busy = false;
				BattleLayer.getInstance().showIdError();
				break;
			case "Start":
				client.busy = false;
				client.stopTimer();
				client.remoteOpponent = true;
				GameMgr.getInstance().waiting = true;
				BattleScene2.getInstance().startBattle(a == 1, -1);
				break;
			case "EndTurn":
				GameMgr.getInstance().endTurn();
				break;
			case "Emotion":
				EmotionScene.getInstance().flashEmotion(a);
				break;
			case "PlaceCard":
				// kind 0 town, 1 lord; 2 is a recruit
				if (a == 2)
					opponent.recruitArmy(number(args, 1));
				else
					opponent.placeCard(a, number(args, 1), number(args, 2));
				break;
			case "UseCard":
				// a placed town's store taken as gold, or a stratagem played from the hand
				if (opponent.getCardById(a) != null)
					opponent.sellCard(a);
				else
					opponent.levelUpCard(a);
				break;
			case "Attack":
				// the opponent attacks card a with its armies and tactics: the notice, then the war panel
				opponent.target = GameMgr.getInstance().playerA.getCardById(a);
				addToSlot(opponent, 1, args, 1);
				addToSlot(opponent, 3, args, 2);
				GameMgr.getInstance().playerA.selectAttackedCard(a);
				break;
			case "BattleReady":
				// the attacked opponent's defence: it commits and the lane fight starts
				addToSlot(opponent, 1, args, 0);
				addToSlot(opponent, 3, args, 1);
				opponent.commitAttack();
				BattleScene.getInstance().startBattle(opponent);
				break;
			case "DrawCard":
				if (a == 3)
					opponent.buyStrategy(number(args, 1));
				else
					opponent.buyTactic(number(args, 1));
				break;
			case "Action":
				if (a == 0)
					opponent.buyTown();
				else if (a == 1)
					opponent.buyLord();
				else if (a == 6)
					opponent.collectGold();
				else if (a == 7)
					opponent.lordPrestige();
				else if (a == 8)
					opponent.cityTerritory();
				break;
			case "LevelCard":
				// a lord takes the type (layout) it was given on the other device
				opponent.playCard(a, number(args, 1));
				break;
			case "LevelArmy":
				opponent.useTroop(a, number(args, 1));
				break;
			case "BuyScore":
				opponent.buyTownOrLord(a);
				break;
			case "DiscardCard":
				// a card from the hand for 1 gold
				opponent.removeHandCard(a);
				opponent.addGold(1);
				screen.onOpponentAction(13);
				break;
			default:
				Log.e("CommandHandler", "not handled: " + cmd);
		}
	}

	/** The "@"-joined card ids of args[i] ("-1" or empty: none) into the board's war slots of the kind. */
	private static void addToSlot(PlayerBoard board, int type, String[] args, int i) {
		for (String id : i < args.length ? args[i].split("@") : new String[0])
			if (!id.isEmpty() && !id.equals("-1"))
				board.addToSlot(type, Integer.parseInt(id));
	}

	private static int number(String[] args, int i) {
		try {
			return Integer.parseInt(args[i]);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
