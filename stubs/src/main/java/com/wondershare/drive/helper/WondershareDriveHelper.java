// Stand-in for the cloud-drive SDK's WondershareDriveHelper (com.wondershare.drive), which isn't served:
// keeps the signed-in user's id and the drive space id that the SDK's calls work in.
package com.wondershare.drive.helper;

import com.wondershare.drive.WondershareDriveApi;

public final class WondershareDriveHelper {
    private static String userId;
    private static long spaceId;

    private WondershareDriveHelper() {
    }

    /** Null when no one is signed in. */
    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized long getSpaceId() {
        return spaceId;
    }

    public static synchronized void setSpaceId(long id) {
        spaceId = id;
        WondershareDriveApi.currentSpaceId.postValue(id);
    }
}
