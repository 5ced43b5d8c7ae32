/*
 * Static helpers support ad display: they fetch images over HttpURLConnection with a two-pass
 * subsampled decode, and cache them as files named by getCachePath, with the server's
 * Last-Modified stamp kept in SharedPreferences. They also send url-encoded forms through
 * postForm, start background threads for click and exposure reports, and add a logo or open links.
 * cacheImage chains getCachePath, the bounds-then-decode download and saveBitmap. Instance state
 * serves another purpose: writeTo and computeSize choose array or single handling from repeated
 * and switch on wireType for each value. onStarted and onFinished set and clear the animating flag
 * of the scroll reached through holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.Scope;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Mixes two roles: static helpers for ad display, image caching and HTTP reporting, and
 * per-instance serialization state (wireType, fieldNumber, repeated) plus the start/finish toggling of a
 * scroll's animating flag.
 */
public class AdUtils2<M extends ExtendableMessage<M>, T> implements AttachListener, ClientOptions {
    /**
     * Passed to ScrollInertia.getScroll by enable and disable to reach the flag they set.
     */
    public ScrollInertia holder;
    /**
     * Volatile, so a clearCache on one thread is seen by readers on other threads.
     */
    public volatile Object cache;

    /**
     * The private no-argument constructor supplies an empty Bundle here.
     */
    public final Bundle extras;
    public boolean connected;
    /**
     * getScopes does not read this field; it returns null.
     */
    public Set<Scope> scopes;

    public static final int LAYOUT_TEXTINPUT = com.welmelor.warGame.R.layout.textinput;
    public static final int ID_BUTTON1 = com.welmelor.warGame.R.id.button1;
    public static final int ID_EDIT_TEXT1 = com.welmelor.warGame.R.id.editText1;

    /**
     * Resource IDs for sign-in error texts, taken at compile time from the app's generated R
     * class.
     */
    public final static int STRING_LICENSE_FAILED = com.welmelor.warGame.R.string.gamehelper_license_failed;

    public final static int STRING_APP_MISCONFIGURED = com.welmelor.warGame.R.string.gamehelper_app_misconfigured;

    public final static int STRING_UNKNOWN_ERROR = com.welmelor.warGame.R.string.gamehelper_unknown_error;

    public final static int STRING_SIGN_IN_FAILED = com.welmelor.warGame.R.string.gamehelper_sign_in_failed;

    public static VideoEventListener primaryLogger;

    public static VideoEventListener secondaryLogger;

    /**
     * Selects the encoding in writeSingle and computeSingleSize; only 10 and 11 are accepted, and
     * any other value throws IllegalArgumentException.
     */
    public int wireType;
    public Class<T> valueClass;
    /**
     * Written as a raw varint ahead of each value and passed to WireFormat.a when sizes are
     * computed.
     */
    public int fieldNumber;
    /**
     * True means values are arrays, handled element by element with null elements skipped.
     */
    public boolean repeated;

    /**
     * Filled lazily by getSimState from the first Context it receives; later calls reuse it and
     * ignore their own context.
     */
    static TelephonyManager telephonyManager;

    /**
     * Scales a value by targetDensity / refDensity.
     * @param px
     *          Input value
     * @param refDensity
     *          Density to base convert from
     * @param targetDensity
     *          Density to be converted to
     * @return the scaled value
     */
    public static int scaleDimension(float px,int refDensity,int targetDensity){
        // Divides first, then multiplies, and truncates toward zero: scaleDimension(150, 15, 13)
        // gives 10.0 × 13 = 130.
        int dip = (int) ((px / (float)refDensity) * targetDensity);
        return dip;
    }

    /**
     * Get height of the status bar in pixels.
     * @param activity Reference to the Activity
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rectgle= new Rect();
        Window window= activity.getWindow();
        // Once the window is laid out, the top edge of the visible frame equals the status bar
        // height; before that it is 0.
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        int statusBarHeight= rectgle.top;

        // Fallback: reads the platform's internal status_bar_height dimen ID by reflection and
        // resolves it to pixels. Any exception leaves the result at 0.
        if(statusBarHeight==0){
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight=activity.getResources().getDimensionPixelSize(x);
            }
            catch (Exception e)
            {}     
	    }
        return statusBarHeight;
    }
    
	/**
	 * Downloads an image, subsampled so its width lands near sizeLimit or below. Returns null on
	 * a malformed URL, an IO error or undecodable data. Both requests set 30 s timeouts.
	 */
	public static Bitmap downloadBitmap(String url, int sizeLimit)
    {
        HttpURLConnection con = null;
        URL theUrl=null;
        InputStream is = null;
        Bitmap bitmap = null;

        try{
            theUrl = new URL(url);
        }catch(MalformedURLException ex){
            return null;
        }

        try{
            con = (HttpURLConnection) theUrl.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setDoInput(true);
            con.connect();
            is = con.getInputStream();
            BitmapFactory.Options option=new BitmapFactory.Options();
            // The first pass decodes only the header to learn outWidth, allocating no pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, option);
            
            //Assign proper in sample size
            float scale=option.outWidth>sizeLimit?(float)option.outWidth/sizeLimit:1;
            // Takes the floor of the width ratio: outWidth 1000 with sizeLimit 300 gives 3.33, so
            // inSampleSize is 3. Widths at or below the limit keep 1.
            int inSampleSize=(int)Math.floor(scale);
            is.close();
            
            option=new BitmapFactory.Options();
            option.inJustDecodeBounds = false;
            option.inSampleSize = inSampleSize;
            con.disconnect();
            
            // The bounds pass has consumed part of the first stream, so a second connection
            // fetches the image again for the full decode.
            con = (HttpURLConnection) theUrl.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setDoInput(true);
            con.connect();
            is = con.getInputStream();
            try {
                // inNativeAlloc is set by reflection, so where Options lacks that field the lookup
                // throws, the exception is ignored and decoding goes on without it.
                Field reqNativeAlloc = BitmapFactory.Options.class.getField("inNativeAlloc");
                reqNativeAlloc.setBoolean(option,true);
            } catch (Exception e) {

            }

            bitmap = BitmapFactory.decodeStream(is, null, option);
        }catch(IOException ex){

        }finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Maps an image URL to a flat file under cacheDir/VALRIRIA. Example: ".../img/a.png" becomes
     * cacheDir + "/VALRIRIA/img_a.png". An empty URL, or one with no '/', comes back unchanged.
     */
    public static String getCachePath(Context context, String url){
        // Get the cache dir
        String cacheDir= context.getCacheDir().getAbsolutePath();

        // Check if url is valid, else return it unchanged
        if(url.equals("") || !url.contains("/")){
            return url;
        }

        // Create the /VALRIRIA folder if none exists
        File valririaDir = new File(cacheDir + "/" + "VALRIRIA" + "/");
        if(!valririaDir.exists()){
            valririaDir.mkdirs();
        }

        // Extract the name of the image file and it's parent dir
        String parentdirName="";
        String filename="";
        String theUrl =new String(url);
        int fileNamePos=theUrl.lastIndexOf("/");
        String cutPortion=theUrl.substring(0,fileNamePos);
        int parentDirPos= cutPortion.lastIndexOf("/");
        // Keeps the leading '/', which becomes the separator after "VALRIRIA".
        parentdirName= theUrl.substring(parentDirPos, fileNamePos);
        filename=theUrl.substring(fileNamePos+1);

        //Rename the full image file path
        return cacheDir + "/VALRIRIA" + parentdirName + "_" + filename;
    }

    /**
     * Sends params as a UTF-8 form body with an explicit Content-Length and returns {status,
     * body}. The status stays "0" if an exception comes before a response code arrives, and
     * becomes "-1001" on any socket timeout. The body joins the response lines with their line
     * breaks dropped.
     */
    public static String[] postForm(String url, String params) {
        int statusCode = 0;
        HttpURLConnection jsonConn = null;
        BufferedReader input = null;
        String content = "";
        try {
            statusCode = 0;
            URL requestUrl = new URL(url);
            jsonConn = (HttpURLConnection)requestUrl.openConnection();
            jsonConn.setConnectTimeout(30000);
            jsonConn.setReadTimeout(30000);
            jsonConn.setRequestMethod("POST");
            jsonConn.setDoOutput(true);
            jsonConn.setDoInput(true);
            jsonConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // Send POST output.
            byte[] postData = params.getBytes("UTF-8");

            jsonConn.setRequestProperty("Content-Length", String.valueOf(postData.length));
            jsonConn.connect();
            OutputStream os = jsonConn.getOutputStream();
            DataOutputStream wr = new DataOutputStream(os);
            wr.write(postData);
            wr.flush();
            wr.close();

            statusCode = jsonConn.getResponseCode();
            // getInputStream throws for error statuses, so the error stream is read instead and
            // the server's message still lands in content.
            try {
                input = new BufferedReader(new InputStreamReader(jsonConn.getInputStream()));
                String line;
                content = "";
                while ((line = input.readLine()) != null) {
                    content += line;
                }
                input.close();
            } catch (Exception e1) {
                input = new BufferedReader(new InputStreamReader(jsonConn.getErrorStream()));
                String line;
                while ((line = input.readLine()) != null) {
                    content += line;
                }
                input.close();
            }


            jsonConn.disconnect();
        } catch (SocketTimeoutException e){
            statusCode = -1001;
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try { input.close(); } catch (IOException e) { }
            }
            if (jsonConn != null) {
                jsonConn.disconnect();
            }
        }
        return new String[]{ String.valueOf(statusCode), content };
    }

    /**
     * Joins the values as given, without encoding: buildParams("a", "k", "p", "v") gives
     * "appId=a&appKey=k&pid=p&mediaType=v".
     */
    public static String buildParams(String appid, String appkey, String pid, String mediaType)
    {
        return "appId=" + appid + "&appKey=" + appkey + "&pid=" + pid + "&mediaType=" + mediaType;
    }

    /**
     * Reads the 24-hour fields written by currentTimestamp; its trailing three digits are read as
     * milliseconds. Returns null when s doesn't match.
     */
    public static Date parseDate(String s)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        Date date = null;

        try{
            date = simpleDateFormat.parse(s);
        }catch(ParseException e){
        }

        return date;
    }

    @SuppressWarnings("deprecation")
    public static void addValririaLogo(Context context, int widthPadding, ViewGroup panel, boolean isBottom){
        ImageView img = new ImageView(context);
        Drawable logoDrawable = loadAssetDrawable(context, "valriria_logo_s.png");
        // An alpha of 64 out of 255 draws the logo at about a quarter opacity.
        logoDrawable.setAlpha(64);
        img.setImageDrawable(logoDrawable);
        img.setScaleType(ImageView.ScaleType.FIT_START);
        panel.addView(img);

        //Resize logo to have the appropriate dimensions
        int targetWidth=widthPadding;
        // Height is width × 13 / 15, so a 150 px wide logo is 130 px high.
        int targetHeight=AdUtils2.scaleDimension(targetWidth, 15, 13);

        // getLayoutParams is non-null here only because addView above gave the image the panel's
        // default params.
        img.getLayoutParams().width=targetWidth;
        img.getLayoutParams().height=targetHeight;

        if (isBottom) {
            // The cast requires panel to be a RelativeLayout, whose generated params the image
            // received.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * Reports an ad click on a background thread.
     * @param reportUrl url the report is posted to
     * @param appId /
     * @param appKey /
     * @param uuid /
     * @param pid /
     */
    public static void reportClickAsync(String reportUrl, String appId, String appKey, String uuid, String pid, AdCallback2 callback)
    {
        // An empty URL skips the report. reportUrl must be non-null, since equals is called on it.
        if (!reportUrl.equals(""))
        {
            (new Thread(new ClickTrackTask(reportUrl, appId, appKey, pid, uuid, callback))).start();
        }
    }

    public static void reportExposureAsync(String reportUrl, String appId, String appKey, String pid, String uuid, String mediaType, String longitude)
    {
        if (!reportUrl.equals("")) {
            (new Thread(new ExposureReportTask(reportUrl, appId, appKey, uuid, mediaType, longitude, pid))).start();
        }
    }

    public static boolean isBelowApi14()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isNetworkAvailable(final Context context) {
        try{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Any exception, such as a missing connectivity service, is treated the same as having
            // no connection.
            if (activeNetwork != null && activeNetwork.isConnected())
            {
                return true;
            }
        }catch(Exception e){

        }
        return false;
    }

    /**
     * Ensures the image at url is stored in getCachePath's file. It downloads again only when that
     * file is missing or the server's Last-Modified differs from the stamp saved under the path.
     * Returns true on a hit or a successful save, and false on a malformed URL, an IO error or
     * undecodable data.
     */
    public static boolean cacheImage(Context context, String url,int sizeLimit)
    {
        HttpURLConnection con = null;
        URL theUrl=null;
        InputStream is = null;
        Bitmap bitmap=null;
        boolean result=false;

        try{
            theUrl = new URL(url);
        }catch(MalformedURLException ex){
            return false;
        }

        try{
            con = (HttpURLConnection) theUrl.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setDoInput(true);
            con.connect();


            //Verify if image is already cached
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // getLastModified gives 0 when the header is absent, which equals the preference
            // default. An existing file then always counts as a hit.
            Long lastModified= con.getLastModified();
            String path=AdUtils2.getCachePath(context, url);
            // A hit needs two things: the file exists and the stored Last-Modified matches. The file
            // holds the re-encoded bitmap, so its size is not Content-Length.
            if(con!=null && new File(path).exists()
                    && lastModified==prefs.getLong(path, 0)){
                result=true;
            }
            else{
                //Remove old cached file in case it exists
                if(new File(path).exists()){
                    new File(path).delete();
                }

                //Mark date
                SharedPreferences.Editor editor = prefs.edit();
                // The stamp is saved before downloading. If the download fails no file is written,
                // so the next call still misses because a hit also needs the file.
                editor.putLong(path, lastModified);
                editor.commit();

                is = con.getInputStream();
                BitmapFactory.Options option=new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, option);

                //Assign proper in sample size
                float scale=option.outWidth>sizeLimit?(float)option.outWidth/sizeLimit:1;
                int inSampleSize=(int)Math.floor(scale);
                is.close();

                option=new BitmapFactory.Options();
                option.inJustDecodeBounds = false;
                option.inSampleSize = inSampleSize;
                con.disconnect();

                // Fresh connection as in downloadBitmap, since the bounds pass used up part of the
                // first stream.
                con = (HttpURLConnection) theUrl.openConnection();
                con.setConnectTimeout(30000);
                con.setReadTimeout(30000);
                con.setDoInput(true);
                con.connect();
                is = con.getInputStream();
                try {
                    Field reqNativeAlloc = BitmapFactory.Options.class.getField("inNativeAlloc");
                    reqNativeAlloc.setBoolean(option,true);
                } catch (Exception e) {

                }

                bitmap = BitmapFactory.decodeStream(is, null, option);

                if(bitmap==null){
                    // Returning here still runs finally; bitmap is null, so there is nothing to
                    // recycle.
                    return false;
                }
                else if(bitmap!=null){
                    result=saveBitmap(bitmap, path);
                }
            }
        }catch(IOException ex){

        }finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }

        // Only the saved file is kept, so the decoded bitmap is recycled to release its pixels at
        // once.
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }

        return result;
    }

    /**
     * Picks the format from the text after the last '.' anywhere in path. A suffix containing
     * "jpg" selects JPEG, then one containing "png" selects PNG, and anything else, including a
     * path with no dot, gives JPEG. Quality is always 100. Returns false if writing throws;
     * otherwise it returns whether the file exists.
     */
    public static boolean saveBitmap(Bitmap bitmap,String path){
        boolean isJpg=true;

        if(path.contains(".")){
            String ext = path.substring(path.lastIndexOf("."));
            isJpg=ext.toLowerCase(Locale.ENGLISH).contains("jpg")?true:
                ext.toLowerCase(Locale.ENGLISH).contains("png")?false:true;
        }

        try {
            FileOutputStream out = new FileOutputStream(path);

            if(isJpg){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }else{
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            out.flush();
            out.close();

        } catch (Exception e) {
            return false;
        }

        return new File(path).exists();
    }

    public static String currentTimestamp()
    {
        // hhh is the 1–12 clock hour padded to three digits, so 15:04:05 yields a string ending in
        // 150405003.
        String format = "yyyyMMddHHmmsshhh";
        String ret = new SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().getTime());
        return ret;
    }

    public static void openInBrowser(Context ctx, String urlStr)
    {
        try {
            // Any failure to start the activity, for example no activity handling the URI, is
            // swallowed.
            Intent browser = new Intent("android.intent.action.VIEW");
            browser.setData(Uri.parse(urlStr));
            ctx.startActivity(browser);
        }catch (Exception e) {

        }
    }

    public static void logRetryReceiverClass(String receiverClassName)
    {
        Log.v("GCMRegistrar", "Setting the name of retry receiver class to " + receiverClassName);
    }

    public static boolean isLineInstalled(Context context)
    {
        String targetPackageName="jp.naver.line.android";
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        boolean isInstalled=false;

        // Scans each installed application's package name for an exact match with the fixed target
        // and stops at the first hit.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackageName)) {
                isInstalled=true;
                break;
            }
        }

        return isInstalled;
    }

    public static int getSimState(Context context){
        if(telephonyManager==null){
            telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        return telephonyManager.getSimState();
    }

    public static Drawable loadAssetDrawable(Context context, String ims)
    {
        AssetManager am = context.getAssets();
        Drawable d = null;

        try {
            // Returns null when the asset cannot be opened.
            d = Drawable.createFromStream(am.open(ims), null);
        } catch (final IOException ex) {
        }
        return d;
    }

    /**
     * Gives extras an empty Bundle, so getExtras does not return null for instances built this
     * way.
     */
    private AdUtils2() {
        this(new Bundle());
    }

    public AdUtils2(Bundle options) {
        this.extras = options;
    }

    public Set<Scope> getScopes() {
        return null;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public void clearCache() {
        this.cache = null;
    }

    public boolean isInitialized() {
        // Always false.
        return false;
    }

    @Override
    public void onFinished(Event event, Object object) {
        // onFinished clears the animating flag that onStarted sets; holder must be set before either is
        // called.
        this.disable();
    }

    /**
     * repeated decides whether object is treated as an array written element by element or as a
     * single value.
     */
    public void writeTo(Object object, CodedWriter writer) {
        if (this.repeated)
            this.writeArray(object, writer);
        else
            this.writeSingle(object, writer);
    }

    public int computeSize(Object objectElement) {
        return this.repeated ? this.computeArraySize(objectElement) : this.computeSingleSize(objectElement);
    }

    @Override
    public void onStarted(Event event, Object object) {
        this.enable();
    }

    public void enable() {
        // Sets the flag on the scroll that ScrollInertia.getScroll returns for holder; disable
        // clears the same flag.
        ScrollInertia.getScroll(this.holder).animating = true;
    }

    public void disable() {
        ScrollInertia.getScroll(this.holder).animating = false;
    }

    public void writeSingle(Object value, CodedWriter writer) {
        try {
            // The field number is written as a raw varint before the type switch, so an
            // unsupported wireType throws after those bytes are already in writer.
            writer.writeRawVarint32(this.fieldNumber);

            switch (this.wireType) {
                case 10: {
                    Message2 m = (Message2) value;

                    // Group case: the message body follows, then writeTag closes it with the value
                    // from WireFormat.a and 4.
                    int tag = WireFormat.a(this.fieldNumber);
                    writer.writeGroupNoTag(m);
                    writer.writeTag(tag, 4);
                    break;
                }
                case 11: {
                    writer.writeMessageNoTag((Message2) value);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown type " + this.wireType);
            }
        } catch (IOException e) {
            // An IOException from writer is rethrown unchecked as IllegalStateException, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public int computeSingleSize(Object value) {
        int tagSize = WireFormat.a(this.fieldNumber);

        int size = 0;

        // Uses the same switch as writeSingle: 10 and 11 are sized through CodedWriter, and other
        // values throw.
        switch (this.wireType) {
            case 10: {
                size = CodedWriter.computeGroupSize(tagSize, (Message2) value);
                break;
            }
            case 11: {
                size = CodedWriter.computeMessageSize(tagSize, (Message2) value);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown type " + this.wireType);
        }

        return size;
    }

    public void writeArray(Object array, CodedWriter writer) {
        // Array.getLength throws IllegalArgumentException when given a non-array; null elements
        // are skipped and write nothing.
        int length = Array.getLength(array);

        for (int i = 0; i < length; ++i) {
            Object element = Array.get(array, i);

            if (element != null) {
                this.writeSingle(element, writer);
            }
        }
    }

    public int computeArraySize(Object array) {
        int length = Array.getLength(array);
        int size = 0;

        for (int i = 0; i < length; ++i) {

            // Null elements add nothing, matching writeArray, which skips them.
            if (Array.get(array, i) != null) {
                size += this.computeSingleSize(Array.get(array, i));
            }
        }
        return size;
    }

}
