/*
 * Splash activity that registers a splash ad listener, names UnityPlayerActivity as the class to
 * enter after the splash, and shows the splash 1.5 seconds after creation. The listener only logs
 * ready and failure events.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.ad.adapter.ADLogger;
import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class MarsSPLActivity extends ECSplashActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ADLogger.log("进入MarsSPLActivity.onCreate");
        // The content view is set before super.onCreate runs, and initAD runs after it.
        setContentView(R.layout.aaa_splash_mars);
        super.onCreate(savedInstanceState);

        initAD();
    }


    private void initAD() {
        ADLogger.log("进入MarsSPLActivity.initAD");
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdReady() {
                ADLogger.info("SPL->Ready");
            }
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdFailed(ECAdError ecAdError) {
                ADLogger.log("SPL->Failed: " + ecAdError.toString());
            }
            @Override
            public void onAdDismissed() {
            }
            @Override
            public void onAdReward() {
            }
        });

        // Registers UnityPlayerActivity by its fully qualified class name, so renaming or moving
        // that class breaks the entry.
        ECSplashMgr.getInstance().setSplashEntryClsNm(UnityPlayerActivity.class.getName());
        //延迟显示SPL
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs 1500 ms after initAD on the Looper of the thread that called onCreate.
                show();
            }
        }, 1500);
    }

    private void show() {
        ADLogger.log("进入MarsSPLActivity.show");
        // The placement code is passed straight to showSplash without any checks.
        ECSplashMgr.getInstance().showSplash("YOUR_SPLASH_AD_ID");
    }
}
