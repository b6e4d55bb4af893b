// Stand-in for the ad service's interstitial, not the service: loading delivers an empty ad on the
// main thread; showing reports it shown, then, posted, dismissed. No network, no ids checked.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private FullScreenContentCallback callback;

	public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
		handler.post(new Runnable() {
			public void run() {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback aCallback) {
		callback = aCallback;
	}

	public void show(Activity activity) {
		if (callback == null) return;
		callback.onAdShowedFullScreenContent();
		handler.post(new Runnable() {
			public void run() {
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
