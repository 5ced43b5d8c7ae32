/*
 * Robolectric test of an attack with no target. After the game starts, a battle begins; the player
 * gets two armies and the computer one, put straight into GameMgr. commitAttack opens BattleScene,
 * and after 20 s of game time the result layer shows a Win and the player's armies are gone. The
 * OK tap then closes the battle scene.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleSceneTest {

   /**
    * Each army is a lord from LordSpec(1, 0) with one ActionPoints effect per argument; because
    * armies are keyed by attack value, two armies with equal values would replace each other in
    * the map.
    */
   private static BattleCardSprite army(int... effects) {
      Lord lord = new Lord(new LordSpec(1, 0));
      for (int e : effects)
         lord.addEffect(new ActionPoints(e));
      return new BattleCardSprite(lord);
   }

   /** The player's attack without a target: the computer fights at once, the lane fight plays out and the side with more cards in the war wins. */
   @Test
   public void attackResolvedInTheLaneFightShowsTheResultAndClosesOnOk() throws Exception {
      com.welmelor.lib.YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
      GameLauncher.waitFor(8);
      // Begins a battle with no target, so the computer fights at once, as the method's comment
      // describes.
      BattleScene2.getInstance().startBattle(true, -1);
      GameLauncher.waitFor(3);
      GameMgr mgr = GameMgr.getInstance();
      for (BattleCardSprite a : new BattleCardSprite[] { army(2, 2), army(1) })
         mgr.playerA.armies.put(a.getAttackValue(), a);
      BattleCardSprite defender = army(1);
      mgr.playerB.armies.put(defender.getAttackValue(), defender);

      // Each army in the war costs 3 gold.
      mgr.playerA.gold.write(6);
      // Six gold covers two armies at 3 each; commitAttack returns true when the attack goes
      // ahead.
      assertTrue(mgr.playerA.commitAttack());
      BattleScene battle = BattleScene.getInstance();
      assertTrue(battle.isShowing());
      GameLauncher.waitFor(20);

      // Two player cards against one defender give the win.
      assertEquals(BattleResult.Win, battle.getResult());
      assertEquals(0f, battle.getResultLayer().getX(), 0f);
      assertEquals(0, mgr.playerA.armies.size());
      // The OK button of the result layer; the scene closes within a second.
      GameLauncher.tap(activity, 67, 760);
      GameLauncher.waitFor(1);
      assertFalse(battle.isShowing());
   }
}
