package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.vm5.advideo.model.AdVideoModel;

public final class AdVideoModelCreator implements Parcelable.Creator<AdVideoModel>
{
	public AdVideoModel createFromParcel(Parcel source)
	{
		return new AdVideoModel(source, (byte) 0);
	}

	public AdVideoModel[] newArray(int size)
	{
		return new AdVideoModel[size];
	}
}
