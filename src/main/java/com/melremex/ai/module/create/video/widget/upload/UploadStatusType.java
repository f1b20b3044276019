/*
 * Two constants marking which side, left or right, is uploading, exposed as a fixed list through
 * getEntries.
 */
package com.melremex.ai.module.create.video.widget.upload;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UploadStatusType {
    LEFT_UPLOADING,
    RIGHT_UPLOADING;

    @NotNull
    public static EnumEntries<UploadStatusType> getEntries() {
        return entries;
    }

    /**
     * Filled once from values() when the class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
