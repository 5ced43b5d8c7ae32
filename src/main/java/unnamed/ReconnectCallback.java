package unnamed;

final class ReconnectCallback implements ActionCallback {

    ReconnectCallback(ClientListener listener) {
    }

    /**
     * @see ActionCallback#onAction()
     */
    @Override
    public final void onAction() {
        // The dialog's action leaves for the main scene.
        BattleResultWindow.getInstance().returnToMainScene();
    }
}
