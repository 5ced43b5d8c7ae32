/*
 * Callbacks through which PlayGamesManager reports connection errors, cancellation and the
 * received account name.
 */
package unnamed;

public interface SignInListener {
    public void onSignInRequired();
    public void onConnectionError(int result);
    public void onAccountReceived(String account);
    public void onSignInSucceeded();
    public void onSignInCancelled();

}
