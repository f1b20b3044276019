/*
 * Builds the list of share targets offered for an item, chosen by whether RegionFlags reports an
 * overseas region and by a media type code. taskArray serves content items. inspirationArray
 * serves inspiration items, where one slot also depends on whether the current user owns the item.
 * Both methods build a fresh ArrayList on each call, so a caller can change its copy without
 * affecting later results, and an unknown type code yields an empty list.
 */
package com.melremex.ai.module.common.share

import region.RegionFlags

object ShareTypeMap {

    /**
     * These are the media type codes both methods accept; any other Int falls through to the else
     * branch and gets no targets.
     */
    const val TYPE_VIDEO = 1
    const val TYPE_AUDIO = 2
    const val TYPE_IMAGE = 3

    // 获取作品排列
    fun taskArray(type: Int): ArrayList<ShareType> {
        // The region flag is read on every call and not cached here.
        return if (RegionFlags.isOverseas) {
            when (type) {
                // Overseas video gets the longest list, seven targets, while audio has four and
                // image has six. Every non-empty list in this object ends with MORE, with
                // COPY_LINK placed before it.
                TYPE_VIDEO -> arrayListOf(
                    ShareType.INSTAGRAM,
                    ShareType.FACEBOOK,
                    ShareType.WHATS_APP,
                    ShareType.TIKTOK,
                    ShareType.YOUTUBE,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                TYPE_AUDIO -> arrayListOf(
                    ShareType.FACEBOOK,
                    ShareType.WHATS_APP,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                TYPE_IMAGE -> arrayListOf(
                    ShareType.INSTAGRAM,
                    ShareType.FACEBOOK,
                    ShareType.WHATS_APP,
                    ShareType.TIKTOK,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                else -> arrayListOf()
            }
        } else {
            // Outside the overseas region a different set of targets is used: six for video and
            // image, and five for audio, which leaves out DOUYIN.
            when (type) {
                TYPE_VIDEO -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.DOUYIN,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                TYPE_AUDIO -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                TYPE_IMAGE -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.DOUYIN,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    ShareType.MORE
                )
                else -> arrayListOf()
            }
        }
    }

    // 获取灵感排列
    fun inspirationArray(isMe: Boolean, type: Int): ArrayList<ShareType> {
        // Overseas inspiration lists are the same for all three type codes; only the isMe slot
        // varies.
        return if (RegionFlags.isOverseas) {
            when (type) {
                // For example, inspirationArray(false, TYPE_VIDEO) returns [WHATS_APP, COPY_LINK,
                // REPORT, MORE], and isMe = true puts DELETE in the third slot instead. An owner
                // is therefore never offered REPORT, and a non-owner is never offered DELETE.
                TYPE_VIDEO -> arrayListOf(
                    ShareType.WHATS_APP,
                    ShareType.COPY_LINK,
                    if (isMe) ShareType.DELETE else ShareType.REPORT,
                    ShareType.MORE
                )
                TYPE_AUDIO -> arrayListOf(
                    ShareType.WHATS_APP,
                    ShareType.COPY_LINK,
                    if (isMe) ShareType.DELETE else ShareType.REPORT,
                    ShareType.MORE
                )
                TYPE_IMAGE -> arrayListOf(
                    ShareType.WHATS_APP,
                    ShareType.COPY_LINK,
                    if (isMe) ShareType.DELETE else ShareType.REPORT,
                    ShareType.MORE
                )
                else -> arrayListOf()
            }
        } else {
            // Non-overseas inspiration lists are also the same for every type: six entries, with
            // the DELETE or REPORT choice in fifth place.
            when (type) {
                TYPE_VIDEO -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    if (isMe) {
                        ShareType.DELETE
                    } else {
                        ShareType.REPORT
                    },
                    ShareType.MORE
                )
                TYPE_AUDIO -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    if (isMe) {
                        ShareType.DELETE
                    } else {
                        ShareType.REPORT
                    },
                    ShareType.MORE
                )
                TYPE_IMAGE -> arrayListOf(
                    ShareType.WECHAT_SESSION,
                    ShareType.WECHAT_TIMELINE,
                    ShareType.QQ,
                    ShareType.COPY_LINK,
                    if (isMe) {
                        ShareType.DELETE
                    } else {
                        ShareType.REPORT
                    },
                    ShareType.MORE
                )
                else -> arrayListOf()
            }
        }
    }
}
