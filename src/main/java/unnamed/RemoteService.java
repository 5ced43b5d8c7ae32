/*
 * Declares a binder interface with five remote calls, each taking an API version and package name
 * first. Each call returns an int code or a Bundle and may throw RemoteException when the call
 * across processes fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RemoteService extends IInterface {
    public abstract int checkSupport(int apiVersion, String packageName, String itemType)
	    throws RemoteException;

    public abstract Bundle startPurchase(int apiVersion, String packageName, String sku,
	    String itemType, String developerPayload) throws RemoteException;

    public abstract int consumeItem(int apiVersion, String packageName, String token)
	    throws RemoteException;

    public abstract Bundle fetchDetails(int apiVersion, String packageName, String itemType,
	    Bundle extras) throws RemoteException;

    public abstract Bundle fetchItem(int apiVersion, String packageName, String itemType,
	    String continuationToken) throws RemoteException;
}
