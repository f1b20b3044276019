package com.ws.thirds.pay.common;

/**
 * The answer of {@link RightsManager#checkRights}: valid, or the error code and message that
 * {@link RightsManager#handleError} turns into the purchase page.
 */
public final class RightsResult {
    private final boolean valid;
    private final int errorCode;
    private final String errorMsg;

    public RightsResult(boolean valid, int errorCode, String errorMsg) {
        this.valid = valid;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isValid() {
        return valid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
