/*
 * Holds what one image download needs: the owning ResourceManager, context, source url, resource
 * id, optional subdirectory and target file name. ResourceManager.fetchImage builds one and reads
 * these fields to choose the target file.
 */
package unnamed;

import android.content.Context;

final class FetchImageTask
{
	final ResourceManager resourceManager;
	Context context;
	int resId;
	String url;
	String subDir;
	String fileName;

	public FetchImageTask(ResourceManager resourceManager, Context context, String url, int resid, String subDir, String fileName)
	{
		this.resourceManager = resourceManager;
		this.context = context;
		this.resId = resid;
		this.url = url;
		this.subDir = subDir;
		this.fileName = fileName;

		DebugLog.logDebug("FetchImageTask resid: " + resid + ", url: " + this.url);
	}
}
