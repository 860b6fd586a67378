package com.test.karaoke.ad.airpush;

import com.aulq.pwfw125494.AdConfig;
import com.test.karaoke.api.model.AirPush;

public class AirpushUtil {
	
	/**
	 * Setup airpush with app id and devid
	 * @param ap Airpush settings
	 */
	public static void init(AirPush ap){
		// This writes static AdConfig values shared by all Airpush ads. ap must not be null.
		AdConfig.setAppId(ap.getAppId());
	    AdConfig.setApiKey(ap.getDevId());
	    AdConfig.setCachingEnabled(true);
	    AdConfig.setPlacementId(0);
	}
}
