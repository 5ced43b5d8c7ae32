// Stand-in for the ranking platform's service (a ranking server's client): a heartbeat on a Timer
// "uploads" the ranking by recording it; the connection state comes from ConnectivityManager.
package com.rank_plat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.rank_plat.util.RankPlatDataBaseManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import unnamed.ConnectionReceiver;
import unnamed.HeartbeatTask;

public abstract class RankPlatBaseService extends Service {
	public static final long HEARTBEAT_MS = 60000;
	public boolean connected;
	/** Each ranking sent, as it was sent. */
	public final List<List<String>> sent = new ArrayList<List<String>>();
	private Timer timer;
	private ConnectionReceiver receiver;

	public abstract RankPlatDataBaseManager getRankPlatDataManager();

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new ConnectionReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		if (isConnected())
			setTimerTask(new Date());
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Starts the heartbeat at the given time. */
	public synchronized void setTimerTask(Date first) {
		if (timer != null)
			timer.cancel();
		timer = new Timer(true);
		timer.schedule(new HeartbeatTask(this), first, HEARTBEAT_MS);
		connected = true;
	}

	/** Sends the current ranking, or stops the heartbeat when the network is gone. */
	public synchronized void send() {
		if (!isConnected()) {
			connected = false;
			timer.cancel();
			return;
		}
		List<String> ranking = getRankPlatDataManager().getRanking();
		sent.add(ranking);
		Log.d("RankPlat", "send " + ranking);
	}
}
