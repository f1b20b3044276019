/*
 * Holds one history record, which is either a single file identified by fileId or a demo that
 * groups several GroupHistoryItem entries; isValid checks the id each kind needs.
 */
package com.melremex.ai.module.effect.widget

/**
 * 历史记录条目
 */

data class HistoryItem(
    val coverUrl: String? = null,
    val fileId: String?,
    val assetId: Long? = null,
    val isDemo: Boolean = false,
    var filePath: String? = null,
    /**
     * 组合历史条目列表
     */
    val groupItems: List<GroupHistoryItem>? = null
) {
    /**
     * 条目是否有效：
     * 非演示条目需要有 fileId，演示条目至少需要一个带 fileId 的组合条目
     */
    fun isValid(): Boolean {
        // An empty fileId counts as missing, the same as null.
        if (!isDemo && fileId.isNullOrEmpty()) {
            return false
        }
        // For demos, the top-level fileId is not checked.
        if (isDemo) {
            if (groupItems.isNullOrEmpty() || !groupItems.any { !it.fileId.isNullOrEmpty() }) {
                return false
            }
        }
        return true
    }
}
