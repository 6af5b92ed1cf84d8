/*
 * Keeps a feed ad loaded in the background and exposes only show and destroy. Both set a
 * visibility flag that is also reapplied when a load finishes, so a finished load shows the feed
 * only if show() has been called since the last destroy().
 */
package com.ad.adapter;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class MarsFEED
{
    private ECAd feedAd;
    private String mCode;

    /**
     * Starts hidden, so the load started by the constructor does not make the feed appear.
     */
    private boolean mShow = false;

    ///////////////////////////////////////////////
    public MarsFEED(String code)
    {
        mCode = code;
        feedAd = new ECAd(MarsAdapter.GetInstance().mActivity, new IECAdListener() {
            @Override
            public void onAdReady() {
                ADLogger.info("Feed=>Ready");
                // Applies the current flag, so a reload started by destroy() keeps the feed hidden
                // until show() is called.
                feedAd.setVisibility(mShow);
            }

            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdFailed(ECAdError ecAdError) {
                ADLogger.log("Feed=>Failed: " + ecAdError.toString());
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdReward() {
            }
        }, ECAdType.FEED);


        load();
    }

    private void load()
    {

        if (feedAd != null) {
            feedAd.showAd(mCode);
        }
    }

    public void show()
    {
        mShow = true;
        if(feedAd != null) {
            feedAd.setVisibility(mShow);
        }
    }

    public void destroy(){
        mShow = false;
        if(feedAd != null) {
            feedAd.setVisibility(mShow);
            // Hides the feed first and then reloads it, so fresh content is ready for the next
            // show().
            load();
        }
    }
}
