/*
 * Turns game-side requests into ad actions by holding one wrapper per ad placement and routing
 * calls to them. The constructor stores the activity and placement codes and publishes itself in
 * the static instance. runAll then builds the wrappers, which read that activity back through
 * GetInstance, so it must run after construction. The play methods try the wrappers in a fixed
 * order and, on success, can swap the banner for the feed. playModeCooldown rate-limits those
 * plays with a timer that it re-arms on each accepted call.
 */
package com.ad.adapter;

import android.app.Activity;
import android.os.Handler;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

public class MarsAdapter
{
    /**
     * Placement codes stored by the constructor and read only when runAll builds the wrappers, so
     * changing them afterwards has no effect.
     */
    public String mRVCode;              //MV
    public String mUVCode;              //MV  --v
    public String mUICode;              //IN
    public String mUI2Code;              //IN
    public String mUI3Code;              //IN
    public String mBnCode;              //BN
    public String mFeedCode;            //Feed
    /**
     * Read by every wrapper constructor through GetInstance rather than passed in.
     */
    public Activity mActivity;

    ////////////////////////////////////
    private MarsUI mUI;          //Interstitial
    private MarsUI mUI2;          //Interstitial
    private MarsUI mUI3;          //Interstitial
    private MarsUV mUV;
    private MarsBanner mBN;
    private MarsFEED mFeed;
    /**
     * Holds the most recently constructed adapter and stays null until a constructor runs.
     */
    public static MarsAdapter instance;

    ////////////////////////////////////
    private boolean showActUI = false;  //是否显示 继续游戏的feed 和 banner
    /**
     * Cooldown length in seconds; playModeCooldown multiplies it by 1000, so the default 45
     * becomes a 45000 ms delay.
     */
    private int coolDown = 45;          //CD时间
    private boolean cdEnable = true;    //Cd冷却时间开关
    /**
     * Flips after every accepted mode-1 call, so positions alternate 0, 1, 0, … starting with
     * position 0.
     */
    private boolean cdWillPlayUI = true;//CD冷却时间内将要播放UI广告
    private String cdDiv0 = "I";        //CD冷却时间内第一个位置
    private String cdDiv1 = "V";        //CD冷却时间内第二个位置

    ////////////////////////////////////
    public MarsAdapter(Activity act, String mvCode, String uvCode, String uiCode, String ui2Code,String ui3Code, String bnCode, String feedCode)
    {
        mActivity = act;
        mRVCode = mvCode;
        mUVCode = uvCode;
        mUICode = uiCode;
        mUI2Code = ui2Code;
        mUI3Code = ui3Code;
        mBnCode = bnCode;
        mFeedCode = feedCode;

        instance = this;
    }

    /**
     * Returns null if no adapter has been constructed yet, which makes the wrapper constructors
     * fail.
     */
    public static MarsAdapter GetInstance()
    {
        return instance;
    }

    ////////////////////////////////////

    public void runAll()
    {
        // Each wrapper constructor starts its first load immediately. The play, show and banner
        // methods dereference these fields, so calling them before runAll throws
        // NullPointerException.
        mBN = new MarsBanner(mBnCode);
        mRV = new MarsRV(mRVCode);
        mUI = new MarsUI(mUICode);
        mUI2 = new MarsUI(mUI2Code);
        mUI3 = new MarsUI(mUI3Code);
        mUV = new MarsUV(mUVCode);
        mFeed = new MarsFEED(mFeedCode);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////// 快速平台接口

    public void login() {

        // Both callbacks only log, so the game is never told whether login succeeded.
        ADLogger.info("mars -> try login ");
        ECUnionSDK.login(mActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                ADLogger.info("mars -> login onSuccess ");
            }

            @Override
            public void onFailure(String s) {

                ADLogger.info("mars -> login onFailure: " + s);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private MarsRV mRV;                //MV

    public void showBanner()
    {
        // The flag must be set before show(), because show() only applies the current flag to the
        // banner's visibility.
        mBN.setbannerShow();
        mBN.show();
    }

    public  void hideBanner()
    {
        // hideBanner reuses show(), which now applies the false flag and hides the banner.
        mBN.setbannerHide();
        mBN.show();
    }
    public void tryResumeBanner()
    {
        // Reloads only once the banner has been dismissed and its 30 second pause has passed;
        // otherwise it does nothing.
        mBN.resume();
    }

    public void showFeed()
    {
        mFeed.show();
    }

    public void destroyFeed(){ mFeed.destroy(); }

    public boolean isVideoReady()
    {
        return mRV.isReady();
    }


    //RV -> UV -> UI
    public void playRVI()
    {
        // Each play returns false when it could not show anything, so control falls through to the
        // next wrapper. Nothing is reported if all three fail.
        if(!mRV.play())
            if(!mUV.play())
                mUI.play();
    }

    //I->V
    public boolean playIV()
    {
        // ret is true if either wrapper showed. Only then is the continue UI offered, and it still
        // depends on showActUI.
        boolean ret = mUI.play();
        if(!ret)
            ret = mUV.play();
        if(ret) showContinueUI(false);
        return ret;
    }

    //V->I
    public boolean playVI()
    {
        boolean ret = mUV.play();
        if(!ret)
            ret =  mUI.play();
        if(ret) showContinueUI(false);
        return ret;
    }

    public boolean playI2()
    {
        // Tries only the second interstitial placement and has no fallback.
        boolean ret = mUI2.play();
        if(ret) showContinueUI(false);
        return ret;
    }
    public boolean playI3()
    {
        boolean ret = mUI3.play();
        if(ret) showContinueUI(false);
        return ret;
    }
    //////////////继续游戏Feed和Banner 的设置

    public void showContinueUI(boolean force)
    {
        // Passing force=true shows the feed and hides the banner even when showActUI is false.
        if(showActUI||force) {
            showFeed();
            hideBanner();
        }
    }

    public  void  hideContinueUI()
    {
        // destroyFeed hides the feed and starts a fresh load, so the next showFeed has content
        // ready.
        destroyFeed();
        showBanner();
    }

    public void setShowActUI(boolean s)
    {
        showActUI = s;
    }

    //////////////播放模式CD时间，两个位置都设置字母，是 "I" 或者 "V"

    public void setModeCooldown(int cd,String d0,String d1) {
        // The letters are not checked here. playModeCooldownPos turns any value other than "I" or
        // "V" into a position-specific default.
        coolDown = cd;
        cdDiv0 = d0;
        cdDiv1 = d1;
    }


    public void playModeCooldown(int mode)
    {
        // Calls made during the cooldown are dropped, not queued. A mode other than 1 or 2 plays
        // nothing but still starts the cooldown.
        if(cdEnable) {
            if (mode == 1) {
                if(cdWillPlayUI){
                    playModeCooldownPos(0);
                }else{
                    playModeCooldownPos(1);
                }
                // With the defaults, the first mode-1 call uses position 0 ("I", so interstitial
                // first), the next uses position 1 ("V", video first), and so on.
                cdWillPlayUI = !cdWillPlayUI;
            }
            else if(mode==2)
            {
                playI2();
            }
            // The cooldown starts whether or not any ad actually showed.
            cdEnable = false;
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ADLogger.info("cdEnable = true");
                    cdEnable = true;
                }
            }, 1000 *coolDown);
        }
    }

    private void playModeCooldownPos(int pos)
    {
        //第一个位置
        if(pos == 0)
        {
            if(cdDiv0.equals("I"))
            {
                playIV();
            }else if(cdDiv0.equals("V")){
                playVI();
            }else
            {
                // An unrecognised letter at position 0 falls back to interstitial-first, matching
                // its default "I".
                playIV();
            }
        }

        //第二个位置
        if(pos == 1)
        {
            if(cdDiv1.equals("I"))
            {
                playIV();
            }else if(cdDiv1.equals("V")){
                playVI();
            }else
            {
                // An unrecognised letter at position 1 falls back to video-first, matching its
                // default "V".
                playVI();
            }
        }
    }
}
