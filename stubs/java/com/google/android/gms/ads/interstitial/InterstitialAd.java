// Stand-in for the ad service's interstitial, not the service: loading delivers an empty ad on the
// main thread; showing, posted like the real ad's start, reports it shown and, a moment later,
// dismissed. No network, no ids checked.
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

	/** How long the ad stays up. */
	private static final long SHOWN_MILLIS = 100;

	public void show(Activity activity) {
		if (callback == null) return;
		handler.post(new Runnable() {
			public void run() {
				callback.onAdShowedFullScreenContent();
				handler.postDelayed(new Runnable() {
					public void run() {
						callback.onAdDismissedFullScreenContent();
					}
				}, SHOWN_MILLIS);
			}
		});
	}
}
