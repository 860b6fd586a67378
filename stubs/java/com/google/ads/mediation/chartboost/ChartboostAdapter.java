/* Stand-in for the Chartboost mediation adapter of Google Mobile Ads: only the class that keys its extras. */
package com.google.ads.mediation.chartboost;

public class ChartboostAdapter {
}
