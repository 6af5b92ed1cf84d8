// Stand-in for the ad SDK's splash manager: no real ad. showSplash reports the ad's callbacks,
// then starts the entry class from the splash activity and finishes it.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();
    Activity activity;
    private IECAdListener listener;
    private String entryClass;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClass = className;
    }

    public void showSplash(String id) {
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new ECAdError("splash: no ad id"));
        } else {
            listener.onAdReady();
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClass));
        activity.finish();
    }
}
