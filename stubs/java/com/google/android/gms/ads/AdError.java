// Stand-in for the ad service's error, not the service.
package com.google.android.gms.ads;

public class AdError {
}
