/*
 * Turns download results into controller messages. 100 becomes 200, and 101 marks one resource
 * done and sends 201 once all are done. 102 becomes 202 plus a retry for the common resource, or
 * 203 with the id for an ad resource. 103 restarts a download. The loader is held weakly, so
 * messages that arrive after it is gone are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class ResourceLoaderHandler extends Handler {
    private final WeakReference<ResourceLoader> loaderRef;

    public ResourceLoaderHandler(ResourceLoader loader) {
        loaderRef = new WeakReference<>(loader);
    }

    @Override
    public final void handleMessage(Message msg) {
        ResourceLoader loader = loaderRef.get();
        if (loader == null)
            return;

        switch (msg.what) {
            case 100:
                DebugLog.logInfoTagged("ResourceLoader", "onCommonResourceReady");
                if (loader.callbackHandler != null) {
                    loader.callbackHandler.sendEmptyMessage(200);
                }
                break;
            case 101:
                // Example: with ids -100, -102 and -103 pending, the first two 101 messages still
                // find a false flag and send nothing; the third finds all flags true and sends
                // 201.
                int resId = msg.arg1;
                loader.readyState.put(resId, true);
                boolean isReady = true;
                Iterator<Boolean> iterator = loader.readyState.values().iterator();
                while (true){
                    if(iterator.hasNext()){
                        if (!iterator.next()){
                            isReady = false;
                            break;
                        }
                    }else{
                        break;
                    }
                }
                if (isReady) {
                    DebugLog.logInfoTagged("ResourceLoader", "Ad resources are all ready: " + loader.readyState.size());
                    if (loader.callbackHandler != null) {
                        loader.callbackHandler.sendEmptyMessage(201);
                    }
                }
                break;
            case 102:
                resId = msg.arg1;
                // -99 is the common resource: report it and retry later
                if (resId == -99) {
                    if (loader.callbackHandler != null) {
                        loader.callbackHandler.sendEmptyMessage(202);
                    }
                    // The retry returns to this handler as 103 after retryDelayMs, 3000 ms by
                    // default, and restarts the version download.
                    Message scheduleMessageDelay = loader.handler.obtainMessage(103, resId, 0);
                    loader.handler.sendMessageDelayed(scheduleMessageDelay, loader.retryDelayMs);
                } else if (loader.callbackHandler != null) {
                    // Ad resources are not retried here; the controller gets 203 and ends the
                    // prepare.
                    Message errorMessage = loader.callbackHandler.obtainMessage(203, resId, 0);
                    loader.callbackHandler.sendMessage(errorMessage);
                }
                break;
            case 103:
                resId = msg.arg1;
                DebugLog.logDebugTagged("ResourceLoader", "scheduleNextDownload " + resId);
                // -99 restarts the whole common download; any other id fetches its stored URL
                // again.
                if (resId == -99) {
                    loader.startDownload();
                } else {
                    String url = loader.resourceUrls.get(resId);
                    if (url == null) {
                        DebugLog.logErrorTagged("ResourceLoader", "scheduleNextDownload not such resId:" + resId);
                    }

                    loader.downloader.fetchImage(loader.context, url, resId, null, loader.downloader.getFileName(resId));
                }
                break;
            default:
        }
    }
}
