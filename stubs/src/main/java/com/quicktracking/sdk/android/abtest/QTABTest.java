// Stand-in for the QuickTracking A/B test SDK (com.quicktracking.sdk.android.abtest), which is not
// available here. There is no experiment server to ask, so this device is in no experiment and
// every fetch answers the caller's default value.
package com.quicktracking.sdk.android.abtest;

import android.content.Context;

public final class QTABTest {

    private static final QTABTest INSTANCE = new QTABTest();

    private QTABTest() {
    }

    public static QTABTest shareInstance() {
        return INSTANCE;
    }

    /** Nothing to start: there is no server to fetch experiments from. */
    public static void startWithConfigOptions(Context context, QTABTestConfigOptions options) {
    }

    /** Answers [defaultValue] at once: no experiment applies to this device. */
    public <T> void fetchABTestFromCacheThenServer(String key, int timeoutMillis, T defaultValue,
                                                   OnABTestResultCallBack<T> callback) {
        callback.onResult(new QTABResult<>(defaultValue));
    }
}
