/*
 * Plays a full-screen landscape video ad and draws its controls in code: a top title bar with a
 * "see more" link, a bottom bar with a progress track, times and a volume button, a centred
 * play/pause button, and a hidden end overlay. onCreate reads the ad details from the intent
 * extras, builds every view, and starts two background threads whose runnables reach back into the
 * activity through the static accessors below. Touches show the bars and restart the auto-hide
 * thread, and fadeOutControls later animates the bars out and parks them off screen. The media
 * player is captured in onPrepared, remembers its position in onPause and resumes from it. The
 * completed flag stops onPrepared from restarting the video once it has finished.
 */
package com.vm5.advideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.vm5.advideo.view.AdBanner;

import unnamed.AdUtils;
import unnamed.AdnConfig;
import unnamed.ClickEvent;
import unnamed.ConvertEvent;
import unnamed.DelayedAction;
import unnamed.DelayedStartTask;
import unnamed.DrawableIds;
import unnamed.HideAfterAnimation;
import unnamed.HideViewsRunnable;
import unnamed.ImmersiveModeListener;
import unnamed.ProgressTicker;
import unnamed.ResetViewsRunnable;
import unnamed.SeekBarUpdater;
import unnamed.StopIconRunnable;
import unnamed.StringIds;
import unnamed.TrackEvent;
import unnamed.TrackSender;
import unnamed.WatchEvent;

public class AdActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {
    /*============================= CONST =================================*/
    private static final int FW = FrameLayout.LayoutParams.WRAP_CONTENT;
    private static final int FP = FrameLayout.LayoutParams.FILL_PARENT;
    private static final String TRANSPARENT_BLACK = "#AA000000";
    private static final int PAD_DP = 20;
    private static final float TEXT_LARGE = 17;
    private static final float TEXT_MEDIUM = 15;
    private static final float TEXT_SMALL = 12;

    private static final int TYPE_PAUSE = 101;
    private static final int TYPE_CLOSE = 100;
    private static final int TYPE_SEE_MORE = 103;
    private static final int TYPE_VOLUME = 102;

    private int progressWidth;
    /**
     * Turns milliseconds into "minutes:seconds" with the seconds padded to two digits; for example
     * 65000 gives 65 % 60 = 5 seconds, padded to "05", and 65 / 60 = 1 minute, so "1:05". Minutes
     * are not wrapped into hours, so 3723000 gives "62:03".
     */
    private static String formatTime(int duration) {
        int seconds = duration / 1000;
        seconds = seconds % 60;

        // Integer division drops the leftover milliseconds before dividing by 60, so 119999 ms
        // counts as 119 s and gives 1 minute.
        int minute = (int) (duration / 1000) / 60;
        String time = "" + seconds;

        if (seconds < 10) {
            time = "0" + seconds;
        }

        return minute + ":" + time;
    }

    /*============================ ACCESSORS =============================*/
    // Used by the helper runnables and listeners
    public static String formatTimeOf(AdActivity activity, int time) {
        // The activity argument is ignored; the result depends only on the time.
        return formatTime(time);
    }

    /**
     * Clears the activity's progressThread field whatever thread is passed in, and always returns
     * null.
     */
    public static Thread clearProgressThread(AdActivity activity, Thread thread) {
        activity.progressThread = null;
        return null;
    }

    public static void postUpdate(AdActivity activity) {
        // Posting to the main-looper handler lets a background thread update the seek bar views on
        // the UI thread.
        activity.handler.post(new SeekBarUpdater(activity));
    }

    public static int getAutoHideDelay(AdActivity activity) {
        return activity.autoHideDelay;
    }

    public static void hideControls(AdActivity activity) {
        activity.fadeOutControls();
    }

    public static Activity getActivity(AdActivity activity) {
        return activity.activity;
    }

    public static ImageView getPlayButton(AdActivity activity) {
        return activity.playButton;
    }

    public static Thread getProgressThread(AdActivity activity) {
        return activity.progressThread;
    }

    public static void resetBarPositionsOf(AdActivity activity) {
        activity.resetBarPositions();
    }

    public static FrameLayout getSeeMoreLayout(AdActivity activity) {
        return activity.seeMoreLayout;
    }

    public static ImageView getCloseButton(AdActivity activity) {
        return activity.closeButton;
    }

    public static FrameLayout getBottomBar(AdActivity activity) {
        return activity.bottomBar;
    }

    public static FrameLayout getTopBar(AdActivity activity) {
        return activity.topBar;
    }

    public static MediaPlayer getMediaPlayer(AdActivity activity) {
        return activity.mediaPlayer;
    }

    public static FrameLayout getProgressFill(AdActivity activity) {
        return activity.progressFill;
    }

    public static int getProgressWidth(AdActivity activity) {
        return activity.progressWidth;
    }

    public static TextView getCurrentTimeView(AdActivity activity) {
        return activity.currentTimeView;
    }

    /*============================ VARIABLES =============================*/
    private String adType;
    private String videoPath;
    private String title;
    private String description;
    private String clickUrl;
    private TrackEvent adInfo;
    /**
     * -1 means no position has been saved yet; onPause stores the player position here and
     * onPrepared seeks to it when it is not -1.
     */
    private int savedPosition = -1;
    /**
     * Read by onPrepared to set the player volume and by the volume button to choose its icon and
     * the next state.
     */
    private boolean muted = false; // mute state of the media player
    private RelativeLayout.LayoutParams seeMoreParams;
    /**
     * Handed to the background runnables through getAutoHideDelay.
     */
    private int autoHideDelay = 3500; // in milliseconds
    /**
     * Shared by all three fade-out animations in fadeOutControls.
     */
    private int animDuration = 350; // in milliseconds

    /*=============================== VIEW ================================*/
    private VideoView videoView;
    /**
     * Stays null until onPrepared runs, so the pause and volume clicks and onPause check it before
     * use.
     */
    private MediaPlayer mediaPlayer = null;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView playButton;
    private ImageView volumeButton;
    private ImageView closeButton;
    private ImageView seeMoreButton;
    private FrameLayout rootLayout;
    private FrameLayout bottomBar;
    private FrameLayout topBar;
    private FrameLayout seeMoreLayout;
    private FrameLayout progressFill;
    private TextView durationView;
    private TextView currentTimeView;
    private FrameLayout.LayoutParams layoutParams;
    private Point screenSize;
    private Point displaySize;
    private Handler handler;
    private Activity activity;

    /**
     * Runs ProgressTicker for the whole life of the activity; onDestroy interrupts it.
     */
    private Thread timerThread;
    /**
     * Holds the auto-hide thread; showControls swaps it for a new one on each touch or button
     * press, and onDestroy interrupts it.
     */
    private Thread progressThread;
    /**
     * Set by onCompletion so that a later onPrepared skips seeking and starting the video again.
     */
    private boolean completed = false;

    /**
     * prepare the see more overlay
     */
    private void buildSeeMoreOverlay() {
        // Needs rootLayout, title, description and screenSize to be set already, which is why
        // onCreate calls this only after building the other views.
        seeMoreLayout = new FrameLayout(this);
        seeMoreLayout.setBackgroundColor(Color.parseColor("#C0000000"));
        seeMoreParams = new RelativeLayout.LayoutParams(FP, FP);
        seeMoreParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int topMargin = (int) AdUtils.toPixels(PAD_DP, this);

        // Stacks three copies of the same icon at the centre: sizes 140, 130 and 120 dp with alpha
        // 0.3, 0.6 and 0.9, so each smaller copy drawn on top is more opaque.
        for (int i = 0; i < 3; i++) {
            ImageView seeMore = new ImageView(this);
            seeMore.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_end_see_more));
            // the size of the image goes smaller
            int size = (int) AdUtils.toPixels(140 - 10 * i, this);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(size, size);
            imageViewParams.gravity = Gravity.CENTER;
            imageViewParams.setMargins(0, topMargin, 0, 0);
            seeMore.setAlpha(0.3f * (i + 1));
            seeMoreLayout.addView(seeMore, imageViewParams);

            // Every layer opens the click-through URL, so a tap anywhere on the icon stack counts
            // as a click.
            seeMore.setOnClickListener(this);
            seeMore.setTag(TYPE_SEE_MORE);
        }

        TextView seeMoreText = new TextView(this);
        seeMoreText.setText(this.getResources().getText(StringIds.see_more));
        seeMoreText.setTextColor(Color.WHITE);
        seeMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_MEDIUM + 7);
        seeMoreText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams seeMoreTextParams = new FrameLayout.LayoutParams(FW, FW);
        seeMoreTextParams.gravity = Gravity.CENTER;
        seeMoreTextParams.setMargins(0, topMargin, 0, 0);
        seeMoreLayout.addView(seeMoreText, seeMoreTextParams);

        TextView headerTitle = new TextView(this);
        headerTitle.setTextColor(Color.WHITE);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_LARGE);
        headerTitle.setText(this.title);
        final FrameLayout.LayoutParams headerTitleParams = new FrameLayout.LayoutParams(FW, FW);
        headerTitleParams.gravity = Gravity.START;
        // The left margin is the sum of (20 - 8) dp and (20 + 20) dp, each converted and truncated
        // separately, so about 52 dp in all.
        int leftMargin = (int) AdUtils.toPixels(PAD_DP - 8, this) + (int) AdUtils.toPixels(PAD_DP + 20, this);
        int adIconY = (int) AdUtils.toPixels(2, this);
        headerTitleParams.setMargins(leftMargin, adIconY, 0, 0);
        seeMoreLayout.addView(headerTitle, headerTitleParams);

        TextView headerDescription = new TextView(this);
        headerDescription.setTextColor(Color.WHITE);
        headerDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerDescription.setLines(2);
        headerDescription.setLineSpacing((int) AdUtils.toPixels(4, this), 1);
        headerDescription.setText(description);
        final int fillLeftMargin = (int) AdUtils.toPixels(PAD_DP - 8, this) + (int) AdUtils.toPixels(PAD_DP + 20, this);
        int descriptionY = (int) AdUtils.toPixels(25, this);
        // The description box width leaves 200 dp of the screen width unused, and setLines(2)
        // above fixes it at two lines.
        FrameLayout.LayoutParams headerDescriptionParams = new FrameLayout.LayoutParams(screenSize.x - (int) AdUtils.toPixels(200, this), FW);
        headerDescriptionParams.gravity = Gravity.START;
        headerDescriptionParams.setMargins(fillLeftMargin, descriptionY, 0, 0);
        seeMoreLayout.addView(headerDescription, headerDescriptionParams);

        // The overlay starts hidden; onTouch only brings the bars back while this layout is GONE.
        seeMoreLayout.setVisibility(View.GONE);
        rootLayout.addView(seeMoreLayout, seeMoreParams);
    }


    private void fadeOutControls() {
        // Controls
        handler.post(new HideViewsRunnable(this));
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(animDuration);
        topBar.startAnimation(anim);
        Animation anim2 = new AlphaAnimation(1f, 0f);
        anim2.setDuration(animDuration);
        bottomBar.startAnimation(anim2);
        // Only the top bar animation reports back to this activity; its onAnimationEnd moves both
        // bars off screen, so the bottom bar animation needs no listener of its own.
        anim.setAnimationListener(this);
        // Play button
        Animation anim3 = new AlphaAnimation(1f, 0f);
        anim3.setDuration(animDuration);
        // The play button gets its own listener, which runs once its fade has ended.
        anim3.setAnimationListener(new HideAfterAnimation(this));
        playButton.startAnimation(anim3);
    }

    private void resetBarPositions() {
        // Moves the top bar up by its own height and the bottom bar down to the display height, so
        // both sit just outside the visible area; onTouch treats a top bar y of 0 as visible.
        topBar.setY(-topBar.getHeight());
        topBar.requestLayout();
        bottomBar.setY(displaySize.y);
        bottomBar.requestLayout();
        // GONE rather than INVISIBLE, so the play button also stops taking clicks while the
        // controls are hidden.
        playButton.setVisibility(View.GONE);
    }

    // Show controls and restart the auto-hide thread
    private void showControls() {
        // Set the controls position, in case they were not hidden with the animation or were never reset
        topBar.setY(0);
        // Puts the bottom bar flush with the bottom edge: for a 720 px display and a 50 px bar, y
        // becomes 670.
        bottomBar.setY(displaySize.y - bottomBar.getHeight());
        topBar.requestLayout();
        bottomBar.requestLayout();
        // Restart the auto-hide thread
        progressThread.interrupt();
        progressThread = null;
        // The new DelayedStartTask thread restarts the auto-hide countdown from now.
        progressThread = new Thread(new DelayedStartTask(this));
        progressThread.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called only for the top bar fade, which is the one animation given this activity as its
        // listener.
        resetBarPositions();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onClick(View view) {
        // Each clickable view stores one of the TYPE_ constants as its tag, and the unboxing cast
        // expects every view with this listener to carry one.
        int type = (Integer) view.getTag();
        switch (type) {
            case TYPE_CLOSE:
                finish();
                return;
            case TYPE_PAUSE:
                // Controls are shown and the hide timer restarted before the null check, so a tap
                // before the video is prepared still shows the bars.
                showControls();
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // The icon shows the action the next tap will take: start while paused, stop
                    // while playing.
                    playButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_full_start));
                } else {
                    mediaPlayer.start();
                    playButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_full_stop));
                }

                return;
            case TYPE_VOLUME:
                showControls();
                if (mediaPlayer == null) {
                    return;
                }
                // Set video mute state in player and update button icon based on the old value
                try {
                    if (!muted) {
                        // setVolume takes the left and right levels, from 0 for silent to 1 for
                        // full.
                        mediaPlayer.setVolume(0, 0);
                        muted = true;
                        volumeButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_set_no_volume));
                    } else {
                        mediaPlayer.setVolume(1, 1);
                        muted = false;
                        volumeButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_set_volume));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case TYPE_SEE_MORE:
                // open the click-through URL
                Uri uri;
                // Opens the click URL through the system ACTION_VIEW handler; this is reached from
                // the top bar button and from every image in the end overlay.
                uri = Uri.parse(clickUrl);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                // Label the click event with the place of the click, then send the events
                ClickEvent clickEvent = new ClickEvent(adInfo);
                clickEvent.label = "full_screen_see_more";
                // A click event tagged with where it happened is sent, followed by a conversion
                // event built from the same ad info.
                TrackSender.sendTrack(clickEvent);
                TrackSender.sendTrack(new ConvertEvent(adInfo));
                return;

        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The flag is set before the reset is posted, so a later onPrepared won't restart the
        // finished video.
        completed = true;
        handler.post(new ResetViewsRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad info comes from a static field on AdBanner rather than from the intent, so it has
        // to be set before this activity starts.
        adInfo = AdBanner.adHitBuilder;
        // Locks the screen to landscape; the bar widths below are computed from this orientation's
        // display size.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenSize = AdUtils.getScreenSize(this);
        handler = new Handler(getMainLooper());
        activity = this;

        // get the type of ad view type and other info form the extra
        Bundle extras = getIntent().getExtras();
        // adType is compared with equals below, so the intent has to carry this extra.
        adType = extras.getString(AdnConfig.KEY_AD_TYPE);
        videoPath = extras.getString(AdnConfig.KEY_VIDEO_PATH);
        title = extras.getString(AdnConfig.KEY_TITLE);
        description = extras.getString(AdnConfig.KEY_DESCRIPTION);
        clickUrl = extras.getString(AdnConfig.KEY_CLICK_URL);

        muted = false;
        // The extra parcelable is read but not used
        extras.getParcelable(AdnConfig.KEY_EXTRA);


        final Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hide virtual menu keys and navbar; will be brought back by first touch
        int uiFlags = window.getDecorView().getSystemUiVisibility();
        // The listener receives the window so it can react when the system bars come back.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, window));
        // Switch off...

        // ...navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // XOR flips the bit: it turns the flag on only when it is currently off.
            uiFlags ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // ...status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiFlags = uiFlags ^ View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive mode is applied only from KitKat on, together with the two hide
            // flags above.
            uiFlags = uiFlags ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        window.getDecorView().setSystemUiVisibility(uiFlags);

        // displaySize is used for the full-screen video size, the bar widths and the off-screen
        // bar positions.
        displaySize = AdUtils.getDisplaySize(getWindowManager().getDefaultDisplay());

        // Root layout
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(FP, FP);
        addContentView(rootLayout, rootParams);
        // Touches on the black background reach onTouch, which shows or hides the controls.
        rootLayout.setOnTouchListener(this);
        // Starts out covering the whole display for the video view, then is reassigned to each
        // bar's parameters below.
        layoutParams = new FrameLayout.LayoutParams(displaySize.x, displaySize.y);
        //------------------------ Ad view ------------------------
        // depending on the type of this ad view, we fill in the corresponding content
        if (adType.equals(AdnConfig.TYPE_OTHER)) {
            // nothing to show for this type
        } else if (adType.equals(AdnConfig.TYPE_VIDEO)) {
            videoView = new VideoView(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnCompletionListener(this);
            // videoPath is treated as a local file path and prefixed with the file scheme.
            videoView.setVideoURI(Uri.parse("file://" + videoPath));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 0, 0);
            rootLayout.addView(videoView, layoutParams);
        }

        bottomBar = new FrameLayout(this);
        layoutParams = new FrameLayout.LayoutParams(displaySize.x, (int) AdUtils.toPixels(50, this));
        layoutParams.gravity = Gravity.BOTTOM;
        bottomBar.setBackgroundColor(Color.parseColor(TRANSPARENT_BLACK));
        // The bars and buttons are added straight to the window content rather than to rootLayout,
        // so they are drawn above the video.
        addContentView(bottomBar, layoutParams);


        topBar = new FrameLayout(this);
        int titleBarHeight = (int) AdUtils.toPixels(42, this);
        int titleBarRightMargin = (int) AdUtils.toPixels(22, this);
        // The top bar leaves 22 dp free on its right edge and is aligned to the top end.
        layoutParams = new FrameLayout.LayoutParams(displaySize.x - titleBarRightMargin, titleBarHeight);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        topBar.setBackgroundResource(DrawableIds.vm5_background_title_fullscreen);
        addContentView(topBar, layoutParams);


        int closeButtonSize = (int) AdUtils.toPixels(30f, this);
        int closeButtonLeftMargin = (int) AdUtils.toPixels(8f, this);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeParams.gravity = Gravity.TOP | Gravity.START;
        // The close button sits 3 dp in from the top-left corner, outside the top bar.
        closeParams.setMargins((int) AdUtils.toPixels(3, this), (int) AdUtils.toPixels(3, this), 0, 0);
        closeButton = new ImageView(this);
        closeButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_close));
        closeButton.setTag(TYPE_CLOSE);
        addContentView(closeButton, closeParams);

        FrameLayout.LayoutParams seeMoreBgParams = new FrameLayout.LayoutParams((int) AdUtils.toPixels(100f, this), (int) AdUtils.toPixels(30f, this));
        seeMoreBgParams.gravity = Gravity.END;
        seeMoreBgParams.setMargins(0, 0, (int) AdUtils.toPixels(20f, this), (int) AdUtils.toPixels(20f, this));
        seeMoreButton = new ImageView(this);
        seeMoreButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_seemore_background_fullscreen_player));
        seeMoreButton.setTag(TYPE_SEE_MORE);
        seeMoreButton.setOnClickListener(this);
        // The "see more" background image sits at the right end of the top bar, and the text below
        // is placed over it with a 38 dp right margin.
        topBar.addView(seeMoreButton, seeMoreBgParams);

        TextView expandText = new TextView(this);
        expandText.setText(this.getResources().getText(StringIds.see_more));
        expandText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_MEDIUM);
        expandText.setGravity(Gravity.CENTER);
        expandText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams expandTextParams = new FrameLayout.LayoutParams(FW, FW);
        expandTextParams.gravity = Gravity.END;
        expandTextParams.setMargins(0, (int) AdUtils.toPixels(2, this), (int) AdUtils.toPixels(38, this), 0);
        topBar.addView(expandText, expandTextParams);

        titleView = new TextView(this);
        subtitleView = new TextView(this);

        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_LARGE);
        titleView.setText(title);
        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(FW, FW);
        titleViewParams.setMargins((int) AdUtils.toPixels(60, this), 0, 0, 0);
        topBar.addView(titleView, titleViewParams);

        subtitleView.setTextColor(Color.WHITE);
        subtitleView.setLines(1);
        subtitleView.setSingleLine(true);
        // Ellipsizes the single-line subtitle at its end; valueOf with "END" resolves to
        // TruncateAt.END.
        subtitleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        subtitleView.setText(description);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The subtitle width leaves 300 dp of the display width for the title indent and the see
        // more button.
        FrameLayout.LayoutParams subtitleViewParams = new FrameLayout.LayoutParams(displaySize.x - (int) AdUtils.toPixels(300, this), (int) AdUtils.toPixels(40f, this));

        subtitleViewParams.setMargins((int) AdUtils.toPixels(60, this), (int) AdUtils.toPixels(22, this), 0, 0);
        subtitleViewParams.gravity = Gravity.CENTER_VERTICAL;
        topBar.addView(subtitleView, subtitleViewParams);

        int playButtonSize = (int) AdUtils.toPixels(50, this);
        FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(playButtonSize, playButtonSize);
        playParams.gravity = Gravity.CENTER;
        playButton = new ImageView(this);
        playButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_full_stop));
        playButton.setTag(TYPE_PAUSE);
        // The play button starts hidden and is shown by onTouch.
        playButton.setVisibility(View.GONE);
        addContentView(playButton, playParams);
        FrameLayout.LayoutParams volParams = new FrameLayout.LayoutParams((int) AdUtils.toPixels(40, this), (int) AdUtils.toPixels(40, this));
        volParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The volume button uses the close button's 8 dp value as its right margin inside the
        // bottom bar.
        volParams.setMargins(0, 0, closeButtonLeftMargin, 0);
        volumeButton = new ImageView(this);
        // Set default icon according to mute state


        if (muted) {
            volumeButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_set_no_volume));
        } else {
            volumeButton.setImageDrawable(AdUtils.getDrawable(this, DrawableIds.vm5_ic_set_volume));
        }
        volumeButton.setTag(TYPE_VOLUME);
        bottomBar.addView(volumeButton, volParams);

        volumeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        progressFill = new FrameLayout(this);
        progressFill.setBackgroundColor(Color.parseColor("#00CED1"));
        boolean hasBackKey = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A device without a permanent menu key is treated as having on-screen keys; before
            // Jelly Bean the flag stays false.
            hasBackKey = !ViewConfiguration.get(this).hasPermanentMenuKey();
        }

        if (hasBackKey) {
            // For a 1280 px wide screen at a density of 2, the bar is 1280 - 220 = 1060 px with
            // on-screen keys, or 1280 - 320 = 960 px otherwise.
            progressWidth = screenSize.x - (int) AdUtils.toPixels(110, this);
        } else {
            progressWidth = screenSize.x - (int) AdUtils.toPixels(160, this);
        }

        final FrameLayout.LayoutParams progressFillParams = new FrameLayout.LayoutParams(progressWidth, (int) AdUtils.toPixels(4f, this));
        progressFillParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        progressFillParams.leftMargin = (int) AdUtils.toPixels(47, this);

        FrameLayout progressFill2 = new FrameLayout(this);
        progressFill2.setBackgroundColor(Color.DKGRAY);
        progressFill2.setAlpha(1f);
        final FrameLayout.LayoutParams progress2Params = new FrameLayout.LayoutParams(progressWidth, (int) AdUtils.toPixels(4f, this));
        progress2Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        progress2Params.leftMargin = (int) AdUtils.toPixels(47, this);
        // The dark gray track is added first and the cyan fill second, so the fill draws on top;
        // both parameter objects hold the same width, height, gravity and margin, so swapping them
        // changes nothing.
        bottomBar.addView(progressFill2, progressFillParams);
        bottomBar.addView(progressFill, progress2Params);

        buildSeeMoreOverlay();
        // Both threads run runnables that hold this activity and work on it through the static
        // accessors above.
        timerThread = new Thread(new ProgressTicker(this));
        timerThread.start();
        progressThread = new Thread(new DelayedAction(this));
        progressThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // We need to interrupt these threads if the activity is destroyed but they are still running,
        // otherwise they will hold a reference to this instance of the activity and prevent it to be GCed
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    /**
     * the error occurred
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any playback error shows a short toast and closes the ad.
        Toast.makeText(this,
                this.getResources().getString(StringIds.video_error), Toast.LENGTH_SHORT)
                .show();
        finish();
        // Returning true marks the error as handled, so the completion listener isn't called
        // afterwards.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Saves the current position so onPrepared can seek back to it when playback is
            // prepared again.
            savedPosition = mediaPlayer.getCurrentPosition();
            WatchEvent watchEvent = new WatchEvent(adInfo);
            // Reports whole seconds watched: 12345 ms becomes "12".
            watchEvent.watchValue = String.valueOf(savedPosition / 1000);
            TrackSender.sendTrack(watchEvent);
        }
    }
    /**
     * the media was ready to play
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Stores the player the other callbacks and runnables use through getMediaPlayer.
        mediaPlayer = mp;
        try {
            FrameLayout.LayoutParams currentTimeParams = new FrameLayout.LayoutParams(FW, FW);
            currentTimeParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            currentTimeParams.setMargins((int) AdUtils.toPixels(12, this), 0, 0, 0);
            // onPrepared can run more than once, so old time labels are removed before new ones
            // are added, keeping one of each in the bottom bar.
            if (currentTimeView != null) {
                bottomBar.removeView(currentTimeView);
            }
            currentTimeView = new TextView(this);
            currentTimeView.setTextColor(Color.WHITE);
            // The first text is the raw position in milliseconds, not formatTime output.
            currentTimeView.setText(mediaPlayer.getCurrentPosition() + "");
            currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SMALL);
            bottomBar.addView(currentTimeView, currentTimeParams);

            FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(FW, FW);
            durationParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            durationParams.setMargins(0, 0, (int) AdUtils.toPixels(70, this), 0);
            if (durationView != null) {
                bottomBar.removeView(durationView);
            }
            durationView = new TextView(this);
            durationView.setTextColor(Color.WHITE);
            durationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SMALL);
            // The duration label uses formatTime, so 90000 ms reads "1:30".
            durationView.setText(formatTime(mediaPlayer.getDuration()));
            bottomBar.addView(durationView, durationParams);

            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = new MediaPlayer();
            }
            // Set the media player mute state according to our button
            if (muted) {
                mp.setVolume(0, 0);
            } else {
                mp.setVolume(1, 1);
            }
            // Looping would interfere with the onCompletion listener
            mp.setLooping(false);
            // if the media player was paused before, we check if we have a saved position
            // and continue from there instead of starting from 0
            if (completed)
                return;
            // Seeks to the position saved in onPause, or starts from 0 when it is still -1.
            if (savedPosition != -1)
                mp.seekTo(savedPosition);
            mp.start();

            // Posted to the handler so the icon change runs on the main thread after this callback
            // returns.
            handler.post(new StopIconRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only fade the controls out if they are currently visible, which is determined here by its y (0 is visible, -height is hidden)
        if (topBar.getY() == 0) {
            // When the bars are visible, the fade started here finishes with onAnimationEnd moving
            // them off screen, even though the block below puts them back first.
            fadeOutControls();
        }
        // While the end overlay is visible, touches don't bring the controls back.
        if (seeMoreLayout.getVisibility() == View.GONE) {
            topBar.setY(0);
            bottomBar.setY(displaySize.y - bottomBar.getHeight());
            playButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            topBar.requestLayout();
            bottomBar.requestLayout();
            motionEvent.getActionMasked();
            // Restarts the auto-hide thread so the controls hide again after the delay.
            showControls();
        }
        // Returning false leaves the touch unconsumed, so Android sends the rest of the gesture
        // elsewhere and this listener runs again only on the next press.
        return false;
    }
}
