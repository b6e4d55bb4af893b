// Stand-in for the ad service's load error, not the service.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
