package unnamed;

import android.util.Log;

/**
 * Handles the game server's commands, "Name!a#b": the room replies (NewRoom!id, RoomError!), the
 * match (Start!1 when this side moves first, Start!0 otherwise), and the opponent's commands the
 * server relays, which show on BattleScreen (EndTurn and Emotion also act).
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
				screen.onOpponentAction(a);
				break;
			case "Action":
				// the board's actions 6..8 (tax, reputation, land) are the screen's 5..7
				screen.onOpponentAction(a < 6 ? a : a - 1);
				break;
			case "LevelCard":
				screen.onOpponentAction(number(args, 1) == 0 ? 8 : 9);
				break;
			case "LevelArmy":
				screen.onOpponentAction(10);
				break;
			case "CollectTax":
				screen.onOpponentAction(11);
				break;
			case "BuyScore":
				screen.onOpponentAction(12);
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
