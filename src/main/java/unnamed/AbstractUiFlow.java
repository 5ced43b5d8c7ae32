/*
 * Builds the ad-playback screen and then moves it between cards as integer action codes arrive.
 * getView nests the player view and the intro card inside an inside card, which sits inside the ad
 * card when there is one, and docks an optional overlay at the bottom. setProgress is the only
 * entry point for actions: dispatchAction either forwards the action to the supplied Handler as a
 * message or adds, shows and removes cards itself. The flags poorNetShown, busy and finishing are
 * shared across actions and keep the poor-network, exception and end cards from stacking. Cards
 * are removed later, through Runnable tasks that the animation listeners post to the same handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.vm5.adplay.ui.AdplayView;
import com.vm5.adplay.ui.BaseAdplayCard;
import com.vm5.adplay.ui.BaseInsideCard;
import com.vm5.adplay.ui.DefaultAdCard;
import com.vm5.adplay.ui.DefaultEndCard;
import com.vm5.adplay.ui.DefaultExceptionCard;
import com.vm5.adplay.ui.DefaultIntroCard;
import com.vm5.adplay.ui.DefaultPoorNetworkCard;
import com.vm5.adplay.ui.TrialAnimationCard;

/**
 * Class that manages the sequence of cards during playback
 * 
 */
public abstract class AbstractUiFlow implements AdViewController {

    static final String TAG = "AbstractUiFlow";

    /**
     * Action codes accepted by setProgress. A code outside this list matches no case and is
     * ignored. Some codes only become handler messages for the host; the others change cards here.
     */
    public static final int ACTION_SKIP_AD = 1000;
    public static final int ACTION_CLOSE_AD = 1001;
    public static final int ACTION_VIDEO_BUFFERING = 1002;
    public static final int ACTION_ADCARD_CLOSE = 1003;
    public static final int ACTION_INSIDE_PAGE_OPEN = 1004;
    public static final int ACTION_TRIAL_OPEN = 1005; // used to open the trial animation
    public static final int ACTION_VIDEO_ERROR = 1006;
    public static final int ACTION_FORCE_HIDE_VIDEOVIEW = 1007;
    public static final int ACTION_CLOSE_AD_INTRO_ERROR = 1008;
    public static final int ACTION_VIDEO_BUFFERING_BEGIN = 1009;
    public static final int ACTION_VIDEO_BUFFERING_END = 1010;
    public static final int ACTION_INTRO_EXCEPTION_CARD_OPEN = 1011; // used to open exception card
    public static final int ACTION_INTRO_EXCEPTION_DOWNLOAD = 1012;
    public static final int ACTION_INTRO_EXCEPTION_PLAY = 1013;
    public static final int ACTION_EXCEPTION_DOWNLOAD = 1014;
    public static final int ACTION_EXCEPTION_PLAY = 1015;
    public static final int ACTION_FINISH_CARD_OPEN = 1016;
    public static final int ACTION_VIDEO_INVALID = 1017;
    public static final int ACTION_AD_ERROR = 1018;
    
    /**
     * Size in pixels passed to every card constructor; height also sets the size of the bottom
     * overlay.
     */
    private int width;
    private int height;
    /**
     * Compared with Configuration.ORIENTATION_LANDSCAPE to choose the rotated capture, the swapped
     * player size and the overlay ratio.
     */
    private int orientation;
    private Context context;
    
    private FrameLayout container;
    AdplayView adplayView;
    private AdplayController resources;
    /**
     * Set only in the constructor, so canGoBack always returns true.
     */
    private boolean ready;
    private int backgroundColor;
    /**
     * Background made by the most recent end-card or exception-card factory; release recycles it.
     */
    private Bitmap blurBitmap;
    /**
     * True while the poor-network card is attached; ACTION_VIDEO_BUFFERING_END clears it.
     */
    private boolean poorNetShown;
    /**
     * Set by the first exception-card action that passes its guard, whether or not a card is
     * built, and never cleared. While set, no poor-network card, end card or second exception card
     * opens.
     */
    private boolean busy;
    Handler handler;
    /**
     * Set by ACTION_CLOSE_AD_INTRO_ERROR; it makes a later exception action open the exception
     * card instead of the intro exception card.
     */
    private boolean closedByUser;
    /**
     * Set by the first end-card action that passes its guard and never cleared. While set, no
     * poor-network card, exception card or second end card opens.
     */
    private boolean finishing;
    private View overlayView;
    
    private BaseAdplayCard adCard;
    /**
     * Package-private, like adplayView and handler, so the removal tasks and listeners can reach
     * it.
     */
    BaseAdplayCard insideCard;
    private BaseAdplayCard extraCard;
    private BaseAdplayCard poorNetworkCard;
    
    /**
     * Protected so the fade-in listeners can show these cards and subclasses can replace the
     * factories.
     */
    protected BaseAdplayCard introCard;
    protected BaseAdplayCard trialCard;
    protected BaseAdplayCard exceptionCard;
    protected BaseAdplayCard introExceptionCard;

    protected BaseAdplayCard endCard;

    public AbstractUiFlow(Context context, int width, int height, int orientation, Handler handler) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.backgroundColor = Color.BLACK; // by default, the background will be black
        this.ready = true;
        this.poorNetShown = false;
        this.busy = false;
        this.closedByUser = false;
        this.finishing = false;
        this.handler = handler;
    }

    /**
     * Produces the blurred background for exception and end cards. In landscape, when rotatable,
     * the image is first rotated 270 degrees. A null image gives null, and callers then fall back
     * to blackBitmap.
     */
    private Bitmap blurBitmap(Bitmap image, boolean rotatable) {
        Bitmap rtImage = null;
        if (image != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && rotatable) {
                Matrix m = new Matrix();
                m.postRotate(270.0f);
                Bitmap rotateBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
                rtImage = BlurUtil.blur(rotateBitmap, 25.0f, 0.25f);
                // The rotated copy is only input to the blur, so it is recycled once the blurred
                // result exists.
                rotateBitmap.recycle();
            } else {
                rtImage = BlurUtil.blur(image, 25.0f, 0.25f);
            }
            // The source is recycled in both branches, so callers must not draw it afterwards.
            image.recycle();
        }

        return rtImage;
    }

    /**
     * Returns null until setAdListener supplies resources, so cards built earlier get null images.
     */
    private Drawable loadDrawable(int drawableId, int orientation, String language) {
        if (resources != null) {
            return resources.getResourceLoader().getDrawable(drawableId, orientation, language);
        }

        return null;
    }

    /**
     * Builds a new container on each call and replaces adCard, insideCard and introCard. The
     * player, extra and intro cards are added to the inside card in that order, so the intro card
     * draws over the player. Call setPlayerView and setOverlayView first, because both are read
     * here.
     */
    @Override
    public final View getView() {
        container = new FrameLayout(context);
        container.setBackgroundColor(backgroundColor);
        // Ad card
        adCard = createAdCard();
        if (adCard != null) {
            container.addView(adCard);
        }

        // Inside card
        insideCard = new BaseInsideCard(context, width, height, orientation);
        if (insideCard != null) {
            if (adCard != null) {
                adCard.addView(insideCard);
            } else {
                container.addView(insideCard);
            }
        }

        // Add Adplayer view
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int w = insideCard.getInnerHeight();
            int h = insideCard.getInnerWidth();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            ((BaseInsideCard) insideCard).addInsideViewWithParams(adplayView, params);
        } else {
            ((BaseInsideCard) insideCard).addInsideView(adplayView);
        }
        
        // Extra card
        extraCard = null;
        if (extraCard != null) {
            ((BaseInsideCard) insideCard).addInsideView(extraCard);
        }

        // Intro card
        introCard = createIntroCard();
        if (introCard != null) {
            ((BaseInsideCard) insideCard).addInsideView(introCard);
        }

        // The overlay spans the full width at the bottom. Its height is 9.4% of the height in
        // landscape and 6.7% in portrait, truncated: 1080 gives 101 in landscape, and 1920 gives
        // 128 in portrait.
        if (overlayView != null) {
            int height = 0;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                height = (int) (this.height * (1 - 0.906));
            } else {
                height = (int) (this.height * (1 - 0.933));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.width, height, Gravity.BOTTOM);
            container.addView(overlayView, params);
        }

        return container;
    }

    /**
     * Removes the cached drawable for this id, then recycles its bitmap, so the cache no longer
     * holds an entry whose bitmap is recycled.
     */
    protected final void recycleImage(int drawableId) {
        if (resources != null) {
            ResourceManager manager = resources.getResourceLoader();
            if (manager.hasDrawable(drawableId)) {
                // The cached value must be a BitmapDrawable, or this cast throws
                // ClassCastException.
                BitmapDrawable drawable = (BitmapDrawable) manager.drawableCache.remove(Integer.valueOf(drawableId));
                if (drawable != null && drawable.getBitmap() != null) {
                    drawable.getBitmap().recycle();
                }
            }
        }
    }

    @Override
    public final void setAdListener(AdplayController resources) {
        this.resources = resources;
    }

    @Override
    public final void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public final void setPlayerView(AdplayView adplayView) {
        this.adplayView = adplayView;
    }

    /**
     * The close button sends ACTION_CLOSE_AD and the store button sends ACTION_SKIP_AD. The title
     * image is loaded without a language, while the buttons use the current one.
     */
    public BaseAdplayCard createAdCard() {
        DefaultAdCard adCard = new DefaultAdCard(context, width, height, orientation);
        adCard.setCloseBtnImage(loadDrawable(-1, orientation, getLanguage()));
        adCard.setStoreBtnImage(loadDrawable(-2, orientation, getLanguage()));
        adCard.setAdplayTitleImage(loadDrawable(-11, orientation, null));
        adCard.setCloseBtnListener(new CloseClickListener(this));
        adCard.setStoreBtnListener(new StoreClickListener(this));
        return adCard;
    }

    private String getLanguage() {
        if (resources != null) {
            return resources.getLanguage();
        }

        return null;
    }

    /**
     * Always passes a delay of 0, so the delayed cases reached from here send their messages at
     * once; only the end-card path passes 6000.
     */
    @Override
    public final void setProgress(int action) {
        dispatchAction(action, 0);
    }

    /**
     * Runs on the caller's thread, and the card cases touch views directly, so callers must be on
     * the thread that owns these views. Message what values are 2000 and 2001 with an arg1 that
     * varies by action, plus 2004 and 2005 with no arguments.
     */
    private void dispatchAction(int action, int delayMillis) {
        Message msg = null;
        switch (action) {
            case ACTION_SKIP_AD: {
            	msg = handler.obtainMessage(2000, 1, 0);
                handler.sendMessage(msg);
                break;
            }
            case ACTION_CLOSE_AD: {
            	msg = handler.obtainMessage(2001, 1, 0);
                handler.sendMessage(msg);
                break;
            }
            // Shows the intro card and sends message 2004 three seconds later.
            case ACTION_VIDEO_BUFFERING: {
                introCard.onShow();
            	msg = handler.obtainMessage(2004);
                handler.sendMessageDelayed(msg, 3000);
                break;
            }
            case ACTION_ADCARD_CLOSE: {
            	msg = handler.obtainMessage(2005);
                handler.sendMessage(msg);
                break;
            }
            // Needs the intro card to still exist; it is hidden and the trial card then opens on
            // top.
            case ACTION_INSIDE_PAGE_OPEN: {
                ((BaseAdplayCard) introCard).onHide();
                dispatchAction(ACTION_TRIAL_OPEN, 0);
                break;
            }
            // The text joins two wording entries around the ad response's time_limit; with a
            // time_limit of 30 it reads "<trial_animation1> 30 <trial_animation2>". This case
            // needs resources to be set.
            case ACTION_TRIAL_OPEN: {
                trialCard = new TrialAnimationCard(context, width, height, orientation);
                if (trialCard != null) {
                    ((TrialAnimationCard) trialCard).setLanguage(getLanguage());
                    ((TrialAnimationCard) trialCard).setText(String.format("%s %d %s",
                            resources.getWordingTable().get(getLanguage(), "trial_animation1"),
                            resources.getAdResponse().getInt("time_limit"),
                            resources.getWordingTable().get(getLanguage(), "trial_animation2")));
                    ((TrialAnimationCard) trialCard).setAnimationListener(new TrialAnimationListener(this));
                    ((TrialAnimationCard) trialCard).buildAnimation();
                    ((BaseInsideCard) insideCard).addInsideView(trialCard);
                    trialCard.onShow();
                }
                break;
            }
            case ACTION_VIDEO_ERROR: {
            	msg = handler.obtainMessage(2000, 3, 0);
                handler.sendMessage(msg);
                break;
            }
            case ACTION_FORCE_HIDE_VIDEOVIEW: {
            	msg = handler.obtainMessage(2000, 6, 0);
                handler.sendMessageDelayed(msg, delayMillis);
                break;
            }
            // Records the user close before opening the trial card, so a later
            // ACTION_INTRO_EXCEPTION_CARD_OPEN picks the exception card.
            case ACTION_CLOSE_AD_INTRO_ERROR: {
                closedByUser = true;
                dispatchAction(ACTION_INSIDE_PAGE_OPEN, 0);
                break;
            }
            // At most one poor-network card is shown at a time. It is tagged with id 1002 and the
            // content description "poornet".
            case ACTION_VIDEO_BUFFERING_BEGIN: {
                if (!poorNetShown && !busy && !finishing) {
                    poorNetShown = true;
                    DefaultPoorNetworkCard card = new DefaultPoorNetworkCard(context, width, height, orientation);
                    card.setContentDescription("poornet");
                    card.setWifiIconImage(resources.getResourceLoader().getDrawable(-7, 3, null));
                    card.setText(resources.getWordingTable().get(getLanguage(), "poor_net"));
                    card.setId(1002);
                    poorNetworkCard = card;

                    if (poorNetworkCard != null) {
                        ((BaseInsideCard) insideCard).addInsideView(poorNetworkCard);
                        poorNetworkCard.onShow();
                    }
                }
                break;
            }
            // Does nothing unless the card is showing, so a repeated END is harmless.
            case ACTION_VIDEO_BUFFERING_END: {
                if (poorNetShown && poorNetworkCard != null) {
                    poorNetShown = false;
                    poorNetworkCard.onHide();
                    ((BaseInsideCard) insideCard).removeView(poorNetworkCard);
                    poorNetworkCard = null;
                }
                break;
            }
            // busy is set before any card work, so repeated calls do nothing.
            case ACTION_INTRO_EXCEPTION_CARD_OPEN: {
                if (!busy && !finishing) {
                    busy = true;
                    // Removing the poor-network card first keeps it from lingering beneath the
                    // exception card.
                    if (poorNetShown) {
                        dispatchAction(ACTION_VIDEO_BUFFERING_END, 0);
                    }

                    // Both branches fade the card in over 500 ms. The listener then removes the
                    // trial card, intro card and player, and shows the card.
                    if (closedByUser) {
                        exceptionCard = createExceptionCard();
                        if (exceptionCard != null) {
                            Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                            fadeAnimation.setDuration(500);
                            fadeAnimation.setAnimationListener(new ExceptionFadeInListener(this));
                            ((BaseInsideCard) insideCard).addInsideView(exceptionCard);
                            exceptionCard.startAnimation(fadeAnimation);
                        }
                    } else {
                        introExceptionCard = createIntroExceptionCard();
                        if (introExceptionCard != null) {
                            Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                            fadeAnimation.setDuration(500);
                            fadeAnimation.setAnimationListener(new IntroExceptionFadeInListener(this));
                            ((BaseInsideCard) insideCard).addInsideView(introExceptionCard);
                            introExceptionCard.startAnimation(fadeAnimation);
                        }
                    }
                }
                break;
            }
            case ACTION_INTRO_EXCEPTION_DOWNLOAD: {
            	msg = handler.obtainMessage(2000, 4, 0);
                handler.sendMessage(msg);
                break;
            }
            case ACTION_INTRO_EXCEPTION_PLAY: {
            	msg = handler.obtainMessage(2001, 4, 0);
            	handler.sendMessage(msg);
                break;
            }
            case ACTION_EXCEPTION_DOWNLOAD: {
            	msg = handler.obtainMessage(2000, 5, 0);
            	handler.sendMessage(msg);
                break;
            }
            case ACTION_EXCEPTION_PLAY: {
            	msg = handler.obtainMessage(2001, 5, 0);
            	handler.sendMessage(msg);
                break;
            }
            // Uses the same guard pattern as the exception case. The end card fades in over 500 ms
            // and its listener removes the cards beneath it.
            case ACTION_FINISH_CARD_OPEN: {
                if (!finishing && !busy) {
                    finishing = true;
                    if (poorNetShown) {
                        setProgress(ACTION_VIDEO_BUFFERING_END);
                    }

                    endCard = createEndCard();
                    if (endCard != null) {
                        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                        fadeAnimation.setDuration(500);
                        fadeAnimation.setAnimationListener(new EndCardFadeInListener(this));
                        ((BaseInsideCard) insideCard).addInsideView(endCard);
                        endCard.startAnimation(fadeAnimation);
                        // Scheduled only when an end card was built: message 2000 with arg1 6
                        // follows 6000 ms later.
                        dispatchAction(ACTION_FORCE_HIDE_VIDEOVIEW, 6000);
                    }
                }
                break;
            }
            case ACTION_VIDEO_INVALID: {
            	msg = handler.obtainMessage(2000, 8, 0);
                handler.sendMessageDelayed(msg, delayMillis);
                break;
            }
            case ACTION_AD_ERROR: {
            	msg = handler.obtainMessage(2000, 7, 0);
                handler.sendMessageDelayed(msg, delayMillis);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Blurs the player's current frame, rotated in landscape; returns null when the player yields
     * no bitmap.
     */
    private Bitmap captureScreen() {
        return blurBitmap(adplayView.getBitmap(), true);
    }

    /**
     * Sized as the player view, which has given no bitmap; RGB_565 is enough for a solid black
     * fill.
     */
    private Bitmap blackBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(adplayView.getWidth(),
                adplayView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        return bitmap;
    }

    /**
     * A tap anywhere on the card sends ACTION_ADCARD_CLOSE. RemoveIntroCardTask later recycles the
     * cached drawable -100 loaded here.
     */
    public BaseAdplayCard createIntroCard() {
        DefaultIntroCard card = new DefaultIntroCard(context, width, height, orientation);
        card.setContentDescription("intro_view");
        card.setOnClickListener(new IntroClickListener(this));
        card.setApkBgImage(loadDrawable(-100, 0, null));
        
        card.setPlayBtnImage(loadDrawable(-12, 3, null));
        return card;
    }

    /**
     * Overwrites blurBitmap with the blurred player frame, or with black when there is none. The
     * download button sends ACTION_VIDEO_ERROR, and the title is read from the ad response only
     * when resources are set.
     */
    public BaseAdplayCard createEndCard() {
        DefaultEndCard card = new DefaultEndCard(context, width, height, orientation);
        card.setContentDescription("finish_view");
        blurBitmap = captureScreen();
        if (blurBitmap == null) {
            blurBitmap = blackBitmap();
        }
        card.setApkBgBlurImage(blurBitmap);
        card.setApkIconImage(loadDrawable(-102, 0, null));
        card.setDownloadBtnImage(loadDrawable(-10, 3, null));
        card.setDownloadBtnListener(new FinishDownloadClickListener(this));
        card.setTitleText(resources != null ? resources.getAdResponse().getString("title") : null);
        card.setEndPageImage(loadDrawable(-4, orientation, getLanguage()));
        card.setId(1001);
        return card;
    }

    /**
     * Blurs the intro card's own background without rotation. introCard must be a DefaultIntroCard
     * here, or the cast throws.
     */
    public BaseAdplayCard createIntroExceptionCard() {
        DefaultExceptionCard card = new DefaultExceptionCard(context, width, height, orientation);
        blurBitmap = blurBitmap(((DefaultIntroCard) introCard).captureBgBitmap(), false);
        if (blurBitmap == null) {
            blurBitmap = blackBitmap();
        }
        card.setApkBgBlurImage(blurBitmap);
        card.setApkIconImage(loadDrawable(-102, 0, null));
        card.setDownloadBtnImage(loadDrawable(-10, 3, null));
        card.setDownloadBtnListener(new IntroExceptionDownloadListener(this));
        card.setEndPageImage(loadDrawable(-6, orientation, getLanguage()));
        card.setContentDescription("intro_badnet_view");
        card.setId(1000);
        return card;
    }

    /**
     * Builds the same card type as the intro exception card but blurs the player frame, and its
     * download button sends ACTION_EXCEPTION_DOWNLOAD. Both exception cards use id 1000.
     */
    public BaseAdplayCard createExceptionCard() {
        DefaultExceptionCard card = new DefaultExceptionCard(context, width, height, orientation);
        blurBitmap = captureScreen();
        if (blurBitmap == null) {
            blurBitmap = blackBitmap();
        }
        card.setApkBgBlurImage(blurBitmap);
        card.setApkIconImage(loadDrawable(-102, 0, null));
        card.setDownloadBtnImage(loadDrawable(-10, 3, null));
        card.setDownloadBtnListener(new ExceptionDownloadListener(this));
        card.setEndPageImage(loadDrawable(-3, orientation, getLanguage()));
        card.setContentDescription("badnet_view");
        card.setId(1000);
        return card;
    }

    @Override
    public final boolean canGoBack() {
        return this.ready;
    }

    /**
     * Posted rather than run inline, so the removal happens after the current callback, such as an
     * animation end, returns.
     */
    protected final void removeIntroCard() {
        handler.post(new RemoveIntroCardTask(this));
    }

    protected final void removeAdplayView() {
        handler.post(new RemoveAdplayViewTask(this));
    }

    /**
     * Afterwards handler is null, so setProgress, and the listeners that post through it, must not
     * be used.
     */
    @Override
    public final void release() {
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        context = null;
        resources = null;
        handler = null;
    }
}
