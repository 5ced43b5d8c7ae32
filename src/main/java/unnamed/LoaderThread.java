/*
 * Background thread that turns a request JSON into the loader's playlist and downloads each ad's
 * files. It parses the payload with AdResponseParser, syncs the playlist to AdVideoDao, then for
 * each ad queues download tasks chosen by content type, plus a background task when a cover URL
 * exists, and submits them to the loader's executor. After the loop it shuts the executor down,
 * waits for it to finish, reports the playlist, and deletes cache files not listed in
 * downloadedPaths. interrupt sets the cancelled flag checked per ad; an unsupported codec check or
 * any exception goes to onAdFailed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vm5.advideo.model.AdVideoModel;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

final class LoaderThread extends Thread
{
	private AdVideoLoader loader;
	private JSONObject requestPayload;
	/** Set when the thread is interrupted. */
	private volatile boolean cancelled;

	LoaderThread(AdVideoLoader loader, JSONObject param)
	{
		this.cancelled = false;
		this.loader = loader;
		requestPayload = param;
	}

	/**
	 * Sets the flag before interrupting, so the per-ad check in run sees cancellation even when no
	 * blocking call is woken by the interrupt.
	 */
	public final void interrupt()
	{
		cancelled = true;
		super.interrupt();
	}

	@Override
	public final void run()
	{
		// When options.initialized is set, a new id from AdUtils.generateCid is written over the
		// stored one with a synchronous commit.
		if(loader.options.initialized){
			SharedPreferences sp = loader.context.getSharedPreferences("vm5_dev_advideo_prefernce.key", 0);
			sp.getString("vm5_dev_advideo_generated.cid", "");
			String cid = AdUtils.generateCid();
			sp.edit().putString("vm5_dev_advideo_generated.cid", cid).commit();
		}
		AdResponseParser parser = new AdResponseParser(loader.context, loader.options);
		parser.setListener(loader.listener);
		try {
			if(CodecFlags.isSupported(loader.context, loader.options)){
				// With no payload the playlist from an earlier run is used; if there is none, the
				// resulting exception is reported as an internal error.
				if(requestPayload != null){
					loader.playlist = parser.parse(requestPayload.toString());
				}
				String sizeMessage = "mPlaylist size = " + loader.playlist.size();
				AdVideoDao.getInstance().syncAdVideos(loader.playlist);
				for(int i = 0; i < loader.playlist.size(); i++){
					// A limit other than -1 forces that content type on every ad, which decides
					// the tasks queued below.
					if(loader.options.limit != -1){
						String overrideMessage = "override content type = " + loader.options.limit;
						(loader.playlist.get(i)).setContentType(loader.options.limit);
					}
					String typeMessage = "Request Content type = " + (loader.playlist.get(i)).getContentType();
					if(!cancelled){
						// Updated for each queued ad, so after the loop it holds the last ad's
						// timestamp and markReady reports only ads sharing it.
						loader.currentRequestId = loader.playlist.get(i).getTimestamp();
						AdVideoModel vm = loader.playlist.get(i);
						String queueMessage = "queueTask add " + vm.getAdId() + " type=" + vm.getContentType();
						// Task codes match notifyLoaded: type 2 ads get a content task (1), type 4
						// a banner task (0), type 0 both; types 1 and 3 get none here.
						switch(vm.getContentType()){
							case 2:
							FutureTask<Integer> ft2 = new FutureTask<Integer>(new VideoDownloadTask(loader, vm, 1));
							loader.pendingTasks.add(ft2);
							String extendMessage = "type Extend, add content task " + vm.getLandingUrl();
							break;
							case 4:
							FutureTask<Integer> ft4 = new FutureTask<Integer>(new VideoDownloadTask(loader, vm, 0));
							loader.pendingTasks.add(ft4);
							String refererMessage = "type Referer, add banner task " + vm.getLandingUrl();
							break;
							case 0:
							FutureTask<Integer> ft0 = new FutureTask<Integer>(new VideoDownloadTask(loader, vm, 0));
							loader.pendingTasks.add(ft0);
							String bannerMessage = "type Video, add banner task " + vm.getImageUrl();
							FutureTask<Integer> ft01 = new FutureTask<Integer>(new VideoDownloadTask(loader, vm, 1));
							loader.pendingTasks.add(ft01);
							String contentMessage = "type Video, add content task " + vm.getLandingUrl();
							break;
							case 1:
							case 3:
							default:
							break;
						}
						
						// Any ad with a cover URL also gets a background task (2), which
						// notifyLoaded requires for ready types 0, 2 and 4.
						if(vm.getCoverUrl() != null){
							FutureTask<Integer> ft11 = new FutureTask<Integer>(new VideoDownloadTask(loader, vm, 2));
							loader.pendingTasks.add(ft11);
							String backgroundMessage = "Add banner Background task " + vm.getTitle();
						}

						// pendingTasks keeps tasks from earlier ads, but a FutureTask runs at most
						// once, so resubmitting one does not download again.
						for(FutureTask<Integer> task : loader.pendingTasks){
							loader.executor.submit(task);
						}

					} else {
						// Cancelled: stop the executor and drop the queued downloads
						loader.executor.shutdownNow();
						if(loader.executor != null) {
							try {
								loader.executor.shutdownNow();
								// Each pending task is cancelled with interruption and removed
								// from the list.
								Iterator<FutureTask<Integer>> iterator = loader.pendingTasks.iterator();
								while(iterator.hasNext()){
									iterator.next().cancel(true);
									iterator.remove();
								}
								loader.executor.awaitTermination(100L, TimeUnit.MICROSECONDS);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

				}
				// No new tasks are accepted; the loop below polls isTerminated until every
				// submitted download has finished.
				loader.executor.shutdown();
				do{
					if(loader.executor.isTerminated()){
						break;
					}
				}while(true);
				// The full playlist is reported only for a non-empty, uncancelled run, however
				// many ads became ready.
				if(loader.playlist.size() > 0 && !cancelled && loader.listener != null){
					loader.listener.onAdsLoaded(loader.playlist);
				}
				// Delete cached files that were not downloaded in this run
				File files[] = (new File(loader.cacheDir)).listFiles();
				String countMessage = "Size: " + files.length;
				// A file survives only if its absolute path equals an entry of downloadedPaths.
				// Example: with a.mp4 and b.png cached and only a.mp4's path recorded, b.png is
				// deleted.
				for(int i = 0; i < files.length; i++){
					String nameMessage = "FileName:" + files[i].getName();
					boolean shouldDelete = true;
					for(String dp : loader.downloadedPaths){
						if(files[i].getAbsolutePath().equals(dp)){
							shouldDelete = false;
						}
					}

					// A failed delete is ignored and the file stays.
					if(shouldDelete && files[i].delete()){
						String deletedMessage = "Successful deleted file : " + files[i].getName();
					}
				}

			} else if (loader.listener != null){
				// When the codec check fails nothing is loaded and the listener gets
				// NETWORK_CONNECTIVITY_ERROR.
				loader.listener.onAdFailed(ErrorCode3.NETWORK_CONNECTIVITY_ERROR);
			}
		} catch(Exception e){
			// Any exception, such as a missing playlist or cache directory, ends the run with
			// INTERNAL_ERROR; already submitted tasks are left to run.
			e.printStackTrace();
			if(loader.listener != null){
				loader.listener.onAdFailed(ErrorCode3.INTERNAL_ERROR);
			}
		}
	}

}
