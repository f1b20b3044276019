package com.melremex.ai.module.inspiration.video

import com.melremex.ai.module.inspiration.entity.AigcConfigItem
import com.melremex.ai.module.inspiration.entity.AvaiUrlData
import com.melremex.ai.module.inspiration.entity.Item5

/**
 * Every method has an empty default body, so an implementer overrides only the events it handles.
 * Unhandled events do nothing.
 */
interface InteractCallback {
    fun onGenSimPic() {}

    fun onGenSimAudio() {}

    fun onGenSimVideo() {}

    fun onDownload(item: Item5?) {}

    /**
     * @param wsid 用户id（数据库id）
     */
    fun onUser(wsid: Long?) {}

    /**
     * 点击图片首帧进行配置参数复用
     * @param config 参数
     */
    fun onSimilar(config: AigcConfigItem?, item: Item5?) {

    }

    /**
     * 点击点赞按钮, isLike： true点赞， false取消点赞
     */
    fun onLike(isLike: Boolean, crcId: String?, callback: ActionCallback) {}

    /**
     * 点击关注按钮, ("wsid": 用户id)
     */
    fun onFowllow(wsid: Number?, callback: ActionCallback) {}


    /**
     * 更多 出现dialog 点击参数复用刷新列表
     */
    fun onMore(data: ArrayList<AigcConfigItem>) {}

    /**
     * item defaults to null, so callers may share without an item.
     */
    fun onShare(item: Item5? = null) {}

    /**
     * 获取最近可用的首帧地址
     * @param url 原始地址
     */
    fun onTransUrl(url: String, callback: (AvaiUrlData) -> Unit) {

    }

    fun onImage(uri: String, tag: String) {

    }
}
