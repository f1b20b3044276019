/*
 * Three constants marking an upload failure on the left side, the right side or both, exposed as a
 * fixed list through getEntries.
 */
package com.melremex.ai.module.create.video.widget.upload;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UploadErrorType  {
    UPLOAD_ERROR_LEFT,
    UPLOAD_ERROR_RIGHT,
    UPLOAD_ERROR_BOTH;

    @NotNull
    public static EnumEntries<UploadErrorType> getEntries() {
        return entries;
    }

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
