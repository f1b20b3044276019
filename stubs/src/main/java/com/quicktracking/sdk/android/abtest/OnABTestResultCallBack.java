// Stand-in for the QuickTracking A/B test SDK's result callback (com.quicktracking.sdk.android.abtest),
// which is not available here.
package com.quicktracking.sdk.android.abtest;

public interface OnABTestResultCallBack<T> {
    void onResult(QTABResult<T> result);
}
