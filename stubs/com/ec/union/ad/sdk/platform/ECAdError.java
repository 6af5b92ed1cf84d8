// Stand-in for the ad SDK's error: toString gives the reason.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private final String reason;

    public ECAdError(String reason) { this.reason = reason; }

    @Override
    public String toString() { return reason; }
}
