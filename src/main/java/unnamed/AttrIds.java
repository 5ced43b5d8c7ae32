package unnamed;

import com.welmelor.warGame.R;

/**
 * Styleable attributes of AdnView and AdView (res/values/attrs.xml).
 */
public final class AttrIds {
    public static final int[] AdnView = R.styleable.AdnView;
    public static final int AdnView_adnSize = R.styleable.AdnView_adnSize;
    public static final int AdnView_publisherID = R.styleable.AdnView_publisherID;
    public static final int[] AdView = R.styleable.AdView;
    public static final int AdView_adVideoSize = R.styleable.AdView_adVideoSize;
    public static final int AdView_adVideoUnitId = R.styleable.AdView_adVideoUnitId;
}
