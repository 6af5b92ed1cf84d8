// Stand-in for the sign-in SDK: no server; any activity signs in, none fails.
package com.ec.union.ecu.pub;

import android.app.Activity;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

public class ECUnionSDK {
    public static void login(Activity activity, IECELoginResultListener listener) {
        if (activity == null) {
            listener.onFailure("no activity");
        } else {
            listener.onSuccess(new UserInfo());
        }
    }
}
