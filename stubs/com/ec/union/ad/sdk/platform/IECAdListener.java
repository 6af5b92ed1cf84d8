// Stand-in for the ad SDK's listener.
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdFailed(ECAdError error);
    void onAdDismissed();
    void onAdReward();
}
