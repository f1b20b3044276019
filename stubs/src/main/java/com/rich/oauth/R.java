// Stand-in for the resource class of the carrier one-click login SDK (com.rich.oauth), which isn't
// served: its accent colour is the app's.
package com.rich.oauth;

public final class R {
    public static final class color {
        public static final int colorAccent = com.melremex.ai.module.res.R.color.colorAccent;
    }
}
