// Stand-in for Adjust's OAID plugin (com.adjust.sdk:adjust-android-oaid), which is not served.
// The plugin reads the device's OAID from the phone maker's identifier service; this host has no
// such service, so there is no OAID to read.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
    }
}
