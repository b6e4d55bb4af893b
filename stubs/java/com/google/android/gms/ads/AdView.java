// Stand-in for the ad service's banner, not the service: a plain view that shows no ad and asks
// no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void loadAd(AdRequest request) {
	}

	// Holds no ad, web view or timer, so there is nothing to free.
	public void destroy() {
	}
}
