/*
 * Randomly decides whether an ad shows: a draw from 0 to 9 below 7, about 70 percent.
 */
package com.test.karaoke.utils;

import core.lib.utils.DebugUtil;

public class AdUtil {

    public static boolean isShowAd() {
        int probab = (int) (Math.random() * 10);
        DebugUtil.logInfo(new Exception(), "Probab to show Ad (" + probab + ") : " + (probab < 7));
        return probab < 7;
    }
}
