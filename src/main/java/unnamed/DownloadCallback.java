/*
 * Routes the file handler's two outcomes to notifyResult on the task's resourceManager with
 * task.resId: true when the file is saved, false on failure.
 */
package unnamed;

import java.io.File;

/**
 * Reports one ResourceManager download to the manager: fetched or failed, by resource id.
 */
final class DownloadCallback extends AsyncFileHandler {
    private final FetchImageTask task;

    DownloadCallback(FetchImageTask task, File dest, boolean append) {
        super(dest, append);
        this.task = task;
    }

    @Override
    public final void onSaved(File dest) {
        task.resourceManager.notifyResult(task.resId, true);
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, File dest) {
        // Only failures are logged, with the task's url and HTTP status code, before the manager
        // hears of them.
        DebugLog.logErrorTagged("ResourceManager", "download failed: " + task.url + ": " + statusCode);
        task.resourceManager.notifyResult(task.resId, false);
    }
}
