/*
 * Builds a full-banner ad view on a dark grey background. A GIF URL gets a GIFView with a
 * transparent click layer over it. Any other URL gets an ImageView filled from a local file, or
 * from a BitmapLoadRunnable on a new thread when that file cannot be decoded. In both cases the
 * media box is centred, keeps a 320:480 ratio against its fixed side, and has a close icon in the
 * top-right corner. The constructor builds everything and ends by handing the finished view to
 * listener.attachView; recycleBitmap frees the decoded bitmap afterwards.
 */
package com.valriria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AdUtils2;
import unnamed.RequestConfig;
import unnamed.AdCallback2;
import unnamed.BitmapLoadRunnable;
import unnamed.BannerItemClickListener;
import unnamed.BannerButtonClickListener;
import unnamed.BannerCloseClickListener;
import unnamed.NoOpBannerClickListener;
import unnamed.BannerImageHandler;

/*
 *   CPM廣告，包含圖和gif
 * */
public class CPMBannerView extends RelativeLayout {
    /**
     * Clears the ImageView's drawable before recycling, so the view never draws a recycled bitmap.
     * Setting the field to null makes a second call do nothing.
     */
    public final void recycleBitmap() {
        if (null != bitmap &&
                !bitmap.isRecycled()) {
            if (imageView != null)
                imageView.setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }


    private Context context;
    private String imagePath;
    private RelativeLayout rootLayout;
    private boolean fillWidth;
    private int closeSize;
    public RequestConfig adData;
    public AdCallback2 listener;
    public float width;
    private float height;
    public ImageView imageView;
    /**
     * Set only in the non-GIF branch, so in GIF mode it stays null and recycleBitmap has nothing
     * to free.
     */
    public Bitmap bitmap;
    public BannerImageHandler tracker = new BannerImageHandler(this);

    public CPMBannerView(Context context, String imagePath, boolean fillWidth, RequestConfig adData, float width, float height, int closeSize, AdCallback2 listener) {
        super(context);
        this.context = context;
        this.imagePath = imagePath;
        this.fillWidth = fillWidth;
        this.listener = listener;
        this.adData = adData;
        this.closeSize = closeSize;
        this.width = width;
        this.height = height;
        // rootLayout is this view itself, so every addView on it below adds a direct child of the
        // banner.
        this.rootLayout = this;
        this.rootLayout.setTag("id_fmbgCPM");
        this.rootLayout.setBackgroundColor(Color.parseColor("#333333"));

        // The suffix check is case-sensitive, so a URL ending in ".GIF" takes the static-image
        // branch.
        if (this.adData.cpmBannerUrl.endsWith(".gif")){

            final RelativeLayout rLayout = new RelativeLayout(this.context);
            GIFView gifView = new GIFView(this.context,this.listener);
            gifView.load(this.adData.cpmBannerUrl,this.adData);

            if (this.fillWidth) {
                this.rootLayout.addView(rLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams params = (LayoutParams) rLayout.getLayoutParams();
                // With the width fixed, height is width × 480 / 320. For example, width 720 gives
                // 1080. The float result is truncated to int.
                params.height = (int) ((this.width / 320) * 480);
            } else {
                this.rootLayout.addView(rLayout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams params = (LayoutParams) rLayout.getLayoutParams();
                // With the height fixed, width is height × 480 / 320. For example, height 480
                // gives 720.
                params.width = (int) ((this.height / 320) * 480);
            }

            RelativeLayout.LayoutParams paramI = (LayoutParams) rLayout.getLayoutParams();
            paramI.addRule(RelativeLayout.CENTER_IN_PARENT);

            rLayout.addView(gifView);

            // Added after gifView with match-parent size, so it lies on top of the GIF and
            // receives its taps.
            RelativeLayout btnLayout = new RelativeLayout(this.context);
            rLayout.addView(btnLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            btnLayout.setOnClickListener(
                    new BannerButtonClickListener(this));

        } else {
            this.imageView = new ImageView(this.context);
            // FIT_XY stretches the bitmap to the 320:480 box whatever the image's own ratio.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (this.fillWidth) {
                this.rootLayout.addView(this.imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
                params.height = (int) ((this.width / 320) * 480);
            } else {
                this.rootLayout.addView(this.imageView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
                params.width = (int) ((this.height / 320) * 480);
            }
            RelativeLayout.LayoutParams Iparams = (LayoutParams) imageView.getLayoutParams();
            Iparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // decodeFile returns null when the file is missing or cannot be decoded; that case
            // falls to the background loader below.
            bitmap = BitmapFactory.decodeFile(this.imagePath);
            // The yellow background shows through wherever the ImageView has no bitmap yet.
            imageView.setBackgroundColor(Color.YELLOW);
            if (bitmap == null) {
                // The runnable gets this view and runs off the UI thread, so the constructor
                // returns without waiting for the image.
                Thread handleSdCardRemovedThread = new Thread(new BitmapLoadRunnable(this));
                handleSdCardRemovedThread.start();
            } else {
                imageView.setImageBitmap(bitmap);
            }
            this.imageView.setOnClickListener(new BannerItemClickListener(this));
        }
        // Added after the media, so the close icon is drawn over it.
        final ImageView cancelImageView = new ImageView(this.context);
        cancelImageView.setImageDrawable(AdUtils2.loadAssetDrawable(this.context, "valriria_delete_web.png"));
        this.rootLayout.addView(cancelImageView);

        cancelImageView.getLayoutParams().width = this.closeSize;
        cancelImageView.getLayoutParams().height = this.closeSize;

        RelativeLayout.LayoutParams params = (LayoutParams) cancelImageView.getLayoutParams();
        // The margins are a sixth of closeSize. For example, 48 gives an 8-pixel inset from the
        // top and right.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).topMargin = this.closeSize / 6;
        ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).rightMargin = this.closeSize / 6;
        cancelImageView.setOnClickListener(new BannerCloseClickListener(this));
        this.rootLayout.setOnClickListener(new NoOpBannerClickListener(this));
        // Called last, after all children and listeners exist, so the listener receives a complete
        // view.
        listener.attachView(this.rootLayout, true);
    }

    public static void warmUp() {
    }

    public static void coolDown() {
    }
}
