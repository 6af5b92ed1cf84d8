/*
 * Manages a rewarded video ad. It loads on construction, reloads after each dismissal and after
 * each failed play attempt, and retries failed loads with a delay. When the user earns the reward,
 * it sends a UnityPlayer message to the game.
 */
package com.ad.adapter;

import android.os.Handler;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.unity3d.player.UnityPlayer;

public class MarsRV
{
    private ECAd rewardVideoAd;
    private String mCode;

    private static long mRewardVideoTime = 0;
    /**
     * Allows at most two delayed retries between successful loads. onAdReady resets the count.
     */
    private int retry = 2;

    ///////////////////////////////////////////////
    public MarsRV(String code)
    {
        mCode = code;
        rewardVideoAd = new ECAd(MarsAdapter.GetInstance().mActivity, new IECAdListener() {
            @Override
            public void onAdReady() {
                // Resetting here means each later failure streak again gets two retries.
                retry = 2;
                ADLogger.info("RV->Ready");
            }

            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdFailed(ECAdError ecAdError) {
                ADLogger.log("RV->Failed: " + ecAdError.toString());
                if(retry>0){
                    retry--;
                    // Each retry waits 15 seconds. When retry reaches 0, further failures only log
                    // until something else calls load().
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            load();
                        }
                    }, 1000 * 15);
                }
            }

            @Override
            public void onAdDismissed() {
                ADLogger.info("RV->Dismissed");
                // Prepares the next video as soon as the current one closes.
                load();
            }
            @Override
            public void onAdReward() {
                // Sends "true" to the onRewardedComplete method of the "GameLogic" object through
                // UnityPlayer.
                UnityPlayer.UnitySendMessage ("GameLogic", "onRewardedComplete", "true");
            }
        }, ECAdType.REWARDVIDEO);

        load();
    }


    public boolean isReady()
    {
        if(rewardVideoAd != null) {
            return rewardVideoAd.isReady();
        }

        return false;
    }

    public void load(){
        if(rewardVideoAd != null) {
            rewardVideoAd.loadAd(mCode);
        }

    }


    public boolean play() {
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            ADLogger.info("RV->Play");
            rewardVideoAd.showAd(mCode);
            return  true;
        }
        ADLogger.info("RV->Play Fail");
        // A failed play starts a load, so a later isReady() or play() call may succeed.
        load();
        return false;
    }
}
