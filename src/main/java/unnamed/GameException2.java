package unnamed;

/**
 * A GameException subtype with no extra state; its constructors only pass on the cause.
 */
public final class GameException2 extends GameException
{
	public GameException2()
	{
	}
	
	public GameException2(Throwable cause)
	{
		super(cause);
	}
}
