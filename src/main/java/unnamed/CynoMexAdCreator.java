/*
 * A Parcelable creator for the ad object: reading hands off to its parcel constructor with a null
 * second argument, and newArray returns an array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynomex.obj.CynoMexAd;

public final class CynoMexAdCreator implements Parcelable.Creator<CynoMexAd>
{
	public CynoMexAd createFromParcel(Parcel source)
	{
		return new CynoMexAd(source, null);
	}
	
	public CynoMexAd[] newArray(int size)
	{
		return new CynoMexAd[size];
	}
}
