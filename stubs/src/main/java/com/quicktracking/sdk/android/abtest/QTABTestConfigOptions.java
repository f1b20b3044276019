// Stand-in for the QuickTracking A/B test SDK's options (com.quicktracking.sdk.android.abtest),
// which is not available here.
package com.quicktracking.sdk.android.abtest;

public class QTABTestConfigOptions {

    /** Turns the request url into the one actually fetched. */
    public interface UrlHandler {
        String handle(String url);
    }

    /**
     * @param url           the experiment results url, with the app key
     * @param cacheInterval how long fetched experiments are cached, in milliseconds
     */
    public QTABTestConfigOptions(String url, int cacheInterval, String deviceId, UrlHandler urlHandler) {
    }
}
