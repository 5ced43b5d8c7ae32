/*
 * Action for the lost-connection dialog; invoking it returns to the main scene through
 * BattleResultWindow.
 */
package unnamed;

final class ReconnectCallback implements ActionCallback {

    ReconnectCallback(ClientListener listener) {
    }

    /**
     * @see ActionCallback#invoke()
     */
    @Override
    public final void invoke() {
        BattleResultWindow.getInstance().returnToMainScene();
    }
}
