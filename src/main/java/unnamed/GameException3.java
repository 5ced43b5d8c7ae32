package unnamed;

import com.android.volley.VolleyError;

/**
 * A VolleyError subtype; it can be thrown bare or wrapping a cause.
 */
public final class GameException3 extends VolleyError {

    public GameException3() {
    }

    public GameException3(Throwable cause) {
        super(cause);
    }
}
