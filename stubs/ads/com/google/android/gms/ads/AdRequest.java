/*
 * Stand-in for the ads SDK's AdRequest, with only the members the app calls. The real SDK is not
 * served by any registry here; this stand-in requests no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
