/*
 * Builds the string keys for network game messages. Each key is a command name, an exclamation
 * mark, and then the arguments joined by #. For example, placeCardKey(7, 2, 1) gives
 * PlaceCard!7#2#1. Only publicRoomKey reads player state, namely the rank points, and endTurnKey
 * takes no arguments.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class NetMessages {

   static {
      YoActivity.getInstance();
   }

   public static String publicRoomKey () {
      // For example, 1200 rank points gives PublicRoom!1200, so players with the same rank point
      // value get the same key.
      String key = "PublicRoom!" + (PlayerData.getInstance()).rankPoint.read().intValue();
      return key;
   }

   public static String privateRoomKey (int playerId_) {

      String key = "PrivateRoom!" + playerId_;
      return key;
   }

   public static String drawCardKey (int playerId_, int localId_) {

      // drawOneCardKey uses the same DrawCard prefix with one argument, as in DrawCard!2, so the
      // two differ only in how many # parts follow.
      String key = "DrawCard!" + playerId_ + "#" + localId_;
      return key;
   }

   public static String placeCardKey (int cardId_, int id_, int init_) {

      String key = "PlaceCard!" + cardId_ + "#" + id_ + "#" + init_;
      return key;
   }

   public static String attackKey (int init_, String srcLane_, String decLane_) {

      // The lane strings are inserted as they are; a # inside one would add an extra part.
      String key = "Attack!" + init_ + "#" + srcLane_ + "#" + decLane_;
      return key;
   }

   public static String battleReadyKey (String addressKey, String itemId) {

      String key = "BattleReady!" + addressKey + "#" + itemId;
      return key;
   }

   /**
    *
    * @param isPublic
    *            等於1為公用房型,否則為私人房型
    * @return String, 新建房屋之訊息
    */
   public static String newRoomKey (boolean isPublic) {

      // true gives NewRoom!1 and false gives NewRoom!0.
      String key = "NewRoom!" + (isPublic ? 1 : 0);
      return key;
   }

   public static String endTurnKey () {

      String key = "EndTurn!";
      return key;
   }

   public static String drawOneCardKey (int init_) {

      String key = "DrawCard!" + init_;
      return key;
   }

   public static String levelCardKey (int id_, int level_) {

      String key = "LevelCard!" + id_ + "#" + level_;
      return key;
   }

   public static String useCardKey (int id_) {

      String key = "UseCard!" + id_;
      return key;
   }

   public static String levelArmyKey (int id_, int level_) {

      String key = "LevelArmy!" + id_ + "#" + level_;
      return key;
   }

   public static String discardCardKey (int cardId_) {

      String key = "DiscardCard!" + cardId_;
      return key;
   }

   public static String collectTaxKey (int amount_) {

      String key = "CollectTax!" + amount_;
      return key;
   }

   public static String buyScoreKey (int amount_) {

      String key = "BuyScore!" + amount_;
      return key;
   }

   public static String emotionKey (int faceId_) {

      String key = "Emotion!" + faceId_;
      return key;
   }
}
