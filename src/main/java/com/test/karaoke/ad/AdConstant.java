/*
 * Ad networks the controllers fall back through, plus Unknown for before any callback.
 */
package com.test.karaoke.ad;

public class AdConstant {

	public static enum AdType {
		AdMob, Facebook, AirPush, StartApp, Unknown
	}

}
