package unnamed;

/**
 * A ResponseError subtype; it can be thrown bare or wrapping a cause.
 */
public final class GameException3 extends ResponseError {

    public GameException3() {
    }

    public GameException3(Throwable cause) {
        super(cause);
    }
}
