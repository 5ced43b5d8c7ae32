/*
 * Plays queued ad videos. enqueueModels adds new models to a priority queue and then replaces that
 * queue with the database's priority-ordered query. It takes the head as currentModel, stops
 * playback and posts PlayNextRunnable to the main looper. Only the options constructor creates the
 * queue, handler and preferences; after the one-argument constructor, enqueueModels does nothing.
 */
package com.vm5.advideo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.VideoView;

import com.vm5.advideo.model.AdVideoModel;

import java.util.ArrayList;
import java.util.PriorityQueue;

import unnamed.AdVideoDao;
import unnamed.LoadOptions;
import unnamed.PlayNextRunnable;
import unnamed.Refreshable;

/**
 * <p>
 * 進行廣告輪播影片的播放
 * </p>
 */
public class AdVideoView extends VideoView {

	private Context context;

	private SharedPreferences mPrefs;
	private Handler mHandler;

	/* 是否開啟影片靜音模式 */
	private boolean isMute = false;

	/* 優先佇列儲存要進行播放的廣告影片 */
	private PriorityQueue<AdVideoModel> mAdVideoQueue;

	/** ad video 事件通知用的listener */
	private Refreshable adVideoViewListener;

	/**
	 * Static, so shared by all instances; each options constructor overwrites it with the options'
	 * threads value.
	 */
	public static int defaultDuration;

	private LoadOptions mOptions;

	private AdVideoModel currentModel;

	public AdVideoView(Context context) {
		super(context);
	}

	public AdVideoView(Context context, LoadOptions options) {
		super(context);
		this.mAdVideoQueue = new PriorityQueue<AdVideoModel>();

		// Views built with options start muted, unlike the field default.
		isMute = true;
		this.context = context;
		mHandler = new Handler(this.context.getMainLooper());
		mOptions = options;

		defaultDuration = mOptions.threads;
		mPrefs = this.context.getSharedPreferences("vm5_dev_advideo_prefernce.key", Context.MODE_PRIVATE);
	}

	/**
	 * Static accessors expose private fields to classes outside this view.
	 */
	public static AdVideoModel getCurrentModelOf(AdVideoView view) {
		return view.currentModel;
	}

	public static Refreshable getListenerOf(AdVideoView view) {
		return view.adVideoViewListener;
	}

	public void setMute(boolean mute) {
		this.isMute = mute;
	}

	public final boolean isMute() {
		return isMute;
	}

	public void setAdVideoViewListener(Refreshable adVideoViewListener) {
		this.adVideoViewListener = adVideoViewListener;
	}

	public final AdVideoModel getVideoData() {
		return this.currentModel;
	}

	public final void enqueueModels(ArrayList<AdVideoModel> mAdLists) {
		// 將新廣告加入佇列，再取出優先順序最高的廣告進行播放
		if (mAdVideoQueue != null) {
			for (AdVideoModel adVideoModel : mAdLists) {
				// contains relies on AdVideoModel.equals to skip models that are already queued.
				if (!mAdVideoQueue.contains(adVideoModel)) {
					mAdVideoQueue.offer(adVideoModel);
				}
			}

			// The queue is replaced entirely by the database's priority-ordered result, so what
			// plays next comes from the database and not from mAdLists directly.
			mAdVideoQueue = AdVideoDao.getInstance().queryByPriority();

			String currKey = mPrefs.getString("vm5_dev_advideo_current_video.ctv_id", "");
			long millis = System.currentTimeMillis() - AdVideoDao.getInstance().getPlayedTime(currKey);
			String msg = null;

			msg = "remaining " + millis + " milli seconds." + "mAdVideoQueue.size() = " + mAdVideoQueue.size() + " db data = " + AdVideoDao.getInstance().getPlayedTime(currKey);

			// poll removes the head, so each call consumes one model. An empty queue yields null
			// and leaves currentModel and playback unchanged.
			AdVideoModel currModel = mAdVideoQueue.poll();

			if (currModel != null) {

				this.currentModel = currModel;

				msg = this.currentModel.getTrackingUrl() + " priority = " + this.currentModel.getSortOrder() + " Banner download path = " + currModel.getLocalPath();

				// Playback stops on the calling thread, while the follow-up runnable runs later on
				// the main looper.
				this.stopPlayback();
				this.mHandler.post(new PlayNextRunnable(this));
			}
		}
	}

}
