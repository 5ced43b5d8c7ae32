package unnamed;

import com.android.volley.NetworkError;

/**
 * A NetworkError subtype with no extra state; its constructors only pass on the cause.
 */
public final class GameException2 extends NetworkError
{
	public GameException2()
	{
	}
	
	public GameException2(Throwable cause)
	{
		super(cause);
	}
}
