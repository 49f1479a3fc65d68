// Stand-in for the ad SDK's banner view (not served by the registries here): a plain view
// that a layout inflates, showing where the banner stands once it is asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Only sets a fixed text, while the real AdView fetches and shows a banner ad over the
		// network.
		setText("Publicité");
	}
}
