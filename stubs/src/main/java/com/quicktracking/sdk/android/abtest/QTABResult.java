// Stand-in for the QuickTracking A/B test SDK's result (com.quicktracking.sdk.android.abtest),
// which is not available here: the value of an experiment for this device.
package com.quicktracking.sdk.android.abtest;

public class QTABResult<T> {
    private final T value;

    public QTABResult(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
