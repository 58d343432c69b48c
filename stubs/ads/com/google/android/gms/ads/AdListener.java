// Stand-in for Google Play services' AdListener (com.google.android.gms:play-services-ads), which the
// registries here don't serve; ads are not rebuilt: this holds only what AndroidLauncher calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
