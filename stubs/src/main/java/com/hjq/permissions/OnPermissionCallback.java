// Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** [permissions] are granted; [allGranted] when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** [permissions] are denied; [doNotAskAgain] when the system will not ask for them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
