/*
 * Wraps a banner ad that begins loading as soon as it is constructed and reapplies its show/hide
 * flag on every ready event. After a dismissal, the banner waits 30 seconds and then allows
 * resume() to load it again.
 */
package com.ad.adapter;

import android.os.Handler;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class MarsBanner
{
    private ECAd bannerAd;
    /**
     * Starts true, so a banner that becomes ready is shown unless hideBanner ran first.
     */
    private boolean mShow = true;
    /**
     * Pause state: 0 means normal, 1 means dismissed and waiting, and 2 means the 30 seconds have
     * passed and resume may reload.
     */
    private int mPause = 0;
    private String mCode;

    ///////////////////////////////////////////////
    public MarsBanner(String code)
    {
        mCode = code;
        bannerAd = new ECAd(MarsAdapter.GetInstance().mActivity, new IECAdListener() {
            @Override
            public void onAdReady() {
                ADLogger.info("BN->Ready:" + mShow);
                // Applies whichever show/hide flag is current when the load finishes.
                show();
            }
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdFailed(ECAdError ecAdError) {
                ADLogger.log("BN->Failed: " + ecAdError.toString());
            }
            @Override
            public void onAdDismissed() {

                ADLogger.info("BN->Dismissed");
                mPause = 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only moves to 2. The reload itself waits for an explicit resume() call.
                        mPause = 2;
                    }
                }, 1000 * 30);
            }
            @Override
            public void onAdReward() {
            }
        }, ECAdType.BANNER);
        load();
    }

    //////////////////////////////////////////////////
    public void show()
    {
        if(bannerAd != null) {
            bannerAd.setVisibility(mShow);
        }
    }

    public void resume()
    {
        if(mPause == 2)
        {
            mPause = 0;
            load();
        }
    }

    public void setbannerShow()
    {
        mShow = true;
    }
    public void setbannerHide()
    {
        mShow = false;
    }

    public void load()
    {
        if (bannerAd != null) {
            // Loading goes through showAd. Visibility is controlled separately through mShow.
            bannerAd.showAd(mCode);
        }
    }
}
