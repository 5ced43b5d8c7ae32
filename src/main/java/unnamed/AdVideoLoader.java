/*
 * Process-wide singleton that loads a playlist of ad videos. startLoading prepares the ad
 * database, the video cache directory and a fixed thread pool, then starts a LoaderThread over the
 * request JSON. notifyLoaded takes each finished file, records its path and, once every file an
 * ad's content type needs is present, marks the ad ready, saves it and may notify the listener.
 * Context, listener and options should be set before startLoading, because the loader thread reads
 * them along with the shared playlist, pending task list, downloaded paths and executor.
 */
package unnamed;

import android.content.Context;

import com.vm5.advideo.model.AdVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class AdVideoLoader extends AdVideoBase
{
	private static AdVideoLoader instance = null;

	private LoaderThread loaderThread;

	Context context;
	AdVideoListener listener;
	LoadOptions options;
	/**
	 * Timestamp of the ad the loader thread most recently queued; markReady reports only ads whose
	 * timestamp matches it.
	 */
	long currentRequestId;
	ArrayList<AdVideoModel> playlist;
	List<FutureTask<Integer>> pendingTasks;
	/**
	 * Absolute paths recorded by notifyLoaded; after a run the loader thread keeps these cache
	 * files and deletes the rest.
	 */
	ArrayList<String> downloadedPaths;
	ExecutorService executor;

	private CacheConfig config;
	private static String packageName;
	String cacheDir;

	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the second
	 * check stops two racing threads from each creating a loader.
	 */
	public static AdVideoLoader getInstance() {
		if(null == instance){
			synchronized (AdVideoLoader.class) {
				if(null == instance){
					instance = new AdVideoLoader();
				}
			}
		}
		return instance;
	}

	/**
	 * Records the path first, then routes it by type: 0 goes to loadBannerRatio, 1 marks the
	 * content downloaded, 2 marks the background downloaded, and other types are only recorded.
	 */
	static void notifyLoaded(AdVideoLoader loader, AdVideoModel vm, int type, String path)
	{
		String downloadedMessage = "setDownloaded ! " + vm.getAdId() + "type = " + type + " path = " + path;
		loader.downloadedPaths.add(path);
		switch(type){
			case 0:
			vm.loadBannerRatio(path);
			break;
			case 1:
			vm.markContentDownloaded(path);
			break;
			case 2:
			vm.markBackgroundDownloaded(path);
			break;
			default:
			break;
		}
		// The ad is ready once every file its content type needs is on disk
		switch(vm.getContentType()){
			case 0:
			if(vm.isBackgroundDownloaded() && vm.isBannerDownloaded() && vm.isContentDownloaded()){
				loader.markReady(vm);
			}
			break;
			// Content type 2 needs background and content; its banner ratio is then read from the
			// content file itself.
			case 2:
			if(vm.isBackgroundDownloaded() && vm.isContentDownloaded()){
				vm.loadBannerRatio(vm.getContentPath());
				loader.markReady(vm);
			}
			break;
			// Content type 4 needs background and banner but no content file.
			case 4:
			if(vm.isBackgroundDownloaded() && vm.isBannerDownloaded()){
				loader.markReady(vm);
			}
			break;
			default:
			break;
		}
	}

	/**
	 * Saves and marks the ad shown before the request check, so ads of an older request are still
	 * stored without being reported.
	 */
	private void markReady(AdVideoModel vm)
	{
		AdVideoDao.getInstance().saveAdVideo(vm);

		String test = (new StringBuilder()).append(vm.getTrackingUrl()).append("#").append(vm.getSortOrder()).append(" AdReady!").toString();
		vm.markShown(true);
		// Only the ad of the current request is reported
		if(vm.getTimestamp() == currentRequestId && listener != null){
			listener.onAdLoaded(vm);
		}
	}

	public final void setOptions(LoadOptions options)
	{
		this.options = options;
	}

	public final void setListener(AdVideoListener listener)
	{
		this.listener = listener;
	}

	public final void setContext(Context context)
	{
		this.context = context;
	}

	public final void startLoading(JSONObject rp)
	{
		// Without options the builder's defaults are used.
		if(options == null){
			options = new LoadOptionsBuilder().build();
		}
		// Fresh lists for each call, so paths and tasks from an earlier run are not carried over.
		downloadedPaths = new ArrayList<String>();
		pendingTasks = new ArrayList<FutureTask<Integer>>();
		// With a null context the database and cache setup are skipped and cacheDir keeps whatever
		// value it had.
		if(context != null){
			AdVideoDao.getInstance().initialize(context);
			AdVideoDao.getInstance().openDatabase();
			packageName = context.getPackageName();
			config = new CacheConfig(packageName);
			config.clearOnStart = false;
			config.enabled = true;
			VideoCache.create(context, config);
			File folder = VideoCache.getDirectory(context, packageName);
			cacheDir = folder.getAbsolutePath();
		}

		String poolMessage = (new StringBuilder()).append("mExecutor = Executors.newFixedThreadPool(").append(options.maxRetries).append(");").toString();
		// The pool size is options.maxRetries; a value below 1 makes newFixedThreadPool throw
		// IllegalArgumentException.
		executor = Executors.newFixedThreadPool(options.maxRetries);
		// A running loader is cancelled before a new one is created
		if(loaderThread != null){
			loaderThread.interrupt();
		}
		loaderThread = null;
		loaderThread = new LoaderThread(this, rp);
		// The new thread is always created but only started when AdUtils.canLoad allows it.
		if(AdUtils.canLoad(context)){
			loaderThread.start();
		}
	}

}
