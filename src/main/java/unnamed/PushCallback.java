/*
 * A result callback for a push key: result 0 saves the held value as the key, and any other result
 * clears the stored key to null.
 */
package unnamed;

import android.content.Context;

import com.cynomex.push.AppKeys;
import com.cynomex.util.ResultCallback;

public final class PushCallback implements ResultCallback
{
	private Context context;
	private String value;

	public PushCallback(Context context, String s)
	{
		this.context = context;
		this.value = s;
	}

	@Override
	public final void onResult(int i)
	{
		if(i == 0)
		{
			AppKeys.saveKey(this.context, this.value);
		}
		else
		{
			AppKeys.setKey(this.context, null);
		}
	}
}
