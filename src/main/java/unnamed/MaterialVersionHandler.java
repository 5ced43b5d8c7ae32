/*
 * Handles the JSON reply to a version query for the common resource pack and decides whether to
 * download a new pack or reuse the files already on disk. On success it compares
 * "material_version" with the number stored locally by ResourceManager. A higher remote number
 * starts ResourceManager.updateCommonResource with "pack_url"; otherwise the local files are
 * checked and message 100 is sent on the manager's handler. Both failure callbacks report failure
 * for id -99.
 */
package unnamed;

import android.os.Message;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class MaterialVersionHandler extends JsonResponseHandler
{
	private ResourceManager resourceManager;

	MaterialVersionHandler(ResourceManager rm)
	{
		resourceManager = rm;
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable)
	{
		DebugLog.logErrorTagged("ResourceManager", "MaterialRequestClient get failed: " + response);

		resourceManager.notifyResult(-99, false);
	}
	
	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		DebugLog.logDebugTagged("ResourceManager", "MaterialRequestClient get success: " + response.toString());
		
		int local_ver = resourceManager.readLocalVersion();
		int latest_ver = 0;
		String url = null;
		
		try
		{
			latest_ver = response.getInt("material_version");
			url = response.getString("pack_url");
		}
		catch (JSONException e)
		{
			// If material_version parsed but pack_url did not, resetting to 0 keeps a null url
			// from starting an update whenever the local version is 0 or more.
			latest_ver = 0;
			if (DebugLog.isDebugEnabled())
				e.printStackTrace();
		}
		
		DebugLog.logDebugTagged("ResourceManager", "latest_ver: " + latest_ver + ", local_ver: " + local_ver);

		// Only a strictly newer pack is fetched: local 3 and remote 4 downloads, while 4 and 4
		// falls through to the file check.
		if (latest_ver > local_ver)
		{
			resourceManager.updateCommonResource(url, latest_ver);
			return;
		}

		// Otherwise the existing files are checked again, and when that check fails the common
		// pack is reported as failed, as a failed download is.
		if (resourceManager.verifyCommonResources())
		{
			Message msg = resourceManager.handler.obtainMessage(100);
			resourceManager.handler.sendMessage(msg);
		}
		else
			resourceManager.notifyResult(-99, false);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
	{
		DebugLog.logErrorTagged("ResourceManager", "MaterialRequestClient get failed: " + statusCode);

		resourceManager.notifyResult(-99, false);
	}
}
