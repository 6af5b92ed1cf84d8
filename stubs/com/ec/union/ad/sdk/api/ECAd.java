// Stand-in for the ad SDK's ad unit: no network, no real ads. A null or empty id fails.
// BANNER and FEED show a TextView with the id in the activity's content; a click on it closes the ad.
// The full-screen types play at once when ready: onAdShow, onAdReward (REWARDVIDEO only), onAdDismissed.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;
    private TextView view;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        if (id == null || id.isEmpty()) {
            listener.onAdFailed(new ECAdError(type + ": no ad id"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public void showAd(String id) {
        if (type == ECAdType.BANNER || type == ECAdType.FEED) {
            if (view == null && id != null && !id.isEmpty()) {
                view = new TextView(activity);
                view.setText(id);
                view.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    listener.onAdDismissed();
                });
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }
            loadAd(id);
        } else if (!ready) {
            listener.onAdFailed(new ECAdError(type + ": not ready"));
        } else {
            ready = false;
            listener.onAdShow();
            if (type == ECAdType.REWARDVIDEO) listener.onAdReward();
            listener.onAdDismissed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
