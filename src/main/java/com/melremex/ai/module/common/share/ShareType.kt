/*
 * Lists the share-sheet targets, each with the string resource for its label and the drawable for
 * its icon; entries that are not shares (copy link, delete, report, more) are in the same enum.
 */
package com.melremex.ai.module.common.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melremex.ai.module.res.R

/** A target of the share sheet, with its name and icon. */
enum class ShareType(@StringRes val title: Int, @DrawableRes val iconRes: Int) {
    WECHAT_SESSION(R.string.wechat_good_friend, R.drawable.icon52_wechat),
    WECHAT_TIMELINE(R.string.wechat_timeline, R.drawable.icon52_pengyouquan),
    QQ(R.string.qq, R.drawable.icon52_qq),
    DOUYIN(R.string.douyin, R.drawable.icon52_douyin),
    XIAOHONGSHU(R.string.xiaohongshu, R.drawable.icon52_xiaohongshu),
    INSTAGRAM(R.string.instagram, R.drawable.icon52_ins),
    FACEBOOK(R.string.facebook, R.drawable.icon52_fb),
    WHATS_APP(R.string.whatsapp, R.drawable.icon52_whatsapp),
    /**
     * Uses the same icon as DOUYIN.
     */
    TIKTOK(R.string.tiktok, R.drawable.icon52_douyin),
    YOUTUBE(R.string.youtube, R.drawable.icon52_youtube),
    COPY_LINK(R.string.copy_link, R.drawable.icon52_copy_link),
    DELETE(R.string.delete, R.drawable.icon52_delete),
    REPORT(R.string.report, R.drawable.icon52_report),
    MORE(R.string.more, R.drawable.icon52_more_share),
}
