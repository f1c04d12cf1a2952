/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): a request for an ad, made
 * with its Builder. It carries nothing, as no ad is ever served.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
