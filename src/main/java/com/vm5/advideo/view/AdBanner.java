/*
 * Builds and runs an ad banner widget. It lays out its own child views in code, plays the ad video
 * in an AdVideoView, and reacts to taps by opening AdActivity full screen, growing into an
 * animated expanded panel, or opening the landing URL, depending on the content type of the video
 * data. Touch routing depends on the Integer tag given to each touchable view. The player is
 * captured in onPrepared and shared through the mediaPlayer field. The expand and collapse state
 * lives in isExpanded, isAnimating and pendingFullscreen, which the animation callbacks read and
 * clear. initLayout must run before showSeeMoreLayer, because the overlay is sized from
 * expandedSize.
 */
package com.vm5.advideo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vm5.advideo.activity.AdActivity;

import unnamed.AdEventListener;
import unnamed.AdUtils;
import unnamed.AdVideoDao;
import unnamed.AdnConfig;
import unnamed.CardEventListener;
import unnamed.ClickEvent;
import unnamed.ConvertEvent;
import unnamed.DrawableIds;
import unnamed.ErrorCode3;
import unnamed.ImpressionEvent;
import unnamed.LoadOptions;
import unnamed.MarginAnimation;
import unnamed.PlaybackCompletedTask;
import unnamed.Refreshable;
import unnamed.ResetViewsTask;
import unnamed.SizeAnimation;
import unnamed.StringIds;
import unnamed.TextResizeAnimation;
import unnamed.TrackEvent;
import unnamed.TrackSender;

/**
 *
 * The Class AdBanner.<br>
 * A customized widget banner. Loading and displaying video ad via other Activity.<br>
 */
public class AdBanner extends FrameLayout implements Refreshable, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener, View.OnTouchListener, Animation.AnimationListener {

  /**
   * UI
   */

  private static final String TAG = "AdBanner";
  /**
   * Title line. It starts as placeholder text, and toggleExpand moves it and animates its text
   * size between titleTextSize and 18.
   */
  private TextView loadingText;
  private TextView descriptionText;
  private TextView seeMoreText;
  private ImageView extendButton;
  private ImageView pullUpImage;
  private ImageView pullImage;
  private TextView pullUpText;
  private ImageView volumeButton;
  private ImageView fullscreenButton;
  private ImageView backButton;
  /**
   * Plays the ad. Its video data drives content type, ratio, landing URL and the extras handed to
   * AdActivity, so most touch and collapse paths dereference getVideoData().
   */
  private AdVideoView videoView;
  private ImageView coverImage;


  private FrameLayout.LayoutParams videoLayoutParams;
  private FrameLayout.LayoutParams coverLayoutParams;
  /**
   * End-of-video overlay. The constructor's first showSeeMoreLayer call creates it hidden.
   * launchAdActivity and onAnimationStart read its visibility, so it must exist before any touch
   * or animation callback.
   */
  private FrameLayout seeMoreLayer;
  private FrameLayout.LayoutParams seeMoreLayoutParams;

  /**
   * point
   */
  private Point screenSize;
  /**
   * Collapsed size in pixels: the full screen width in mode 2, otherwise 320 dp wide, and 50 dp
   * high in both cases.
   */
  private Point bannerSize;
  private Point startPoint;
  /**
   * Expanded size: the same width, with a height of the banner height plus expandHeight, so 50 +
   * 300 = 350 dp. The bottom buttons and the overlay height are measured from this.
   */
  private Point expandedSize;
  /**
   * Null until onPrepared hands over the player, and set back to null by refresh after release.
   * Every use checks for null first.
   */
  private MediaPlayer mediaPlayer;

  /**
   * state
   */
  private int expandHeight;
  private int buttonMargin;
  private int buttonSize;
  /**
   * True from the start of an expand until the next collapse. It is flipped inside toggleExpand,
   * before the animations run, so callbacks see the target state.
   */
  private boolean isExpanded = false;
  /**
   * Set in onAnimationStart and cleared in onAnimationEnd of the description animation. onTouch
   * ignores expand and collapse taps while it is set.
   */
  private boolean isAnimating = false;
  /**
   * Set when the expanded video is tapped. onAnimationStart then launches AdActivity once the
   * collapse animation begins, and clears the flag only after that launch happens.
   */
  private boolean pendingFullscreen = false;
  /**
   * Playback position saved before going full screen; -1 means there is nothing to resume.
   * onPrepared seeks here after starting.
   */
  private int resumePosition;

  /**
   * tag
   */
  private int videoTag = 100;
  /**
   * Tags 100 to 107 are distinct Integer values, and onTouch uses them to tell which view was
   * touched. Any view given this class as its touch listener needs one of these tags, because
   * onTouch unboxes the tag.
   */
  private int volumeTag = 101;
  private int backTag = 102;
  private int fullscreenTag = 103;
  private int coverTag = 104;
  private int pullUpTag = 105;
  private int extendTag = 106;
  private int seeMoreTag = 107;

  /**
   * size
   */
  private int titleTextSize = 16;
  /**
   * Text sizes in dip. On expand, the title animates from 16 to 18 and the description from 9 to
   * 10. On collapse they animate back.
   */
  private int subTextSize = 9;

  /**
   * callback
   */
  private CardEventListener errorListener;
  /**
   * Receives open, click and error notifications. Every call site checks it for null and logs a
   * warning when it is missing.
   */
  private AdEventListener adViewListener;

  /**
   * system
   */
  private Context context;
  /**
   * Bound to the context's main looper, so tasks posted from refresh run on the UI thread.
   */
  private Handler handler;

  /**
   * video data model
   */
  private LoadOptions adVideoRequest;

  /**
   * reporting
   */
  public static TrackEvent adHitBuilder;

  /**
   * Instantiates a new ad banner.
   *
   * @param context the context
   * @param request the request
   * @param mode    the mode
   */
  public AdBanner(Context context, LoadOptions request, int mode) {
    // A null request is only logged. It is still passed on to the AdVideoView that initLayout
    // creates.
    super(context);
    if (request != null) {
      adVideoRequest = request;
    } else {
      Log.w(TAG, "AdVideoRequest can not be null!");
    }
    this.context = context;
    handler = new Handler(context.getMainLooper());
    initLayout(mode);
    showSeeMoreLayer();
  }

  /**
   * Instantiates a new ad banner.
   *
   * @param context the context
   */
  public AdBanner(Context context) {
    // Same as the three-argument constructor with mode 0, a 320 dp banner, and with no request.
    super(context);
    this.context = context;
    handler = new Handler(context.getMainLooper());
    initLayout(0);
    showSeeMoreLayer();
  }

  /**
   * Builds every child view in z-order: cover, video, text, bottom buttons, back button, pull-up
   * icons and the see-more button group. It also computes the collapsed and expanded sizes, and
   * wires tags and touch listeners.
   */
  private void initLayout(int mode) {

    // set global padding
    setPadding(0, 0, 0, 0);

    // resume
    resumePosition = -1;
    // generate views
    coverImage = new ImageView(context);
    loadingText = new TextView(context);
    descriptionText = new TextView(context);

    // get screen size
    screenSize = AdUtils.getScreenSize(context);

    // set banner size; mode 2 spans the screen width
    bannerSize = new Point();
    // Mode 2 is the only value that changes the layout here. Any other mode gives the fixed 320 dp
    // width.
    if (mode == 2) {
      bannerSize.x = screenSize.x;
    } else {
      bannerSize.x = dpToPx(320);
    }
    bannerSize.y = dpToPx(50);

    // set expand banner size
    expandHeight = dpToPx(300);
    // The y of this point is the collapsed height that the size animations start from or return
    // to.
    startPoint = new Point(0, dpToPx(50));
    // For example, a 320 dp wide banner expands to 320 x 350 dp.
    expandedSize = new Point(bannerSize.x, bannerSize.y + expandHeight);
    Log.e(TAG, "x=" + bannerSize.x + " , y=" + bannerSize.y);

    // init layout root
    FrameLayout.LayoutParams root = new FrameLayout.LayoutParams(bannerSize.x, bannerSize.y);
    // The banner starts at its collapsed size; SizeAnimation changes its height later.
    root.gravity = Gravity.CENTER;
    setLayoutParams(root);

    // init alpha cover
    coverLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The gray cover fills the banner behind the video and doubles as a tap target for expanding.
    coverLayoutParams.gravity = Gravity.CENTER;
    coverLayoutParams.setMargins(0, 0, 0, 0);
    coverImage = new ImageView(context);
    coverImage.setBackgroundColor(Color.GRAY);
    coverImage.setLayoutParams(coverLayoutParams);
    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    addView(coverImage, coverLayoutParams);
    AdUtils.dpToPx(12.0f, context);

    // init video
    videoLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    videoLayoutParams.gravity = Gravity.START;
    // The listeners registered below route preparation, completion and errors back into this
    // class.
    videoView = new AdVideoView(context, adVideoRequest);
    videoView.setOnPreparedListener(this);
    videoView.setOnCompletionListener(this);
    videoView.setAdVideoViewListener(this);

    addView(videoView, videoLayoutParams);

    // init app name
    loadingText.setTextColor(Color.WHITE);
    loadingText.setText("Loading...");
    // Title and description both start 110 dp from the left, leaving the left part of the banner
    // to the video.
    loadingText.setY((int) AdUtils.dpToPx(5.0f, context));
    loadingText.setX((int) AdUtils.dpToPx(110.0f, context));
    loadingText.setGravity(Gravity.START);
    loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
    addView(loadingText);

    // init description
    FrameLayout.LayoutParams descLayoutParams = new FrameLayout.LayoutParams(bannerSize.x - dpToPx(130), bannerSize.y);
    // The description is 130 dp narrower than the banner and shows a single line ending in an
    // ellipsis. onAnimationEnd switches it to two lines once the banner is expanded.
    descriptionText.setText("");
    descriptionText.setX((int) AdUtils.dpToPx(110.0f, context));
    // The description sits 26 dp below the title's 5 dp offset, so it starts at 31 dp.
    descriptionText.setY((int) AdUtils.dpToPx(26.0f, context) + (int) AdUtils.dpToPx(5.0f, context));
    descriptionText.setLayoutParams(descLayoutParams);
    descriptionText.setLineSpacing(dpToPx(4), 1.0f);
    descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subTextSize);
    descriptionText.setLines(1);
    descriptionText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    descriptionText.setTextColor(Color.WHITE);

    addView(descriptionText);

    // init volume
    volumeButton = new ImageView(context);
    // These buttons are positioned against the expanded height, so they sit at the bottom of the
    // grown banner, below the 50 dp collapsed area.
    buttonMargin = dpToPx(4);
    int buttonOffset = (int) AdUtils.dpToPx(34.0f, context);
    buttonSize = (int) AdUtils.dpToPx(48.0f, context);
    FrameLayout.LayoutParams volumeLayoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
    volumeButton.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_no_volume));
    // The volume button sits left of centre by buttonOffset and the fullscreen button right of it.
    // With a width of 320, a button size of 48 and an offset of 34, x = (320 - 48) / 2 - 34 = 102,
    // and the fullscreen button sits at 136 + 34 = 170.
    volumeButton.setX((expandedSize.x - buttonSize) / 2 - buttonOffset);
    volumeButton.setY(expandedSize.y - buttonSize - buttonMargin);
    volumeButton.setLayoutParams(volumeLayoutParams);
    addView(volumeButton);

    // init fullscreen
    fullscreenButton = new ImageView(context);
    FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
    fullscreenButton.setX((expandedSize.x - buttonSize) / 2 + buttonOffset);
    fullscreenButton.setY(expandedSize.y - buttonSize - buttonMargin);
    fullscreenButton.setLayoutParams(fullscreenLayoutParams);
    fullscreenButton.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_fullscreen));

    addView(fullscreenButton);

    // The back button keeps a 52:35 aspect ratio in integer pixels. For example, backSize 44 gives
    // a height of 44 * 35 / 52 = 29.
    int backSize = (int) AdUtils.dpToPx(22.0f, context);
    int backHeight = backSize * 35 / 52;
    backButton = new ImageView(context);
    FrameLayout.LayoutParams backButtonLayoutParams = new FrameLayout.LayoutParams(backSize, backHeight);
    backButton.setX(backSize / 3);
    // The same value is used for x and y, so the back icon sits equally far from the top and left
    // edges.
    backButton.setY(backButton.getX());
    backButton.setLayoutParams(backButtonLayoutParams);
    backButton.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_back));
    backButton.setVisibility(GONE);

    addView(backButton);

    int iconWidth = (int) AdUtils.dpToPx(65.0f, context);
    // The pull icons keep a 220:92 aspect ratio. For example, an icon width of 130 gives a height
    // of 130 * 92 / 220 = 54.
    int iconHeight = (int) iconWidth * 92 / 220;
    // init pull up
    pullUpImage = new ImageView(context);
    // Of the pull-up group, only this image is tagged and touchable. pullUpText and pullImage are
    // display only.
    pullUpImage.setTag(pullUpTag);
    pullUpImage.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_pullup));
    FrameLayout.LayoutParams pullUpLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
    pullUpLayoutParams.setMargins(0, 0, (int) AdUtils.dpToPx(5.0f, context), 0);
    pullUpLayoutParams.gravity = Gravity.END;
    addView(pullUpImage, pullUpLayoutParams);

    // init pull up text
    pullUpText = new TextView(context);
    pullUpText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
    pullUpText.setTextColor(Color.WHITE);
    pullUpText.setGravity(Gravity.CENTER_HORIZONTAL);
    FrameLayout.LayoutParams pullUpTextLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
    pullUpTextLayoutParams.setMargins(0, 0, dpToPx(4), 0);
    pullUpTextLayoutParams.gravity = Gravity.END;
    addView(pullUpText, pullUpTextLayoutParams);

    // init pull
    pullImage = new ImageView(context);
    pullImage.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_pull));
    FrameLayout.LayoutParams pullLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
    pullLayoutParams.setMargins(0, (int) AdUtils.dpToPx(3.0f, context), (int) AdUtils.dpToPx(5.0f, context), 0);
    pullLayoutParams.gravity = Gravity.END;
    addView(pullImage, pullLayoutParams);

    // init see more
    FrameLayout seeMoreLayout = new FrameLayout(context);
    // This group holds the extend button and its label, anchored top-right. Both start hidden
    // until updateButtonsVisibility(false) reveals them.
    FrameLayout.LayoutParams seeMoreLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    seeMoreLayoutParams.gravity = Gravity.TOP | Gravity.END;
    seeMoreLayout.setX(dpToPx(14));
    addView(seeMoreLayout, seeMoreLayoutParams);
    extendButton = new ImageView(context);
    Drawable extendBackground = AdUtils.getDrawable(context, DrawableIds.vm5_ic_extend_seemore_button_extend);
    FrameLayout.LayoutParams extendLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(25));
    extendLayoutParams.gravity = Gravity.TOP;
    extendButton.setImageDrawable(extendBackground);
    extendButton.setVisibility(GONE);
    extendButton.setTag(extendTag);
    extendButton.setOnTouchListener(this);
    seeMoreLayout.addView(extendButton, extendLayoutParams);

    seeMoreText = new TextView(context);
    FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    textLayoutParams.gravity = Gravity.CENTER;
    // The label reuses the see_more string that the end-of-video overlay also shows.
    seeMoreText.setText(getResources().getText(StringIds.see_more));
    seeMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    seeMoreText.setTextColor(Color.WHITE);
    seeMoreText.setVisibility(GONE);
    textLayoutParams.setMargins(dpToPx(2), 0, 0, dpToPx(3));
    seeMoreLayout.addView(seeMoreText, textLayoutParams);

    // Tags and touch listeners are set here, after every view exists. All of them dispatch through
    // onTouch.
    volumeButton.setTag(volumeTag);
    volumeButton.setOnTouchListener(this);

    backButton.setTag(backTag);
    backButton.setOnTouchListener(this);

    videoView.setTag(videoTag);
    videoView.setOnTouchListener(this);
    // Errors from the video view end up in onError, which reports a corrupt file.
    videoView.setOnErrorListener(this);

    fullscreenButton.setTag(fullscreenTag);
    fullscreenButton.setOnTouchListener(this);

    coverImage.setTag(coverTag);
    coverImage.setOnTouchListener(this);

    // The pull-up image already got its tag when it was created above.
    pullUpImage.setOnTouchListener(this);

  }

  /**
   * Launch video view for full screen.
   */
  private void launchAdActivity(View v) {

    // Runs only while the end-of-video overlay is hidden. It pauses a playing player and stores
    // its position in resumePosition, then starts AdActivity with the video fields and mute state
    // in the extras.
    if (seeMoreLayer.getVisibility() == GONE) {
      Bundle extensionData = new Bundle();
      Intent intent = new Intent();
      // An IllegalStateException from the player is reported as an internal error, but the launch
      // still goes ahead.
      if (mediaPlayer != null) {
        try {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
          }

        } catch (IllegalStateException e) {
          if (adViewListener != null) {
            adViewListener.onAdError(ErrorCode3.INTERNAL_ERROR);
          }
        }

      }

      String destClass = "Open Video View " + String.valueOf(AdActivity.class);
      intent.setClass(v.getContext(), AdActivity.class);
      extensionData.putString(AdnConfig.KEY_LAUNCH_MODE, AdnConfig.LAUNCH_MODE_BANNER);
      // Any exception while reading the video data is printed, and the intent is sent with
      // whatever extras were added before it. The description key carries the package name.
      try {
        extensionData.putString(AdnConfig.KEY_VIDEO_PATH, videoView.getVideoData().getContentPath());
        extensionData.putString(AdnConfig.KEY_TITLE, videoView.getVideoData().getTitle());
        extensionData.putString(AdnConfig.KEY_DESCRIPTION, videoView.getVideoData().getPackageName());
        extensionData.putString(AdnConfig.KEY_LANDING_URL, videoView.getVideoData().getLandingUrl());
        extensionData.putBoolean(AdnConfig.KEY_MUTE, videoView.isMute());
        extensionData.putParcelable(AdnConfig.KEY_VIDEO_DATA, videoView.getVideoData());
      }	catch (Exception e) {
        e.printStackTrace();
      }
      intent.putExtras(extensionData);
      // A new-task flag is needed because the context is not necessarily an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);

      // onAdOpened fires right after startActivity is called, not when the activity appears.
      if (adViewListener != null) {
        adViewListener.onAdOpened();
      } else {
        Log.w(TAG, "AdViewListener not set.");
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see unnamed.Refreshable#refresh()
   */
  @Override
  public final void refresh() {
    // Releases the player first. The collapse that follows then finds mediaPlayer null, so its
    // setMuted call does nothing.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }

    // Collapses an expanded banner with its reverse animations before the views are reset.
    if (isExpanded) {
      toggleExpand();
    }

    // hit track sender
    if (getVisibility() == VISIBLE) {
      // hit view count
      AdVideoDao.getInstance().markPlayed(videoView.getVideoData());

      // Impression tracking and the played mark happen only while the banner is visible, and use
      // the shared static adHitBuilder.
      TrackSender.sendTrack(new ImpressionEvent(adHitBuilder));
    }

    // reset views
    handler.post(new ResetViewsTask(this));
  }

  /**
   * Update banner buttons.
   *
   * @param pillUp the pill up
   */
  private void updateButtonsVisibility(boolean pillUp) {

    // True gives the collapsed look: pull-up icon and text with the video_bounce string. False
    // gives the expanded controls (back, see more, volume, fullscreen) and switches the text to
    // video_watch.
    if (pillUp) {
      pullUpImage.setVisibility(VISIBLE);
      pullUpText.setVisibility(VISIBLE);
      backButton.setVisibility(GONE);
      extendButton.setVisibility(GONE);
      seeMoreText.setVisibility(GONE);
      volumeButton.setVisibility(GONE);
      fullscreenButton.setVisibility(GONE);
      pullUpText.setText(getResources().getString(StringIds.video_bounce));
      pullImage.setVisibility(VISIBLE);
    } else {
      pullUpImage.setVisibility(GONE);
      backButton.setVisibility(VISIBLE);
      pullUpText.setVisibility(GONE);
      extendButton.setVisibility(VISIBLE);
      seeMoreText.setVisibility(VISIBLE);
      volumeButton.setVisibility(VISIBLE);
      fullscreenButton.setVisibility(VISIBLE);
      pullUpText.setText(getResources().getString(StringIds.video_watch));
      pullImage.setVisibility(GONE);
    }

  }

  private int dpToPx(int dpValue) {
    // Rounds the helper's float result down by an int cast. Every pixel size in this class goes
    // through this or the same helper.
    return (int) AdUtils.dpToPx(dpValue, context);
  }

  /**
   * Toggle expand.
   */
  private void toggleExpand() {

    // expand
    int offset = (int) AdUtils.dpToPx(90.0f, context);
    // The title and description shift left by movingY from 110 dp, so they sit at 110 - 75 = 35 dp
    // when expanded, and they drop by 13 and 16 dp.
    int movingY = (int) AdUtils.dpToPx(75.0f, context);
    int titleMarginBottom = (int) AdUtils.dpToPx(13.0f, context);
    int descriptionMarginBottom = (int) AdUtils.dpToPx(16.0f, context);
    int sideMargin = (int) AdUtils.dpToPx(70.0f, context);

    // The expand branch grows the banner and the collapse branch shrinks it. Only the description
    // animation gets this class as its listener, so it drives isAnimating and the later button
    // changes.
    if (!isExpanded) {
      // start animation
      SizeAnimation sizeAnimation = new SizeAnimation(this, bannerSize.x, bannerSize.x, startPoint.y, expandedSize.y);
      // The height animates from the 50 dp start to the expanded height; the width stays the same.
      startAnimation(sizeAnimation);

      MarginAnimation videoAnimation = new MarginAnimation(videoView, 0, 0, 0, offset);
      videoView.startAnimation(videoAnimation);

      // The title moves down and left and its text grows from 16 to 18; its width stays the same.
      TextResizeAnimation textResizeAnimationTitle = new TextResizeAnimation(loadingText, loadingText.getX(), dpToPx(110) - movingY,
          loadingText.getY(), loadingText.getY() + titleMarginBottom, titleTextSize, 18.0f, loadingText.getWidth(), loadingText.getWidth());
      loadingText.startAnimation(textResizeAnimationTitle);

      // The description also widens by sideMargin, 70 dp, to use the space the video frees up.
      Animation animation = new TextResizeAnimation(descriptionText, descriptionText.getX(), dpToPx(110) - movingY, descriptionText.getY(),
          descriptionText.getY() + descriptionMarginBottom, subTextSize, 10.0f, descriptionText.getWidth(), descriptionText.getWidth() + sideMargin);
      descriptionText.startAnimation(animation);
      // The listener is attached after startAnimation; this class reacts to the callbacks of this
      // animation only.
      animation.setAnimationListener(this);

      // isExpanded flips before any animation callback runs, so onAnimationStart already takes its
      // expanded branch.
      isExpanded = true;
      // Inverting the flag re-applies the current mute state. If the view is muted,
      // setMuted(false) keeps the volume at 0. If it is unmuted, setMuted(true) keeps full volume
      // and the matching icon.
      setMuted(!videoView.isMute());

      // hit enter fullscreen
      if (getVisibility() == VISIBLE) {
        // Expanding counts as a fullscreen click for tracking, but only while visible.
        ClickEvent hitBuilder = new ClickEvent(adHitBuilder);
        hitBuilder.label = "fullscreen";
        TrackSender.sendTrack(hitBuilder);
      }

    } else {
      // reset animation
      SizeAnimation sizeAnimation = new SizeAnimation(this, bannerSize.x, bannerSize.x, expandedSize.y, startPoint.y);
      // Reverses the size and margin animations back to the collapsed height.
      startAnimation(sizeAnimation);

      MarginAnimation videoAnimation = new MarginAnimation(videoView, 0, 0, offset, 0);
      videoView.startAnimation(videoAnimation);

      // Stays null when the ratio matches none of the three cases, and then no listener is
      // attached.
      Animation animation = null;

      // For any other aspect ratio no description animation runs and no listener is set. The text
      // returns to x = 110, 90 or 100 dp depending on the ratio.
      if (videoView.getVideoData().getRatio().equalsIgnoreCase("16:9")) {

        // The title returns to x = 110 dp, shrinks back to titleTextSize and moves up by the same
        // 13 dp.
        TextResizeAnimation textResizeAnimationTitle = new TextResizeAnimation(loadingText, loadingText.getX(), dpToPx(110), loadingText.getY(),
            loadingText.getY() - titleMarginBottom, 18.0f, titleTextSize, loadingText.getWidth(), loadingText.getWidth());
        loadingText.startAnimation(textResizeAnimationTitle);

        animation = new TextResizeAnimation(descriptionText, descriptionText.getX(), dpToPx(110), descriptionText.getY(),
            descriptionText.getY() - descriptionMarginBottom, 10.0f, subTextSize, descriptionText.getWidth(), descriptionText.getWidth() - sideMargin);
        descriptionText.startAnimation(animation);
      } else if (videoView.getVideoData().getRatio().equalsIgnoreCase("4:3")) {

        TextResizeAnimation textResizeAnimationTitle = new TextResizeAnimation(loadingText, loadingText.getX(), dpToPx(90), loadingText.getY(),
            loadingText.getY() - titleMarginBottom, 18.0f, titleTextSize, loadingText.getWidth(), loadingText.getWidth());
        loadingText.startAnimation(textResizeAnimationTitle);

        animation = new TextResizeAnimation(descriptionText, descriptionText.getX(), dpToPx(90), descriptionText.getY(),
            descriptionText.getY() - descriptionMarginBottom, 10.0f, subTextSize, descriptionText.getWidth(), descriptionText.getWidth() - sideMargin);
        descriptionText.startAnimation(animation);
      } else if (videoView.getVideoData().getRatio().equalsIgnoreCase("3:2")) {

        TextResizeAnimation textResizeAnimationTitle = new TextResizeAnimation(loadingText, loadingText.getX(), dpToPx(100), loadingText.getY(),
            loadingText.getY() - titleMarginBottom, 18.0f, titleTextSize, loadingText.getWidth(), loadingText.getWidth());
        loadingText.startAnimation(textResizeAnimationTitle);

        animation = new TextResizeAnimation(descriptionText, descriptionText.getX(), dpToPx(100), descriptionText.getY(),
            descriptionText.getY() - descriptionMarginBottom, 10.0f, subTextSize, descriptionText.getWidth(), descriptionText.getWidth() - sideMargin);
        descriptionText.startAnimation(animation);
      }

      // The description goes back to one line right away, before its animation ends.
      descriptionText.setLines(1);

      // Attaching the listener lets onAnimationStart launch a pending full screen and lets
      // onAnimationEnd clear isAnimating.
      if (animation != null) {
        animation.setAnimationListener(this);
      }
      // The collapsed buttons are shown immediately here, instead of waiting for the animation
      // callbacks as expanding does.
      isExpanded = false;
      updateButtonsVisibility(true);
      // Collapsing always silences the player; see setMuted for why false means silence.
      setMuted(false);

      // Hides the end-of-video overlay so the collapsed banner shows the video again.
      if (seeMoreLayer != null) {
        seeMoreLayer.setVisibility(GONE);
      }

    }
  }

  /**
   * Sets the muted.
   *
   * @param mute the new muted
   */
  private void setMuted(boolean mute) {

    // The argument works in reverse of its name. False sets the volume to 0, flags the view muted
    // and shows the no-volume icon. True restores full volume, clears the flag and shows the
    // volume icon. Nothing happens while mediaPlayer is null. Failures are passed to errorListener
    // as an internal error.
    if (mediaPlayer != null) {
      if (!mute) {

        try {
          mediaPlayer.setVolume(0.0f, 0.0f);

          videoView.setMute(true);
          volumeButton.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_no_volume));
        } catch (Exception e) {
          errorListener.onLoad(ErrorCode3.INTERNAL_ERROR);
          e.printStackTrace();
        }

      } else {

        try {
          mediaPlayer.setVolume(1.0f, 1.0f);

          volumeButton.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_volume));
          videoView.setMute(false);

        } catch (Exception e) {
          e.printStackTrace();
          errorListener.onLoad(ErrorCode3.INTERNAL_ERROR);
        }

      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media
   * .MediaPlayer)
   */
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {

    // In the expanded state, the end of playback brings up the see-more overlay, which slides in
    // because it already exists. In the collapsed state, PlaybackCompletedTask runs on a new
    // background thread.
    if (isExpanded) {
      extendButton.setVisibility(GONE);
      seeMoreText.setVisibility(GONE);
      showSeeMoreLayer();
      videoView.requestLayout();
    } else {
      new Thread(new PlaybackCompletedTask(this)).start();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.
   * MediaPlayer, int, int)
   */
  @Override
  public boolean onError(MediaPlayer mediaPlayer, int i, int j) {
    // Stops the video and reports VIDEO_FILE_CORRUPT to both listeners.
    if (videoView != null) {
      videoView.stopPlayback();
    }
    if (adViewListener != null) {
      adViewListener.onAdError(ErrorCode3.VIDEO_FILE_CORRUPT);
    } else {
      Log.w(TAG, "AdViewListener not set.");
    }
    if (errorListener != null) {
      errorListener.onLoad(ErrorCode3.VIDEO_FILE_CORRUPT);
    }
    // Returning true marks the error as handled, so the player does not go on to call
    // onCompletion.
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media
   * .MediaPlayer)
   */
  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    // Stores the prepared player in the field that setMuted, refresh, launchAdActivity and the
    // animation callbacks use.
    this.mediaPlayer = mediaPlayer;
    try {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
      }

      // The muted state of the view is applied before start, so playback begins silent when muted.
      if (videoView.isMute()) {
        mediaPlayer.setVolume(0, 0);
      }
      mediaPlayer.start();

      // After returning from full screen, playback jumps to the position saved by
      // launchAdActivity.
      if (resumePosition != -1) {
        mediaPlayer.seekTo(resumePosition);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    // Requests a layout pass once playback has been started.
    videoView.requestLayout();
  }

  /*
   * (non-Javadoc)
   *
   * @see android.view.View.OnTouchListener#onTouch(android.view.View,
   * android.view.MotionEvent)
   */
  @SuppressWarnings("deprecation")
  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Without video data the touch is not consumed, so it passes on to other handlers.
    if (videoView.getVideoData() == null) {
      return false;
    }

    // Only ACTION_UP triggers anything. The content type picks the behaviour: 0 opens full screen,
    // 2 drives the expandable banner, and 4 opens the landing page. Other types do nothing.
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {

      // interaction type 0: open the full screen video
      if (videoView.getVideoData().getContentType() == 0) {
        // Full screen opens from a tap on any view with this listener, and the tap is tracked as a
        // fullscreen click while the banner is visible.
        Bundle extensionData = new Bundle();
        Intent intent = new Intent();

        switch (videoView.getVideoData().getContentType()) {
          case 0:
            launchAdActivity(v);
            if (getVisibility() == VISIBLE) {
              ClickEvent hitBuilder = new ClickEvent(adHitBuilder);
              hitBuilder.label = "fullscreen";
              TrackSender.sendTrack(hitBuilder);
            }
            break;
          default:
            break;
        }
      } else if (videoView.getVideoData().getContentType() == 2) {
        // interaction type 2: expandable banner
        // click cover, video view or pull up image
        if ((Integer) v.getTag() == coverTag || (Integer) v.getTag() == videoTag || (Integer) v.getTag() == pullUpTag) {

          // Taps on the cover, the video or the pull-up icon are ignored while an expand or
          // collapse animation runs.
          if (!isAnimating) {
            if (!isExpanded) {
              toggleExpand();
            } else {
              // shrink scene
              if ((Integer) v.getTag() != videoTag) {
                // An expanded banner collapses when the cover or the pull-up icon is tapped.
                toggleExpand();
              } else {
                // open full screen once the shrink animation starts
                toggleExpand();
                // Tapping the video while expanded collapses the banner and sets this flag.
                // onAnimationStart then opens AdActivity once the collapse animation starts.
                pendingFullscreen = true;
              }

            }
          }

        } // (Integer) v.getTag() == backTag
        else if ((Integer) v.getTag() == backTag) {

          // The back button simply toggles, which collapses the expanded banner where it is shown.
          toggleExpand();
        } // (Integer) v.getTag() == volumeTag
        else if ((Integer) v.getTag() == volumeTag) {
          if (mediaPlayer != null) {
            // Toggles the sound. A muted view is unmuted by setMuted(true), and an unmuted one is
            // silenced by setMuted(false).
            if (videoView.isMute()) {
              setMuted(true);
            } else {
              setMuted(false);
            }
          }

        } // (Integer) v.getTag() == fullscreenTag
        else if ((Integer) v.getTag() == fullscreenTag) {
          // Collapses first, then launches. launchAdActivity pauses the player and saves the
          // position for the resume.
          toggleExpand();
          launchAdActivity(v);
        } // (Integer) v.getTag() == extendTag
        else if ((Integer) v.getTag() == extendTag) {

          // The extend button and the overlay's circle icons both open the landing URL.
          openLink();
        } // (Integer) v.getTag() == seeMoreTag
        else if ((Integer) v.getTag() == seeMoreTag) {
          openLink();

        }
      } else if (videoView.getVideoData().getContentType() == 4) {
        // interaction type 4: open the landing page
        openLink();

      }

    }

    // performClick is called for every event that gets here, not only ACTION_UP.
    v.performClick();

    // All events are consumed, so views with this listener never pass touches on.
    return true;
  }

  private void openLink() {
    // Opens the landing URL in whatever app handles ACTION_VIEW for it. The new-task flag is
    // needed for a context that is not an Activity.
    Uri siteMarketUri = Uri.parse(videoView.getVideoData().getLandingUrl());
    Intent siteMarketView = new Intent(Intent.ACTION_VIEW, siteMarketUri);
    siteMarketView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(siteMarketView);
    // While visible, sends a see_more click and a convert event, both built from the shared
    // adHitBuilder.
    if (getVisibility() == VISIBLE) {
      ClickEvent hitBuilder = new ClickEvent(adHitBuilder);
      hitBuilder.label = "see_more";
      TrackSender.sendTrack(hitBuilder);

      TrackSender.sendTrack(new ConvertEvent(adHitBuilder));
    }
    // onAdClicked fires after the intent is sent, whether or not the banner is visible.
    if (adViewListener != null) {
      adViewListener.onAdClicked();
    } else {
      Log.w(TAG, "AdViewListener not set.");
    }

  }

  private void showSeeMoreLayer() {
    // The first call builds the overlay and adds it hidden. Every later call makes it visible and
    // slides it up from below the screen over 600 ms.
    float alpha = 0.3f;
    if (seeMoreLayer == null) {
      seeMoreLayer = new FrameLayout(context);
      seeMoreLayer.setBackgroundColor(Color.parseColor("#C0000000"));
      // The overlay is anchored at the bottom. Its height is the expanded height minus 90 dp, so
      // 350 - 90 = 260 dp, which leaves the top of the expanded banner uncovered.
      seeMoreLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          (int) (expandedSize.y - AdUtils.dpToPx(90.0f, context)));
      seeMoreLayoutParams.gravity = Gravity.BOTTOM;
      FrameLayout line = new FrameLayout(context);
      FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
          (int) AdUtils.dpToPx(3.0f, context));
      line.setBackgroundColor(Color.parseColor("#00CED1"));
      lineParams.gravity = Gravity.TOP;
      seeMoreLayer.addView(line, lineParams);

      for (int i = 0; i < 3; i++) {
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(AdUtils.getDrawable(context, DrawableIds.vm5_ic_end_see_more));
        // Three stacked circles with sizes 140, 130 and 120 dp and alpha 0.3, 0.6 and 0.9. Later
        // children draw on top, so the smallest, most opaque one lies innermost.
        int circleSize = (int) AdUtils.dpToPx(140 - i * 10, context);
        FrameLayout.LayoutParams circleLayoutParams = new FrameLayout.LayoutParams(circleSize, circleSize);
        circleLayoutParams.gravity = Gravity.CENTER;

        // Each circle is tagged seeMoreTag, so tapping it opens the landing URL through onTouch.
        iconView.setAlpha((i + 1) * alpha);
        seeMoreLayer.addView(iconView, circleLayoutParams);
        iconView.setOnTouchListener(this);
        iconView.setTag(seeMoreTag);
      }

      TextView titleText = new TextView(context);
      titleText.setText(getResources().getString(StringIds.see_more));
      titleText.setTextColor(Color.WHITE);
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
      FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      textLayoutParams.gravity = Gravity.CENTER;
      seeMoreLayer.addView(titleText, textLayoutParams);

      // It starts hidden, so launchAdActivity and the pending-fullscreen path see GONE until
      // playback completes while expanded.
      seeMoreLayer.setVisibility(GONE);
      addView(seeMoreLayer, seeMoreLayoutParams);

    } else {
      seeMoreLayer.setVisibility(VISIBLE);
      // The slide starts one screen height plus the overlay height below its final place.
      Animation animation = new TranslateAnimation(0.0f, 0.0f, screenSize.y + seeMoreLayer.getHeight(), 0.0f);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      animation.setDuration(600);
      seeMoreLayer.startAnimation(animation);
      animation.startNow();
    }

  }

  /*
   * (non-Javadoc)
   *
   * @see android.view.animation.Animation.AnimationListener#onAnimationEnd
   * (android. view.animation.Animation)
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    // Cleared at the end of every description animation. The player is restarted, and a failure is
    // reported through adViewListener when one is set.
    isAnimating = false;

    // Ending an expand shows the expanded controls and allows two description lines. Ending a
    // collapse leaves the buttons that toggleExpand already set.
    if (isExpanded) {
      updateButtonsVisibility(false);
      descriptionText.setLines(2);
    }

    // The player is restarted after every description animation, in both directions.
    try {
      if (mediaPlayer != null) {
        mediaPlayer.start();
      }
    } catch (Exception e) {
      if (adViewListener != null) {
        adViewListener.onAdError(ErrorCode3.INTERNAL_ERROR);
      }
      e.printStackTrace();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat
   * (android. view.animation.Animation)
   */
  @Override
  public void onAnimationRepeat(Animation arg0) {

  }

  /*
   * (non-Javadoc)
   *
   * @see android.view.animation.Animation.AnimationListener#onAnimationStart
   * (android. view.animation.Animation)
   */
  @Override
  public void onAnimationStart(Animation arg0) {

    // This and onAnimationEnd together bracket the description animation through the isAnimating
    // flag.
    isAnimating = true;

    // Shows the expanded controls as soon as the expand animation starts; onAnimationEnd repeats
    // this.
    if (isExpanded) {
      updateButtonsVisibility(false);
      descriptionText.setLines(2);
    } else if (pendingFullscreen && seeMoreLayer.getVisibility() == GONE) {
      // Same launch sequence as launchAdActivity, but it uses the banner's own context because no
      // touched view is at hand here.
      Bundle extensionData = new Bundle();
      Intent intent = new Intent();
      if (mediaPlayer != null) {
        try {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
          }

        } catch (IllegalStateException e) {
          if (adViewListener != null) {
            adViewListener.onAdError(ErrorCode3.INTERNAL_ERROR);
          }
        }

      }

      String destClass = "Open Video View " + String.valueOf(AdActivity.class);
      intent.setClass(context, AdActivity.class);
      extensionData.putString(AdnConfig.KEY_LAUNCH_MODE, AdnConfig.LAUNCH_MODE_BANNER);
      try {
        extensionData.putString(AdnConfig.KEY_VIDEO_PATH, videoView.getVideoData().getContentPath());
        extensionData.putString(AdnConfig.KEY_TITLE, videoView.getVideoData().getTitle());
        extensionData.putString(AdnConfig.KEY_DESCRIPTION, videoView.getVideoData().getPackageName());
        extensionData.putString(AdnConfig.KEY_LANDING_URL, videoView.getVideoData().getLandingUrl());
        extensionData.putBoolean(AdnConfig.KEY_MUTE, videoView.isMute());
        extensionData.putParcelable(AdnConfig.KEY_VIDEO_DATA, videoView.getVideoData());
      } catch (Exception e) {
        e.printStackTrace();
      }
      intent.putExtras(extensionData);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);

      if (adViewListener != null) {
        adViewListener.onAdOpened();
      } else {
        Log.w(TAG, "AdViewListener not set.");
      }

      // Cleared only after a launch. If the overlay was visible, the flag stays set for the next
      // collapse animation.
      pendingFullscreen = false;
    }
  }

  /**
   * Sets the listener.
   *
   * @param callback the new listener
   */
  public void setListener(CardEventListener callback) {
    // Used by setMuted and onError for error reports.
    this.errorListener = callback;
  }

  public void setAdHitBuilder(TrackEvent adHitBuilder) {
    // The field is static, so setting it on one banner changes the tracking base for every
    // AdBanner instance.
    AdBanner.adHitBuilder = adHitBuilder;
  }

  public void setAdViewListener(AdEventListener adViewListener) {
    // Receives the opened, clicked and error callbacks.
    this.adViewListener = adViewListener;
  }

  /**
   * Get video view.
   *
   * @return the ad videoview
   */
  public final AdVideoView getVideoView() {
    // Gives callers the video view, whose video data this banner reads in almost every touch and
    // animation path.
    return videoView;
  }

}
