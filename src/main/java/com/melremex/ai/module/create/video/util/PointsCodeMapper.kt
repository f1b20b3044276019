/*
 * Turns a points code into display text through a fixed map of eight known codes to string
 * resource ids, resolved with the supplied Context, so the text follows that Context's resources;
 * unknown codes come back unchanged.
 */
package com.melremex.ai.module.create.video.util

import android.content.Context
import com.melremex.ai.module.res.R

/**
 * 积分代码到显示文本的映射工具类
 */
object PointsCodeMapper {
    
    /**
     * 积分代码到显示文本的映射表
     */
    private val pointsCodeMap = mapOf(
        "tm_reference_img_vido_pg_720p" to R.string.tm_reference_img_vido_pg_720p,
        "tm_reference_img_vido_pg_720p_bgm" to R.string.tm_reference_img_vido_pg_720p_bgm,
        "tm_reference_img_vido_wan22_720p" to R.string.tm_reference_img_vido_wan22_720p,
        "tm_reference_img_vido_wan22_720p_bgm" to R.string.tm_reference_img_vido_wan22_720p_bgm,
        "tm_reference_img_vido_pg_1080p" to R.string.tm_reference_img_vido_pg_1080p,
        "tm_reference_img_vido_pg_1080p_bgm" to R.string.tm_reference_img_vido_pg_1080p_bgm,
        "tm_reference_img_vido_wan22_1080p" to R.string.tm_reference_img_vido_wan22_1080p,
        "tm_reference_img_vido_wan22_1080p_bgm" to R.string.tm_reference_img_vido_wan22_1080p_bgm
    )
    
    /**
     * 根据积分代码获取对应的显示文本
     * @param pointsCode 积分代码
     * @return 对应的显示文本，如果找不到则返回积分代码本身
     */
    fun getDisplayText(context: Context, pointsCode: String): String {
        // A missing code yields null, so the elvis returns the raw code, e.g. "tm_other" gives
        // "tm_other"; a known code such as the 720p one is resolved with context.getString.
        return pointsCodeMap[pointsCode]?.let { context.getString(it) } ?: pointsCode
    }
}
