/*
 * Abstract base for one media-upload flow, from preparing the picker and filtering clicked files
 * through loading UI, compression, the upload call and detection results. Most hooks default to
 * permissive no-ops: no detectors, no click or completion interception, no top view, and the path
 * is returned uncompressed. Subclasses must implement only checkTipsDialogShown and uploadMedia.
 * The loading helpers act only when their showLoading flag is true, and forward to BaseActivity.
 */
package com.melremex.ai.module.common.upload.delegate

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.upload.Detector
import com.melremex.ai.module.common.upload.UploadEventTracker
import com.melremex.ai.module.common.upload.UploadTrackData

/**
 * 上传代理，包含上传，弹窗，模型检测
 */
abstract class UploadMediaDelegate {
    /**
     * Empty by default, so a subclass that does not override this supplies no detectors.
     */
    open val detectors: List<Detector>
        get() = emptyList()

    /**
     * 检查提示弹窗是否已经显示过
     * @param key 弹窗key
     * @param callback 回调
     */
    abstract fun checkTipsDialogShown(activity: AppCompatActivity, key: String, callback: () -> Unit)

    /**
     * 显示上传loading
     * @param activity 当前页面
     * @param showLoading 是否显示loading
     * @param text loading文案
     * @param srcPath 文件路径
     * @param step 第几步骤
     */
    open fun showLoading(
        activity: AppCompatActivity,
        showLoading: Boolean = true,
        text: String,
        srcPath: String? = null,
        step: Int = 0,
        onlyUpload: Boolean = false,
        onCancel: (() -> Unit)? = null
    ) {
        // Both conditions must hold: with showLoading false, or an activity that is not a
        // BaseActivity, the call does nothing. Otherwise the loading is shown as cancelable, with
        // onCancel passed through.
        if (showLoading) {
            if (activity is BaseActivity) {
                activity.showLoading(text, cancelable = true, onCancel = onCancel)
            }
        }
    }

    /**
     * 隐藏上传loading
     * @param activity 当前页面
     * @param showLoading 是否显示loading
     */
    open fun hideLoading(activity: AppCompatActivity, showLoading: Boolean) {
        // Pass the same flag that was given to showLoading, otherwise a loading opened there stays
        // visible.
        if (showLoading) {
            if (activity is BaseActivity) {
                activity.hideLoading()
            }
        }
    }

    /**
     * 更新上传loading
     * @param activity 当前页面
     * @param showLoading 是否显示loading
     * @param text loading文案
     * @param srcPath 文件路径
     * @param step 第几步骤
     */
    open fun updateLoading(
        activity: BaseActivity,
        showLoading: Boolean = true,
        text: String,
        srcPath: String? = null,
        step: Int = 0,
        onlyUpload: Boolean = false,
    ) {
        // The activity is already typed BaseActivity, so only the flag is checked before the title
        // text is replaced.
        if (!showLoading) return
        activity.setLoadingTitle(text)
    }

    /**
     * 压缩文件
     * @param path 原始文件路径
     * @return 压缩后文件路径
     */
    internal open suspend fun compress(path: String): String? {
        // Returns the input path unchanged, so nothing is compressed unless a subclass overrides
        // this.
        return path
    }

    /**
     * 准备选择图片等的相关处理
     */
    open suspend fun prepareSelectPhoto(
        activity: AppCompatActivity,
        trackData: UploadTrackData? = null,
        eventTracker: UploadEventTracker? = null,
    ) {
    }

    /**
     * 上传完毕
     * @return 返回true，拦截后续操作，false不拦截
     */
    open fun onUploadComplete(path: String, startTime: Long, t: Throwable?): Boolean {
        // The default false never intercepts, whatever the outcome of the upload.
        return false
    }

    /**
     * 拦截点击事件
     * @return 是否拦截该资源点击事件
     */
    open fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // The default false lets every media click through; Video2VideoUploadDelegate overrides
        // this to block files that fail its checks.
        return false
    }

    /**
     * 展示图片上传提示
     */
    open fun showPhotoTips(activity: AppCompatActivity) {}

    /**
     * 添加顶部UI
     */
    open fun onAddTopView(
        activity: AppCompatActivity,
        albumActivity: Activity,
        eventTracker: UploadEventTracker? = null
    ): Fragment? {
        // Null means no extra top view is added.
        return null
    }

    /**
     * UploadResult requires uploadFilePath and jobId, and its isSuccessful is true only when
     * errorCode is 0.
     */
    abstract suspend fun uploadMedia(
        originFilePath: String,
        mimeType: String? = null,
        trackData: UploadTrackData? = null,
        eventTracker: UploadEventTracker? = null,
        startUploadTime: Long,
        isAssetsFile: Boolean = false,
        tag: Any? = null,
        jobId: String,
        onUploadProgress: ((String, Int) -> Unit)? = null
    ): UploadResult

    /**
     * No-op by default, so index and result are ignored unless this is overridden.
     */
    open suspend fun onDetectResult(index: Int, result: UploadResult) {}
}
