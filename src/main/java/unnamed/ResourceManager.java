/*
 * Keeps ad resources under an app-private directory: it maps negative resource ids to file names,
 * downloads files through FileDownloader, decodes images into a density-scaled Drawable cache and
 * installs a versioned common pack from android.zip. MaterialVersionHandler first calls
 * readLocalVersion, then either updateCommonResource or verifyCommonResources.
 * updateCommonResource records pendingVersion, wipes the root directory and downloads the zip
 * under id -99. notifyResult with -99 and success then checks the zip entries, unzips, verifies
 * the MD5 list and writes version.txt. Outcomes reach the caller only as messages 100, 101 and 102
 * on the shared handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ResourceManager
{
	private static final String TAG = "ResourceManager";

	/**
	 * Keyed by resource id and filled by loadBitmap; an entry makes fetchImage report success
	 * without downloading.
	 */
	public HashMap<Integer, Drawable> drawableCache = new HashMap<Integer, Drawable>();
  
	/**
	 * Path-to-checksum pairs from the latest filelist.txt; cleared at the start of each
	 * verifyCommonResources call.
	 */
	private HashMap<String, String> checksums = new HashMap<String, String>();

	/**
	 * Set once in the constructor; getFilePath picks portrait, landscape or common for types 1, 2
	 * and 3, else root.
	 */
	private String rootPath, portraitPath, landscapePath, commonPath;
  
	/**
	 * Version written to version.txt after a successful install; 0 means no write.
	 */
	int pendingVersion = 0;

	/**
	 * Receives the result messages; when it is null, notifyResult sends nothing.
	 */
	Handler handler;

	Context context;

	/**
	 * Parallel to resourceIds: the name at index i belongs to the id at index i, so both arrays
	 * (21 entries each) must keep the same order. For example, -99 sits at index 12 and gives
	 * "android.zip".
	 */
	private String[] resourceFileNames = new String[] { "exit.png", "togoogleplay.png", "badnet_wording.png", "endpage_wording.png", "firstpage_wording.png", "introexception_wording.png", "wifi.png", "store_progresscircle.png", "gamebutton_shadow.png", "get_it_on_googleplay.png", "upperbrand.png", "adplay_wording.json", "android.zip", "adplay_button.png", "exit_button.png", "playnow.png", "exit.png", "powerby_adplay_landscape.png", "powerby_adplay_landscape_without_countdown.png", "powerby_adplay_portrait.png", "powerby_adplay_portrait_without_countdown.png" };

	private int[] resourceIds = new int[] { -1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -11, -98, -99, -12, -13, -14, -15, -19, -18, -17, -16 }; 
	
	public ResourceManager(Context context_, Handler handler_)
	{
		handler = handler_;
		context = context_;
		
		File filePath = new File(context.getFilesDir(), "adplay_res");
		// If "adplay_res" exists but is a plain file, the files directory itself becomes the root.
		if (filePath.exists())
		{
			if (filePath.isDirectory())
			{
				rootPath = filePath.getAbsolutePath();
			}
			else
			{
				rootPath = context.getFilesDir().getAbsolutePath();
			}
		}
		else
		{
			filePath.mkdirs();
			rootPath = filePath.getAbsolutePath();
		}
		
		// Only path strings; these subdirectories are not created here.
		portraitPath = rootPath + "/portrait";
		landscapePath = rootPath + "/landscape";
		commonPath = rootPath + "/common";
		
		DebugLog.logDebugTagged(TAG, "mAdplayResAbsPath = " + rootPath);
		DebugLog.logDebugTagged(TAG, "mAdplayResAbsPortraitPath = " + portraitPath);
		DebugLog.logDebugTagged(TAG, "mAdplayResAbsLandscapePath = " + landscapePath);
		DebugLog.logDebugTagged(TAG, "mAdplayResAbsCommonPath = " + commonPath);
	}

	/**
	 * A cached id is reported as fetched at once. Otherwise the file goes to the root with
	 * resourceName as its name, since subDir is null and type 0 is used.
	 */
	public final void fetchImage(Context context, String url, int resid, String picName, String resourceName)
	{
		if (drawableCache.get(resid) == null)
		{
			FetchImageTask obj = new FetchImageTask(this, context, url, resid, null, resourceName);
			
			// With no context, url or file name, only an error is logged and no handler message is
			// sent.
			if ((obj.context == null) || (obj.url == null) || (obj.fileName == null))
			{
				DebugLog.logErrorTagged(TAG, "FetchImageTask will not execute.");
			}
			else
			{
				File imageFile = new File(obj.resourceManager.getFilePath(obj.fileName, 0, obj.subDir));				
				FileDownloader.download(obj.url, new DownloadCallback(obj, imageFile, false));
			}
		}
		else
		{
			notifyResult(resid, true);
		}
	}

	/**
	 * pendingVersion is stored before the download so notifyResult can record it later. Deleting
	 * the root also removes version.txt, so an interrupted update leaves readLocalVersion
	 * returning 0.
	 */
	void updateCommonResource(String url, int version)
	{
		DebugLog.logDebugTagged(TAG, "updateCommonResource: url = " + url + ", ver = " + version);
		pendingVersion = version;

		DebugLog.logDebugTagged(TAG, "cleanResourceFiles");
		File rootDir = new File(rootPath);
		if (rootDir.exists() && rootDir.isDirectory())
		{
			BlurUtil.deleteDir(rootDir);
		}

		// Id -99 is what makes notifyResult unpack the zip on success.
		fetchImage(context, url, -99, null, "android.zip");
	}

	public final boolean hasDrawable(int resid)
	{
		return drawableCache.get(resid) != null;
	}

	/**
	 * On a cache miss the file is decoded at full size; the result is null if the file is missing
	 * or cannot be decoded.
	 */
	public final Drawable getDrawable(int resid, int type, String picName)
	{
		Drawable d = null;
		if (hasDrawable(resid))
		{
			d = drawableCache.get(resid);
		}
		else
		{
			String fileName = getFileName(resid);
			String filePath = getFilePath(fileName, type, picName);

			loadBitmap(context, filePath, resid, 1);

			d = drawableCache.get(resid);
			
		}
		
		return d;
	}

	public final void loadBitmap(Context context, String filePath, int resid, int sampleSize)
	{
		File resFile = new File(filePath);
		if (resFile.exists())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;

			Bitmap bitmap = null;

			try
			{
				bitmap = BitmapFactory.decodeFile(resFile.getAbsolutePath(), options);
				if (bitmap != null)
				{
					DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
					int originalWidth = bitmap.getWidth();
					int originalHeight = bitmap.getHeight();

					// Unit 1 is dip, so pixel sizes are treated as dp: a 100x50 image at density
					// 2.0 becomes 200x100. At density 1.0 the sizes match and the bitmap is
					// wrapped unscaled. The int cast truncates, so 101 at 1.5 gives 151.
					int modifyWidth = (int)TypedValue.applyDimension(1, originalWidth, displayMetrics);
					int modifyHeight = (int)TypedValue.applyDimension(1, originalHeight, displayMetrics);

					if ((originalWidth == modifyWidth) && (originalHeight == modifyHeight))
					{
						BitmapDrawable reSizedBitmap = new BitmapDrawable(context.getResources(), bitmap);
						drawableCache.put(resid, reSizedBitmap);
					}
					else
					{
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, modifyWidth, modifyHeight, true);
						BitmapDrawable reSizedBitmap = new BitmapDrawable(context.getResources(), scaledBitmap);
						drawableCache.put(resid, reSizedBitmap);

						// The original is recycled only here, after a scaled copy exists; in the
						// unscaled branch the drawable still uses it.
						bitmap.recycle();
					}
				}
			}
			catch (Exception e)
			{
				// A failed decode leaves the cache unchanged, so getDrawable returns null.
				if (DebugLog.isDebugEnabled())
				{
					DebugLog.logError("buildResourceFromFile failed:");
					e.printStackTrace();
				}
			}
		}
		else
		{
			DebugLog.logError("buildResourceFromFile non-existed: " + filePath);
		}
	}

	/**
	 * Example: ("a.png", 2, "x") gives landscapePath/x/a.png; type 0 or an unknown type resolves
	 * under the root.
	 */
	public final String getFilePath(String filename, int type, String picName)
	{
		String path = rootPath;
		switch (type)
		{
		case 1:
			path = portraitPath;
			break;

		case 2:
			path = landscapePath;
			break;

		case 3:
			path = commonPath;
			break;
		}
		if (picName != null)
		{
			path = path + "/" + picName + "/";
		}
		return new File(path, filename).getAbsolutePath();
	}

	void notifyResult(int resId, boolean success)
	{
		if (handler != null)
		{
			// 100: common resources ready, 101: resource fetched (arg1 = resid), 102: fetch failed (arg1 = resid)
			Message msg;
			if (success)
			{
				if (resId == -99) //common
				{
					DebugLog.logDebug("Starting to unzip the android.zip...");
					
					// Same location fetchImage wrote the download to.
					String zipPath = getFilePath("android.zip", 0, null);
					// Every entry is checked before anything is extracted, so a bad entry leaves
					// the root untouched.
					boolean unpacked = zipEntriesInsideRoot(zipPath);
					if (unpacked)
					{
						BlurUtil.unzip(zipPath, rootPath);
					}
					else
					{
						DebugLog.logError("Invalid entry in android.zip: " + zipPath);
					}
				
					// A failure message is sent when unpacking or verification fails, and the zip
					// is then left in place.
					if (unpacked && verifyCommonResources())
					{
						msg = handler.obtainMessage(100);
						handler.sendMessage(msg);
						
						// A pack that was only re-verified, with pendingVersion 0, does not
						// rewrite version.txt.
						if ((pendingVersion != 0))
						{
							File file = new File(getFilePath("version.txt", 0, null));
							FileWriter fw = null;
							try
							{
								fw = new FileWriter(file);
								fw.write(String.valueOf(pendingVersion));
							}
							catch (IOException e) 
							{
								if (DebugLog.isDebugEnabled())
									e.printStackTrace();
							}
							finally
							{
								if(fw!=null)
								try {fw.close();}catch (IOException e){}
							}
						}
						
						BlurUtil.deleteDir(new File(zipPath));
						DebugLog.logDebug("CommonResourceFinished...");
					}
					else
					{
						msg = handler.obtainMessage(102, resId, 0);
						handler.sendMessage(msg);
					}
				}
				else
				{
					// Other ids are only announced; decoding waits for getDrawable.
					msg = handler.obtainMessage(101, resId, 0);
					handler.sendMessage(msg);
				}
			}
			else
			{
				msg = handler.obtainMessage(102, resId, 0);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The table is searched first, so -99 resolves there; the switch covers -100, -102 and -103,
	 * and any other id gives null.
	 */
	public final String getFileName(int resId)
	{
		for (int i = 0; i < resourceIds.length; i++)
		{
			if (resourceIds[i] == resId)
				return resourceFileNames[i];
		}

		String fileName = null;
		switch (resId)
		{
		case -99:
			fileName = "android.zip";
			break;
		case -100:
			fileName = "apk_bg.jpg";
			break;
		case -102:
			fileName = "apk_icon.png";
			break;
		case -103:
			fileName = "apk_tutorial.gif";
		}
		return fileName;
	}

	/**
	 * Each filelist.txt line is "<name> <md5>", with the name relative to the root. A missing list
	 * returns false, an empty list returns true, and the first bad entry stops the loop with
	 * false.
	 */
	boolean verifyCommonResources()
	{
		boolean bSuccess = false;
		DebugLog.logDebug("Starting check common resource checksum...");
		
		checksums.clear();
		
		String fileListPath = getFilePath("filelist.txt", 0, null);
		
		File fileList = new File(fileListPath);
		if (!fileList.exists())
		{
			DebugLog.logError("Missing File list: " + fileListPath);
		}
		else
		{
			bSuccess = true;

			FileInputStream fis = null;
			BufferedReader br = null;
			try
			{
				fis = new FileInputStream(fileList);
				br = new BufferedReader(new InputStreamReader(fis));
			}
			catch (FileNotFoundException e)
			{
				if (DebugLog.isDebugEnabled())
					e.printStackTrace();
			}

			try
			{
				String strLine = null;
				while ((strLine = br.readLine()) != null)
				{
					// Lines without a space, such as blank ones, are skipped.
					if (strLine.indexOf(' ') < 0)
						continue;
					String filename = strLine.substring(0, strLine.indexOf(' '));
					// Everything after the first space is the checksum, so "a.png x y" expects "x
					// y".
					String checksum = strLine.substring(strLine.indexOf(' ') + 1, strLine.length());

					filename = getFilePath(filename, 0, null);

					// Rejects names such as "../x" that resolve outside the root.
					if (!isInsideRoot(filename))
					{
						bSuccess = false;
						DebugLog.logErrorTagged(TAG, "Invalid file list entry: " + filename);
						break;
					}

					checksums.put(filename, checksum);
					DebugLog.logDebug("filename = " + filename + ", checksum = " + checksum);

					if (!BlurUtil.verifyMd5(checksum, filename))
					{
						bSuccess = false;
						DebugLog.logErrorTagged(TAG, "MD5 mismatch: " + filename);
						break;
					}
				}
			}
			catch (IOException e)
			{
				if (DebugLog.isDebugEnabled())
					e.printStackTrace();
			}
			finally
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return bSuccess;
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
	 * separator keeps a sibling such as "adplay_res2" from passing as a prefix match. An
	 * IOException counts as outside.
	 */
	private boolean isInsideRoot(String path)
	{
		try
		{
			String base = new File(rootPath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Returns false for an unreadable zip or any entry resolving outside the root, and true for an
	 * empty zip.
	 */
	private boolean zipEntriesInsideRoot(String zipPath)
	{
		ZipFile zip = null;
		try
		{
			zip = new ZipFile(zipPath);
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements())
			{
				if (!isInsideRoot(new File(rootPath, entries.nextElement().getName()).getPath()))
					return false;
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			if (zip != null)
			try {zip.close();}catch (IOException e){}
		}
	}

	/**
	 * Parses the first line of version.txt as an int; a missing file or empty file gives 0.
	 */
	int readLocalVersion()
	{
		int version = 0;
		
		File versionFile = new File(getFilePath("version.txt", 0, null));
		
		if (versionFile.exists())
		{
			FileInputStream fis = null;
			BufferedReader br = null;
			
			try
			{
				fis = new FileInputStream(versionFile);
				br = new BufferedReader(new InputStreamReader(fis));
			}
			catch (FileNotFoundException e)
			{
				if (DebugLog.isDebugEnabled())
					e.printStackTrace();
			}
			
			try
			{
				String strLine = br.readLine();
				if (strLine != null)
				{
					version = Integer.parseInt(strLine);
				}
			}
			catch (IOException e)
			{
				if (DebugLog.isDebugEnabled())
					e.printStackTrace();
			}
			finally
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
				}
			}
		}		
		return version;
	}
}
