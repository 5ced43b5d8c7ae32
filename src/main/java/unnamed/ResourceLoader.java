/*
 * Loads the common resources once per init and the per-ad resources for each accepted prepare.
 * Download results go through ResourceLoaderHandler to the controller's handler. readyState holds
 * one flag per resource id of the current ad, and the handler uses it to tell when all are done.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class ResourceLoader {

    Handler callbackHandler;
    Context context;
    ResourceManager downloader;
    ResourceLoaderHandler handler;
    HashMap<Integer, Boolean> readyState;
    HashMap<Integer, String> resourceUrls;

    /**
     * Delay before a failed common resource download is started again.
     */
    int retryDelayMs = 3000;

    public ResourceLoader(Context context, Handler callbackHandler) {
        handler = new ResourceLoaderHandler(this);
        this.callbackHandler = callbackHandler;
        this.context = context;
        this.downloader = new ResourceManager(context, handler);
        readyState = new HashMap<Integer, Boolean>();

    }

    /**
     * This method is called to schedule a common resource version download job.
     */
    public final void startDownload() {
        ResourceManager downloader = this.downloader;
        TaskExecutor.execute(new MaterialVersionHandler(downloader));
    }

    public final void loadResources(HashMap<Integer, String> resourceUrls) {
        // A null or empty map loads nothing and keeps the earlier state, so no ready message
        // follows.
        if (resourceUrls == null || resourceUrls.isEmpty())
            return;

        // Old ids are cleared so results for an earlier ad cannot count. Every id is marked
        // pending before any fetch starts, so a quick first result cannot look like all resources
        // are done.
        readyState.clear();
        this.resourceUrls = resourceUrls;
        for (Map.Entry<Integer, String> entry : resourceUrls.entrySet()) {
            int resId = entry.getKey();
            readyState.put(resId, false);
        }
        for (Map.Entry<Integer, String> entry : resourceUrls.entrySet()) {
            int resId = entry.getKey();
            String resUrl = entry.getValue();
            downloader.fetchImage(context, resUrl, resId, null, downloader.getFileName(resId));
        }
    }
}
