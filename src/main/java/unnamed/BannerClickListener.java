package unnamed;

import android.view.View;

import com.valriria.ValririaADView;

public final class BannerClickListener implements View.OnClickListener {
	private final ValririaADView view;

	public BannerClickListener(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// runs the first enabled action
		for (int i = 0; i < 5; i++) {
			if (view.adData.actionEnabled[i]) {
				ValririaADView.handleAction(view, i);
				break;
			}
		}
	}
}
