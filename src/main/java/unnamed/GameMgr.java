/*
 * Singleton holding one match's state: both player boards, the turn counter, whose turn it is, the
 * turn limit, a pending bonus and the local battle save. endTurn alternates control between
 * playerA and playerB and advances the counter each time control returns to playerA. Once the
 * limit is reached it shows the result window instead. startGame resets the flags and puts the
 * limit back to 20, and reset clears the saved battle.
 */
package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

public final class GameMgr {

    private static GameMgr instance;
    public SaveFile map;
    public PlayerBoard playerA;
    public PlayerBoard playerB;
    public int turn;
    public BattleBase selection;
    public boolean endingTurn;
    public boolean waiting;
    public boolean extraTurn;
    public boolean isMyTurn;
    public boolean gameOver;
    /**
     * Both counters are MaskedInteger values; addLimit and addBonus pass their argument to write.
     */
    public MaskedInteger turnLimit;
    public MaskedInteger pendingBonus;
    public SaveManager scene;

    private GameMgr() {
        endingTurn = false;
        waiting = false;
        extraTurn = false;
        isMyTurn = false;
        gameOver = false;
        turnLimit = new MaskedInteger(20);
        pendingBonus = new MaskedInteger();
        scene = YoActivity.getInstance().getStorageManager();
        // The battle in progress is kept in a local save, for the "continue battle" prompt; it is
        // read at sign-in, under the account (TitleSceneBuilder.onAccountReceived).
        map = scene.getCloudSaveFile("battle");
    }

    public static GameMgr getInstance() {
        if (instance == null)
            instance = new GameMgr();
        return instance;
    }

    public final void addLimit(int delta) {
        this.turnLimit.write(delta);
    }

    /**
     * Clears the selection and wipes the battle save, committing at once.
     */
    public final void reset() {
        selection = null;
        map.clearAll();
        map.commit();
    }

    public final void addBonus(int amount) {
        pendingBonus.write(amount);
    }

    /**
     * Turns left, for example a limit of 20 on turn 7 gives 13; endTurn uses the same difference
     * for TurnScreen.showTurn.
     */
    public final int remainingTurns() {
        return turnLimit.read() - turn;
    }

    public final void startGame() {
        GameHud.getInstance().setHudVisible(false);
        ConfirmDialog.getInstance().resetCheckBox();
        gameOver = true;
        turnLimit.write(20);
        EffectManager.getInstance().connected = true;
        waiting = false;
        endingTurn = false;
    }


    public final void endTurn() {
        // The whole method does nothing while gameOver is set.
        if (!gameOver) {
            int limit = turnLimit.read();
            // At or past the limit, extraTurn allows one more turn: with limit 20 and turn 20,
            // turn becomes 21 and the normal switch below still runs. Otherwise the match ends
            // here, and only the player whose turn it is sends the end-turn message.
            if (turn >= limit) {
                if (extraTurn && turn < limit + 1)
                    turn++;
                else {
                    GameHud.getInstance().refreshAll();
                    GameHud.getInstance().refreshScore();
                    ResourceInfoPanel.getInstance().refreshAll();
                    TurnScreen.getInstance().showMyTurn();
                    // The result is playerA's score minus playerB's, so a positive value means
                    // playerA scored more.
                    BattleResultWindow.getInstance().showResult(playerA.score.read() - playerB.score.read());
                    if (isMyTurn)
                        EffectManager.getInstance().send(NetMessages.endTurnKey());
                    return;
                }
            }
            Log.e("GameMgr", (new StringBuilder()).append("playerTurn:").append(isMyTurn).toString());
            // isMyTurn true means playerA is finishing, so its board resets and playerB begins.
            // Otherwise playerB finishes and playerA begins, and turn advances once per pair of
            // turns.
            if (isMyTurn) {
                playerA.resetBoard();
                playerB.beginTurn();
                TurnScreen.getInstance().startPlayerTurn();
            } else {
                playerB.resetBoard();
                playerA.beginTurn();
                turn++;
                TurnScreen.getInstance().showMyTurn();
                TurnScreen.getInstance().showTurn(turnLimit.read() - turn);
            }
            // The flag flips only after both boards are updated, so the branches above act on the
            // outgoing player.
            isMyTurn = !isMyTurn;
            GameHud.getInstance().refreshAll();
            GameHud.getInstance().refreshScore();
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }
}
