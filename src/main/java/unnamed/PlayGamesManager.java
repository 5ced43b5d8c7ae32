/*
 * Lazily created singleton that builds its client through fB, passing itself as fC and fE, and
 * overrides onConnected, onConnectionFailed and onConnectionSuspended from those interfaces.
 * signIn first checks the value from fo.a, retrying through ReconnectTimer. It then requires
 * network and calls client.b(). Outcomes reach the optional SignInListener: the account name on
 * connect, and error codes or cancellation otherwise. The shouldResolve, autoSignIn and
 * isResolving flags decide whether a failure calls startResolutionForResult.
 */
package unnamed;

import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.welmelor.lib.YoActivity;

public final class PlayGamesManager implements fC, fE {

    private static PlayGamesManager instance;
    public fA client;

    public SignInListener listener;
    public boolean isResolving = false;
    public boolean shouldResolve = false;
    /**
     * Starts true, so the first onConnectionFailed may start a resolution even if signIn was never
     * called; it is cleared together with shouldResolve.
     */
    private boolean autoSignIn = true;

    /**
     * Counts signIn retries for result 8; after 5 retries, that result goes to
     * listener.onConnectionError instead.
     */
    private int resolveAttempts = 0;

    PlayGamesManager()
    {
        client = new fB(YoActivity.getInstance())
                .a((fC) this)
                .a((fE) this)
                .a(pJ.c)
                .a(pJ.b)
                .a(Dv.a)
                .a(Dv.b)
                .a(mm.b)
                .a(mm.a)
                .b();
    }

    public final void reportAchievement(String achievementID) {

        pJ.d.a(client, achievementID);
    }

    public final void signIn() {

        fo.a();
        int resultCode = fo.a(YoActivity.instance);

        if (resultCode != 0)
        {
            // Retry a few times while the availability check returns 8
            if (resolveAttempts < 5 && resultCode == 8)
            {
                resolveAttempts++;
                // ReconnectTimer calls signIn again when it fires, so the check repeats until fo.a
                // returns another value or the retries run out.
                new ReconnectTimer(this, 1.0f, false).start();
            }
            else
                listener.onConnectionError(resultCode);
        }
        else if (!YoActivity.instance.isNetworkAvailable())
        {
            // No network
            if (listener != null)
                listener.onSignInCancelled();
        }
        else
        {
            this.shouldResolve = true;

            // client.b() is skipped while either client.e() or client.d() holds.
            if (!client.e() && !client.d())
                client.b();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {

        String name = Dv.c.b(client);

        Log.e("YoPlayService", "accountName:" + name);

        // The name is stored on YoActivity before the listener, if any, is told.
        YoActivity.instance.setAccountName(name);

        if (listener != null)
            listener.onAccountReceived(name);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {

        Log.e("YoPlayService", "onConnectionFailed: " + result.c());

        if (isResolving)
            Log.d("YoPlayService", "onConnectionFailed: already resolving");
        else
        {
            // Both flags are cleared before the resolution attempt, so later failures take this
            // branch again only after another signIn sets shouldResolve.
            if (this.shouldResolve || this.autoSignIn)
            {
                this.shouldResolve = false;
                this.autoSignIn = false;

                if (result.a())
                {
                    try
                    {
                        result.startResolutionForResult(YoActivity.getInstance(), 9001);
                    }
                    catch (IntentSender.SendIntentException e)
                    {
                        e.printStackTrace();
                        // Try connecting from scratch.
                        client.b();
                    }
                }
            }

            // Process the error codes; code 4 is ignored here
            if (result.c() != 4)
            {
                // For 8, a resolution starts only when result.a() holds, and isResolving then
                // stays set, so later failures only log. Without result.a(), 8 is reported like
                // any other value.
                if (result.c() != 8)
                {
                    if (this.listener != null)
                        this.listener.onConnectionError(result.c());
                }
                else if (result.a())
                {
                    isResolving = true;
                    try
                    {
                        result.startResolutionForResult(YoActivity.getInstance(), 9001);
                    }
                    catch (IntentSender.SendIntentException e)
                    {
                        e.printStackTrace();
                        // Try connecting from scratch.
                        client.b();
                    }
                }
                else if (this.listener != null)
                {
                    // Display this error.
                    this.listener.onConnectionError(result.c());
                }
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {

        // A suspension is answered by calling client.b() again.
        client.b();
    }

    public static PlayGamesManager getInstance()
    {
        // Created on first use; every later call returns the same manager.
        if (instance == null)
            instance = new PlayGamesManager();

        return instance;
    }
}
