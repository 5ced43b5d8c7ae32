/*
 * Plays a video ad with a sound toggle, a countdown text, a thin red progress bar and a card of up
 * to five action icons. The 10-argument constructor sets endingMode to false. The 7-argument one
 * leaves it true, which darkens the background, doubles the column height, always adds a close
 * icon and, in full screen, adds a still-image row below the video. Both constructors store their
 * arguments and then call initViews, which creates every child and sets the video URI. The static
 * updateCountdown, showEndingCard and setSoundEnabled take the view as an argument, while pause,
 * resume and release drive the player and the progressRunnable posted on handler.
 */
package com.valriria.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtils2;
import unnamed.RequestConfig;
import unnamed.AdCallback2;
import unnamed.HideControlsRunnable;
import unnamed.VideoMuteClickListener;
import unnamed.VideoIndexClickListener;
import unnamed.NoOpVideoClickListener;
import unnamed.VideoPreparedListener2;
import unnamed.VideoProgressUpdater;
import unnamed.VideoControlClickListener;
import unnamed.VideoSoundToggleListener;
import unnamed.VideoDismissClickListener;
import unnamed.VideoMuteToggleListener;
import unnamed.VideoCompletionListener2;
import unnamed.VideoErrorListener3;
import unnamed.FixedSizeVideoView;

public class ExpandVideoView extends RelativeLayout {
    public MediaPlayer mediaPlayer;
    private Context context;
    public FixedSizeVideoView videoView;
    private LinearLayout container;
    public ProgressBar progressBar;
    private int size;
    public AdCallback2 listener;
    /**
     * Created with the constructing thread's Looper, so the view must be built on a thread that
     * has one, such as the UI thread.
     */
    public Handler handler = new Handler();
    public LinearLayout endingCard;
    public int lastPosition = 0;
    int endingShown = 0;
    private float viewWidth;
    private float viewHeight;
    /**
     * Tag value stored on soundButton while sound is on; 0 marks mute.
     */
    private int soundOnIcon = 1;
    /**
     * videoWidth and videoHeight fix a 640:360 (16:9) ratio, which getVideoHeight uses in full
     * screen.
     */
    private int videoWidth = 640;
    private int videoHeight = 360;
    /**
     * Lazy cache for the countdown text. An empty string means not loaded yet.
     */
    private String reciprocalText = "";
    public ImageView soundButton;
    public TextView countdownView;
    /**
     * Set only by the 10-argument constructor; the 7-argument one leaves it 0.
     */
    public int index;
    private boolean showBottom = true;
    private boolean endingMode = true;
    private boolean fullScreen = true;
    /**
     * Unboxed from the constructor's Boolean argument. When false, getVideoHeight also subtracts
     * the status bar height.
     */
    private boolean notchAware = true;
    public FrameLayout pauseOverlay;
    private Handler hideHandler = new Handler();
    private Runnable hideRunnable = new HideControlsRunnable(this);
    public RequestConfig adData;

    /**
     * notchAware is unboxed on assignment, so passing null throws. adData.actionEnabled is indexed
     * by the five icons of the ending card.
     */
    public ExpandVideoView(Context context,
                           RequestConfig adData,
                           int size,
                           float width,
                           float height,
                           boolean isFull,
                           int index,
                           boolean showBottom,
                           Boolean notchAware,
                           AdCallback2 listener) {
        super(context);
        // The other constructor skips this assignment, so it keeps the field default of true.
        this.endingMode = false;
        this.context = context;
        this.adData = adData;
        this.size = size;
        this.listener = listener;
        this.viewWidth = width;
        this.viewHeight = height;
        this.index = index;
        this.showBottom = showBottom;
        this.notchAware = notchAware;
        this.fullScreen = isFull;
        // Field initialisers such as handler, hideRunnable and preparedListener have already run
        // by now, so initViews can use them.
        this.initViews();
    }

    public ExpandVideoView(Context context,
                           boolean isFull,
                           RequestConfig adData,
                           int size,
                           float width,
                           float height,
                           AdCallback2 listener) {
        super(context);
        this.context = context;
        this.adData = adData;
        this.size = size;
        this.listener = listener;
        this.viewWidth = width;
        this.viewHeight = height;
        this.fullScreen = isFull;
        this.initViews();
    }

    /**
     * Adds view to parentView, tags it, then replaces its layout params: w and h each choose
     * MATCH_PARENT over WRAP_CONTENT for width and height. The parent is matched on its exact
     * class, so a subclass such as ExpandVideoView matches neither of the first two branches and
     * keeps the default params that addView gave it. A FrameLayout parent always gets wrap-content
     * params.
     */
    private static void addChildView(View view, View parentView, String tag, boolean w, boolean h) {
        ((ViewGroup) parentView).addView(view);
        view.setTag(tag);
        if (parentView.getClass().equals(RelativeLayout.class)) {

            RelativeLayout.LayoutParams lp = null;

            if (!w && !h) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else if (!w && h) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else if (w && !h) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else if (w && h) {
                lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }

            view.setLayoutParams(lp);
        } else if (parentView.getClass().equals(LinearLayout.class)) {
            LinearLayout.LayoutParams lp = null;

            if (!w && !h) {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else if (!w && h) {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            } else if (w && !h) {
                lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else if (w && h) {
                lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }

            view.setLayoutParams(lp);
        } else if (view.getParent().getClass().equals(FrameLayout.class)) {
            view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Each call creates a new card and overwrites the endingCard field. In ending mode with full
     * screen it runs twice, so showEndingCard then targets the card in the image row.
     */
    private void buildEndingCard(ViewGroup parentView) {
        final String[] iconNames = {"download", "web", "phone", "fb", "line"};

        endingCard = new LinearLayout(context);
        endingCard.setBackgroundColor(Color.parseColor("#50000000"));
        // In ending full-screen mode the card is a horizontal strip along the bottom. Otherwise it
        // is a vertical column at the right edge.
        if (endingMode && fullScreen) {
            ExpandVideoView.addChildView(endingCard, parentView, "id_endingCard", true, false);
            endingCard.setGravity(Gravity.CENTER_VERTICAL);

            RelativeLayout.LayoutParams paramF = (LayoutParams) endingCard.getLayoutParams();
            paramF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The strip is 1.3 icon sizes high. For example, size 60 gives 78. The column at the
            // right uses the same value as its width.
            endingCard.getLayoutParams().height = (int) (size * 1.3);
        } else {
            endingCard.setOrientation(LinearLayout.VERTICAL);
            endingCard.setGravity(Gravity.CENTER_HORIZONTAL);
            ExpandVideoView.addChildView(endingCard, parentView, "id_endingCard", false, true);
            RelativeLayout.LayoutParams paramF = (LayoutParams) endingCard.getLayoutParams();
            paramF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            endingCard.getLayoutParams().width = (int) (size * 1.3);

        }

        // The card starts hidden; showEndingCard makes it visible.
        endingCard.setVisibility(GONE);
        // iconNames order matches adData.actionEnabled, which needs at least five entries. Each
        // icon gets weight 1, so visible icons share the card evenly and GONE ones take no space.
        for (int i = 0; i < iconNames.length; i++) {
            // Add a relative layout to line->weightedIcon
            RelativeLayout weightedIcon = new RelativeLayout(context);
            endingCard.addView(weightedIcon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) weightedIcon.getLayoutParams();
            params.weight = 1;

            // Add an image in weightedIcon
            ImageView mi = new ImageView(context);
            // Tags follow the pattern "id_" + name + "2", for example "id_web2".
            ExpandVideoView.addChildView(mi, weightedIcon, ("id_" + iconNames[i] + 2), false, false);
            RelativeLayout.LayoutParams imageParams = (LayoutParams) mi.getLayoutParams();
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mi.setImageDrawable(AdUtils2.loadAssetDrawable(context, "valriria_" + iconNames[i] + ".png"));
            mi.getLayoutParams().width = size;
            mi.getLayoutParams().height = size;
            if (adData.actionEnabled[i]) {
                weightedIcon.setVisibility(VISIBLE);
            } else {
                weightedIcon.setVisibility(GONE);
            }
            // The index given to the listener is the icon position, the same as in actionEnabled.
            mi.setOnClickListener(
                    new VideoIndexClickListener(this, i));
        }
        endingCard.setOnClickListener(new NoOpVideoClickListener(this));
    }

    final public int getIndex() {
        return index;
    }

    /**
     * Static so it can take the view as an argument. It shows the remaining whole seconds, rounded
     * up: duration 15000 ms at position 12300 ms leaves 2700 ms, which becomes 3. Any exception,
     * for example from a view not yet ready, is swallowed and the text is left as it was.
     */
    public static void updateCountdown(ExpandVideoView handler) {
        try {
            int currentPosition = handler.videoView.getCurrentPosition();
            int duration = handler.videoView.getDuration();
            int countdown = (int) Math.ceil(((duration - currentPosition) / 1000.0));

            // If the asset load returns "", the cache stays empty and the file is read again on
            // the next tick.
            if (handler.reciprocalText.equals("")) {
                handler.reciprocalText = handler.loadReciprocalText();
            }
            String current;
            // A three-character text is split after its second character with the number between,
            // so "xyZ" and 3 become "xy 3 Z". Any other length shows only the number.
            if (handler.reciprocalText.length() == 3) {
                current = handler.reciprocalText.substring(0, 2) + " " + countdown + " " + handler.reciprocalText.substring(2);
            } else {
                current = String.valueOf(countdown);
            }

            handler.countdownView.setText(current);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static entry point for outside callers, since applySound is private.
     */
    public static void setSoundEnabled(ExpandVideoView handler, boolean soundEnabled) {
        handler.applySound(soundEnabled);
    }

    /**
     * The button tag (soundOnIcon or 0) and adData.soundOn both record the state. initViews reads
     * adData.soundOn, so a rebuilt view starts with the last choice.
     */
    private void applySound(boolean soundEnabled) {
        if (soundEnabled) {
            soundButton.setImageDrawable(AdUtils2.loadAssetDrawable(context, "valriria_sound.png"));
            soundButton.setTag(soundOnIcon);
            adData.soundOn = true;
        } else {
            soundButton.setImageDrawable(AdUtils2.loadAssetDrawable(context, "valriria_mute.png"));
            soundButton.setTag(0);
            adData.soundOn = false;
        }
    }

    /**
     * Shows the card only if at least one action is enabled. Any pending hide is cancelled, and a
     * new hide is queued 3000 ms later only while the video is playing, so a paused video keeps
     * the card on screen.
     */
    public static void showEndingCard(ExpandVideoView handler) {
        int count = 0;
        for (int i = 0; i < handler.adData.actionEnabled.length; i++) {
            if (handler.adData.actionEnabled[i]) {
                count++;
            }
        }
        if (count > 0) {
            handler.endingCard.setVisibility(View.VISIBLE);
            handler.hideHandler.removeCallbacks(handler.hideRunnable);
            if (handler.videoView.isPlaying()) {
                handler.hideHandler.postDelayed(handler.hideRunnable, 3000);
            }
        }
    }

    private void initViews() {

        // Ending mode only: the translucent dark background covers the whole view behind the
        // player.
        if (endingMode) {
            this.setBackgroundColor(Color.parseColor("#50000000"));
        }

        setOnClickListener(new VideoControlClickListener(this));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ExpandVideoView.addChildView(container, this, "id_layout", true, false);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();

        if (endingMode) {
            // The column holds the video, the 3-pixel progress bar and, in ending mode, an image
            // row of the same height. For example, a video height of 607 gives 607 × 2 + 3 = 1217.
            layoutParams.height = getVideoHeight() * 2 + 3;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            layoutParams.height = getVideoHeight() + 3;
            // Without the bottom area, the column is pinned to the bottom edge of the view.
            if (!showBottom) {
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            }
        }


        RelativeLayout adll = new RelativeLayout(context);
        ExpandVideoView.addChildView(adll, container, "id_adll", true, false);
        adll.getLayoutParams().height = getVideoHeight();
        adll.getLayoutParams().height = getVideoHeight();

        adll.setOnClickListener(new VideoSoundToggleListener(this));

        FrameLayout playerFrame = new FrameLayout(context);
        // playerFrame is added to adll first, so the sound button, countdown and ending card added
        // later are drawn over the video.
        adll.addView(playerFrame);

        soundButton = new ImageView(context);

        if (!endingMode) {

            // In both modes, a non-full-screen view wraps the sound button in its own LinearLayout
            // and passes that layout to attachView with false. Full screen passes the whole view
            // with true, except in the inline layout without the bottom area.
            if (!fullScreen) {
                final LinearLayout button = new LinearLayout(context);
                button.setOrientation(LinearLayout.VERTICAL);
                button.addView(soundButton, size, size);
                listener.attachView(button, false);
                adll.addView(button);
            } else {

                if (showBottom) {

                    adll.addView(soundButton, size, size);
                    listener.attachView(ExpandVideoView.this, true);
                } else {

                    final LinearLayout buttonLayout = new LinearLayout(context);
                    buttonLayout.setOrientation(LinearLayout.VERTICAL);

                    ImageView aItem = new ImageView(context);

                    // This layout holds an ImageView with no image at half the icon size on each
                    // side; for example, 60 gives 30 × 30. It is added to the outer view rather
                    // than to adll.
                    buttonLayout.addView(aItem, (int) (this.size / 2), (int) (this.size / 2));
                    listener.attachView(buttonLayout, false);
                    this.addView(buttonLayout);

                    adll.addView(soundButton, size, size);
                }
            }

        } else if (endingMode) {

            if (!fullScreen) {

                final LinearLayout button = new LinearLayout(context);
                button.setOrientation(LinearLayout.VERTICAL);
                button.addView(soundButton, size, size);
                listener.attachView(button, false);
                adll.addView(button);
            } else {

                adll.addView(soundButton, size, size);
                listener.attachView(ExpandVideoView.this, true);
            }
        }

        soundButton.setOnClickListener(new VideoMuteToggleListener(this));

        // Must come after soundButton is created, because applySound sets its image and tag. It
        // restores the sound choice saved in adData.
        applySound(adData.soundOn);

        countdownView = new TextView(context);
        countdownView.setShadowLayer(1, 1, 1, Color.GRAY);
        countdownView.setGravity(Gravity.RIGHT);
        countdownView.setTextColor(Color.WHITE);
        adll.addView(countdownView);
        RelativeLayout.LayoutParams countdownParams = (LayoutParams) countdownView.getLayoutParams();

        countdownParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Built after the countdown, so the card is drawn over it when visible.
        buildEndingCard(adll);

        videoView = new FixedSizeVideoView(this, context);
        // The surface size is the view width by the computed video height, for example 1080 × 607.
        videoView.setFixedSize((int) viewWidth, getVideoHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerFrame.addView(videoView, params);

        videoView.setOnCompletionListener(new VideoCompletionListener2(this));
        videoView.setOnErrorListener(new VideoErrorListener3(this));

        pauseOverlay = new FrameLayout(context);
        pauseOverlay.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // Added after the video inside the same frame, so the black overlay hides the video
        // whenever it is visible. pause makes it visible.
        playerFrame.addView(pauseOverlay, pParams);
        pauseOverlay.getLayoutParams().height = getVideoHeight();

        // A cached copy of mediaSource is preferred; otherwise mediaSource itself is parsed as the video URI.
        String path = adData.mediaSource;
        Uri videoUri;
        File file = new File(AdUtils2.getCachePath(context, path));
        if (file.exists()) {
            path = AdUtils2.getCachePath(context, path);
        }
        videoUri = Uri.parse(path);

        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.setMediaController(null);
        videoView.setDrawingCacheEnabled(true);
        // preparedListener is a field initialised before the constructor body runs, so it is
        // non-null here.
        videoView.setOnPreparedListener(preparedListener);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        ExpandVideoView.addChildView(progressBar, container, "id_progress", true, false);

        // The bar is 3 pixels high, which matches the + 3 in the container height above. Progress
        // runs from 0 to 100.
        progressBar.getLayoutParams().height = 3;
        progressBar.getProgressDrawable().setColorFilter(
                Color.RED, PorterDuff.Mode.MULTIPLY);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        if (endingMode && fullScreen) {
            RelativeLayout imgll = new RelativeLayout(context);
            ExpandVideoView.addChildView(imgll, container, "id_imgll", true, false);

            ImageView mi = new ImageView(context);
            ExpandVideoView.addChildView(mi, imgll, "id_img", true, false);
            mi.setBackgroundColor(Color.TRANSPARENT);

            // If the cached small image is missing or cannot be decoded, decodeFile yields null
            // and the row shows no image.
            mi.setImageBitmap(BitmapFactory.decodeFile(AdUtils2.getCachePath(context, adData.mediaSourceSmall)));
            imgll.getLayoutParams().height = getVideoHeight();
            mi.getLayoutParams().height = getVideoHeight();

            mi.setOnClickListener(new VideoMuteClickListener(this));
            buildEndingCard(imgll);
        }

        // no close button when not in ending mode but full screen
        if (endingMode || !fullScreen) {
            final ImageView cancelImageView = new ImageView(context);
            cancelImageView.setImageDrawable(AdUtils2.loadAssetDrawable(context, "valriria_delete_web.png"));
            this.addView(cancelImageView);

            // The close icon is size square, inset by size / 6 from the top and right. For
            // example, 60 gives a 10-pixel inset.
            cancelImageView.getLayoutParams().width = size;
            cancelImageView.getLayoutParams().height = size;

            RelativeLayout.LayoutParams params2 = (LayoutParams) cancelImageView.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).topMargin = size / 6;
            ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).rightMargin = size / 6;
            cancelImageView.setOnClickListener(new VideoDismissClickListener(this));
        }
    }


    /**
     * In full screen the height follows the 640:360 ratio from the view width: 1080 wide gives 360
     * / 640 × 1080 = 607.5, truncated to 607. Otherwise it is the view height minus the 3-pixel
     * progress bar. When notchAware is false the status bar height is subtracted too, which
     * requires the context to be an Activity, or the cast throws.
     */
    private int getVideoHeight() {

        if (fullScreen) {
            float playHeight = ((float) videoHeight / videoWidth * viewWidth);
            return ((int) playHeight);
        } else {
            if (!notchAware) {
                return ((int) viewHeight) - 3 - AdUtils2.getStatusBarHeight((Activity) context);
            } else {
                return (((int) viewHeight) - 3);
            }
        }
    }


    /**
     * Reads the whole asset in one call sized by available(). Returns the string under
     * "valriria_reciprocal", "" on an I/O failure, or the raw file text if that text is not valid
     * JSON.
     */
    private String loadReciprocalText() {
        String result = "";

        try {
            String localeFile = "valriria_reciprocal.json";
            InputStream input = this.context.getAssets().open(localeFile);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            result = new String(buffer, "UTF-8");

            JSONObject json = new JSONObject(result);
            String locale = "valriria_reciprocal";
            result = json.getString(locale);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener2(this);


    /**
     * Posted on handler by resume and removed by pause and release.
     */
    public Runnable progressRunnable = new VideoProgressUpdater(this);

    /**
     * Acts only while the video is playing, so pausing an already paused view changes nothing.
     */
    public final void pause() {
        if (null != videoView) {
            if (videoView.isPlaying()) {
                videoView.pause();
                handler.removeCallbacks(progressRunnable);
                pauseOverlay.setVisibility(VISIBLE);
            }
        }
    }

    public final void resume() {
        if (null != videoView) {
            videoView.start();
            // Removing before posting leaves at most one progressRunnable queued, even if resume
            // is called repeatedly.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    /**
     * Progress updates are cancelled first so no tick runs against a stopped player. mediaPlayer
     * is released only if some code has set it.
     */
    public final void release() {
        if (null != videoView) {
            handler.removeCallbacks(progressRunnable);
            videoView.pause();
            videoView.stopPlayback();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
