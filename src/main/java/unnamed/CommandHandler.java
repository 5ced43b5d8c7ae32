package unnamed;

import android.util.Log;

/**
 * Handles the game server's commands, "Name!a#b": the room replies (NewRoom!id, RoomError!), the
 * match (Start!1 when this side moves first, Start!0 otherwise), and the opponent's commands the
 * server relays. Buys and resource actions are played on the opponent's board (playerB), whose
 * methods show them on BattleScreen; moves naming a card by id (ids differ between the two
 * devices) are only shown.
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
				client.offline = true;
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
					screen.onOpponentAction(2);
				else
					screen.onOpponentCard(a);
				break;
			case "UseCard":
				screen.onOpponentCard(4);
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
				screen.onOpponentAction(number(args, 1) == 0 ? 8 : 9);
				break;
			case "LevelArmy":
				screen.onOpponentAction(10);
				break;
			case "BuyScore":
				opponent.buyTownOrLord(a);
				break;
			case "DiscardCard":
				screen.onOpponentAction(13);
				break;
			default:
				Log.e("CommandHandler", "not handled: " + cmd);
		}
	}

	private static int number(String[] args, int i) {
		try {
			return Integer.parseInt(args[i]);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
