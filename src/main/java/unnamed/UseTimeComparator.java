package unnamed;

import java.util.Comparator;

import com.valriria.ValririaADView;

/**
 * Orders cache use times (AdUtils2.currentTimestamp strings) oldest first.
 */
public final class UseTimeComparator implements Comparator<String> {
	public UseTimeComparator(ValririaADView view) {}

	@Override
	public final int compare(String a, String b) {
		return AdUtils2.parseDate(a).compareTo(AdUtils2.parseDate(b));
	}
}
