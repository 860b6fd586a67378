/* Stand-in for the Google Mobile Ads RewardItem: the reward of a watched video (the stand-in grants none). */
package com.google.android.gms.ads.reward;

/**
 * Declares no getType or getAmount, unlike the real RewardItem.
 */
public interface RewardItem {
}
