// Stand-in for the in-app billing helper. Purchases are accepted only with a signature that verifies against
// the app's public key; nothing is ever granted here, as no billing service answers (unpaid).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class BillingHelper {
	public boolean debugLog;
	public boolean setupDone;
	public boolean disposed;
	public Context context;
	public BillingServiceConnection serviceConnection;
	public RemoteService service;
	public Object purchaseListener;
	private final String publicKey;

	public BillingHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
		this.publicKey = base64PublicKey;
	}

	public void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
	}

	public void logDebug(String msg) {
		if (debugLog)
			Log.d("Billing", msg);
	}

	/** Returns whether the result was a purchase with a verified signature. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null)
			return false;
		boolean ok = verify(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
		logDebug("Purchase signature " + (ok ? "verified" : "rejected"));
		return ok;
	}

	boolean verify(String signedData, String signature) {
		if (signedData == null || signature == null)
			return false;
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}
}
