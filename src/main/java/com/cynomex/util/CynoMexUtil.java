package com.cynomex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.cynomex.CynoMexTargeting;
import com.cynomex.net.AdRequestTask;

import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class CynoMexUtil {
	/** The one setting that names the ad and push server. */
	public static final String SERVER_PROPERTY = "cynomex.server";
	private static final String SERVER = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8081/");
	public static final String BASE_URL = SERVER + "ad";
	public static final String TRACKING_URL = SERVER + "track";
	/** host:port of the server; links there stay in the ad. */
	public static final String AD_HOST = URI.create(SERVER).getAuthority();

	/** MD5 of the Android id, in hex. */
	public static String getEncodedDeviceId(Context context) {
		String id = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Bitmap getApplicationIconBitmap(Context context, int width, int height) {
		Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		icon.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The app's drawables, which hold the library's ones. */
	public static Class getDrawableClass() {
		return com.welmelor.warGame.R.drawable.class;
	}

	/** The id named in an R class; 0 when there is none. */
	public static int getResId(Class rClass, String name) {
		try {
			return rClass.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}

	/** Ad size in dp, "WxH": type 1 is the whole screen, any other a 320x50 banner. */
	public static String getScreen(Context context, int type) {
		if (type != 1)
			return "320x50";
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.widthPixels / metrics.density) + "x" + (int) (metrics.heightPixels / metrics.density);
	}

	public static void setRequestParameters(Context context, AdRequestTask request, String key, String screen,
			String activityName, CynoMexTargeting targeting) {
		request.addParam("key", key);
		request.addParam("screen", screen);
		request.addParam("activity", activityName);
		request.addParam("device_id", getEncodedDeviceId(context));
		request.addParam("pkg", context.getPackageName());
		request.addParam("osv", Build.VERSION.RELEASE);
		request.addParam("model", Build.MODEL);
		setToRequest(request, targeting);
	}

	public static void setToRequest(AdRequestTask request, CynoMexTargeting targeting) {
		if (targeting != null)
			for (Map.Entry<String, String> value : targeting.getValues().entrySet())
				request.addParam("t_" + value.getKey(), value.getValue());
	}

	/** The targeting stored for push requests; none by default. */
	public static CynoMexTargeting getPushTargeting(Context context) {
		return toTargeting(context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE)
				.getString("targeting", "{}"));
	}

	public static CynoMexTargeting toTargeting(String json) {
		return new CynoMexTargeting(json);
	}
}
