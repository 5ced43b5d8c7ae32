/*
 * Turns a JSON ad server response into a list of AdVideoModel objects and reports failures to the
 * listener given through setListener. parse first checks for an "err" string and stops early if it
 * finds one. It then walks the "data" array in order, copying each entry's fields into a new model
 * whose sort order is its array index. Every model from one call carries the same timestamp, taken
 * when parse starts. The parsed root object sits in a static field, so all instances share it and
 * it holds the last response parsed.
 */
package unnamed;

import android.content.Context;

import com.vm5.advideo.model.AdVideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser {
    private static String urlKey = "";
    private static String descriptionKey = "";
    private static String coverKey ="";
    private static String contentTypeKey = "content_type";
    private static String bannerKey = "banner";
    private static String ratioKey = "ad_video_ratio";
    private static String nameKey = "name";
    private static String contentDetailKey = "content_detail";
    private static String refererKey = "referer";
    private static String contentVideoKey = "content_video";
    private Context context;
    private static JSONObject rootObject = null;
    private AdVideoListener listener;

    /**
     * The options argument is not stored; only the context is kept, for the tablet and orientation
     * checks in parse.
     */
    public AdResponseParser(Context context, LoadOptions options) {
        this.context = context;
    }

    public final ArrayList<AdVideoModel> parse(String response) {
        ArrayList<AdVideoModel> ads = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        try {
            String jsonLog = "JSON response " + response;
            rootObject = new JSONObject(response);

            // getString throws when "err" is absent, and this inner try swallows that so parsing
            // goes on to the data array. A present "err" value ends parsing with an empty list.
            try {
                String err;

                if (( err = rootObject.getString("err")) != null) {
                    // Only this exact message maps to KEY_NOT_MATCH; any other err text returns
                    // the empty list without notifying the listener.
                    if (err.equals("App id, App key not match."))
                        listener.onAdFailed(ErrorCode3.KEY_NOT_MATCH);

                    return ads;
                }
            }catch (JSONException ignored) {}

            JSONArray data = rootObject.getJSONArray("data");
            StringBuilder serverReturnSize = new StringBuilder("Server return ").append(data.length());
            serverReturnSize.append("");
            // An empty data array reports NO_FILL and returns the empty list.
            if (data.length() == 0)
                listener.onAdFailed(ErrorCode3.NO_FILL);
            else {
                StringBuilder firstAddInArray = new StringBuilder("First add in array is = ").append(data.getJSONObject(0).getString(nameKey));
                firstAddInArray.append("").append(data.getJSONObject(0).getString(descriptionKey));
                int i = 0;

                while (i < data.length()) {
                    JSONObject jadVideo = data.getJSONObject(i);
                    AdVideoModel model = new AdVideoModel();
                    model.setTimestamp(startTime);
                    int n = BlurUtil.parseContentType(jadVideo.getString(contentTypeKey));
                    // When AdUtils.isTablet reports true, or the configuration's orientation value
                    // is 2, the parsed content type is replaced by 4 whatever the response said.
                    if (AdUtils.isTablet(context) || context.getResources().getConfiguration().orientation == 2)
                    n = 4;

                    model.setContentType(n);
                    model.setClickUrl("");
                    // Case 0 has no break, so it also sets the landing URL and app name from the
                    // same fields as case 2. Content types other than 0, 2 and 4 get neither an
                    // image URL nor a landing URL.
                    switch (model.getContentType()) {

                        default:
                            break;

                        case 4:
                            model.setImageUrl(jadVideo.getString(contentVideoKey));
                            model.setAppName(jadVideo.getString(refererKey));
                            break;

                        case 0:
                            model.setImageUrl(jadVideo.getString(contentVideoKey));
                        case 2:
                            model.setLandingUrl(jadVideo.getString(contentVideoKey));
                            model.setAppName(jadVideo.getString(refererKey));
                            break;
                    }
                    // If any of these lookups throws JSONException, the whole loop stops and
                    // INVALID_JSON is reported. The returned list then holds only the models added
                    // before the failing entry.
                    model.setTrackingUrl(jadVideo.getString(nameKey));
                    model.setPackageName(jadVideo.getString(contentDetailKey));
                    model.setTitle(jadVideo.getString(coverKey));
                    model.setAdId(jadVideo.getString(descriptionKey));
                    model.setCoverUrl(jadVideo.getString(urlKey));
                    model.setRatio(jadVideo.getString(ratioKey));
                    model.setSortOrder(i);
                    // The banner field is optional; when it is missing, the click URL keeps the
                    // empty string set before the switch.
                    try {
                        model.setClickUrl(jadVideo.getString(bannerKey));
                    }
                    catch (JSONException ignored) {}
                    ads.add(model);
                    i++;
                }
            }
        } catch (JSONException jsonException) {
            if (listener != null)
                listener.onAdFailed(ErrorCode3.INVALID_JSON);

        }
        return ads;
    }

    public final void setListener(AdVideoListener listener) {
        this.listener = listener;
    }

}
