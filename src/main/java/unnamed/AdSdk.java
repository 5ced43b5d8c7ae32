/*
 * Lazily created singleton facade that sends settings, callback, initialization, readiness and
 * show requests to the one AdplayController it builds in its constructor.
 */
package unnamed;

import android.content.Context;

import com.vm5.adn.api.AdnView;
import com.vm5.adplay.AdplayActivity;

public class AdSdk {

    private AdplayController core = null;

    private static volatile AdSdk instance = null;

    protected AdSdk() {
        core = new AdplayController();
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two racing callers from each
     * creating one.
     */
    public static AdSdk getInstance() {
        if(instance == null) {
           
        	synchronized (AdSdk.class) {
                if(instance == null) {
                    instance = new AdSdk();
                }
            }
        }
        return instance;
    }

    public int getIntSetting(String name) {
        int value = core.prepare(name);
        return value;
    }

    /**
     * Hands out the controller only when name equals AdplayController's class name and object is
     * an AdplayActivity or AdnView; any other pair gets null.
     */
    public Object getServiceFor(String name, Object object) {
        if(name.equals(AdplayController.class.getName()) &&
                ((object instanceof AdplayActivity) || (object instanceof AdnView))) {
            return core;
        }
        return null;
    }
	
	public void setCallback(AdCallback callback) {
		core.setListener(callback);
	}
	
	public void initialize(Context context, String userId, String key) {
		core.init(context, userId, key);
	}
	
	public boolean isReady() {
		return core.isReady();
	}
	
	/**
	 * Triggers the controller's show and returns its int result.
	 */
	public int getState() {
		return core.show();
	}
}
