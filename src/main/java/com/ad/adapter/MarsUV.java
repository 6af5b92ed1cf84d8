/*
 * Runs MarsUI's load, play and reload cycle unchanged, only with type VIDEO and tag UV.
 */
package com.ad.adapter;

import com.ec.union.ad.sdk.api.ECAdType;

/**
 * The non-rewarded video: an interstitial unit of type VIDEO.
 */
public class MarsUV extends MarsUI
{
    public MarsUV(String code)
    {
        super(code, ECAdType.VIDEO, "UV");
    }
}
