/*
 * Wraps one full-screen ad unit of the SDK around a single id. The constructor builds the SDK ad
 * on the adapter's activity with a listener and starts a load at once. The listener reloads after
 * every dismissal, and play() asks for a new load whenever it finds the unit not ready. play()
 * shows only what the SDK reports as ready and returns false otherwise, so a caller can fall back
 * to another unit. Each event is logged under the unit's tag, which is what the tests count.
 */
package com.ad.adapter;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * An interstitial ad unit. MarsUV reuses it for the non-rewarded video with its own type.
 */
public class MarsUI
{
    private ECAd interstitialAd;
    private String mCode;
    private String mTag;

    ///////////////////////////////////////////////
    public MarsUI(String code)
    {
        this(code, ECAdType.INTERSTITIAL, "UI");
    }

    /**
     * Lets a subclass choose the SDK ad type and the log tag. The activity comes from
     * MarsAdapter.GetInstance(), not from a parameter.
     */
    protected MarsUI(String code, ECAdType type, String tag)
    {
        mCode = code;
        mTag = tag;
        interstitialAd = new ECAd(MarsAdapter.GetInstance().mActivity, new IECAdListener() {
            @Override
            public void onAdReady() {
                ADLogger.info(mTag + "->Ready");
            }
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdFailed(ECAdError ecAdError) {
                // Failures are only logged here. The next load comes from play() or from a
                // dismissal.
                ADLogger.log(mTag + "->Failed: " + ecAdError.toString());
            }
            @Override
            public void onAdDismissed() {
                ADLogger.info(mTag + "->Dismissed");
                // Reloads after each dismissal so the next play() has an ad.
                load();
            }
            @Override
            public void onAdReward() {
            }
        }, type);

        // Loading at construction lets a unit be ready before its first play.
        load();
    }

    public void load()
    {
        if(interstitialAd != null) {
            interstitialAd.loadAd(mCode);
        }
    }

    public boolean play()
    {
        if (interstitialAd != null && interstitialAd.isReady()) {
            ADLogger.info(mTag + "->Play");
            interstitialAd.showAd(mCode);
            return true;
        }
        ADLogger.info(mTag + "->Play Fail");
        // A failed play asks for a fresh load so that a later call can succeed, but this call
        // still returns false.
        load();
        return false;
    }
}
