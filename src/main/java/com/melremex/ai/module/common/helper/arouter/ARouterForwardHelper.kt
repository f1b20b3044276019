/*
 * Top-level navigation helpers that open screens in other modules by building ARouter postcards
 * from a route path plus extras, or by opening WebViewActivity with a URL and title. Most
 * functions only copy their arguments into extras and call navigation, but a few also touch shared
 * state. forwardLogin records the login entrance, waits for privacy consent, and then either runs
 * the caller's callback or opens the login screen and watches the account's login LiveData. The
 * preview helpers store a snapshot of the current window in BkBitMap.bkBitmap before navigating.
 * forwardCreativeGuide and forwardMyPrompt run their service call only after forwardLogin reports
 * a signed-in user.
 */
package com.melremex.ai.module.common.helper.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.BkBitMap
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.Refer2VideoConfig
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.withIntNotNull
import com.melremex.ai.module.common.extensions.withLongNotNull
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.service.creativeGuideService
import com.melremex.ai.module.common.service.myPromptService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.login.LoginTrack
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.PrivacyDialog
import com.melremex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.BitmapUtils
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.delay

/**
 * Opens the share-result screen, passing the task id as ARG_ID.
 */
fun toShareTaskDetails(id: String) {
    ARouter.getInstance()
        .build("/module_task/share_result_activity")
        .withString("ARG_ID", id)
        .navigation()
}

/**
 * 创建视频
 */
fun forwardVideoGenerate(trackEntry: FunctionTrackEntry) {
    // This route is shared with the three functions below, which choose a mode by adding one of
    // the VideoGenerateRouteKey extras; this call adds none of them and passes only the tracking
    // entry.
    ARouter.getInstance()
        .build("/module_create_video/create_video_activity")
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()
}

/**
 * 跳转文生视频
 */
fun forwardText2Video(text2VideoConfig: Text2VideoConfig, trackData: FunctionTrackEntry? = null) {
    // The config travels as a JSON string, not a Serializable, so the receiving screen must parse
    // it with a matching Gson model.
    val json = Gson().toJson(text2VideoConfig)
    ARouter.getInstance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.TEXT2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * 跳转图生视频
 */
fun forwardImage2Video(image2VideoConfig: Image2VideoConfig? = null, trackData: FunctionTrackEntry? = null) {
    // Gson serialises a null config as the text "null", so the IMAGE2VIDEO extra is always
    // present, even when no config is given.
    val json = Gson().toJson(image2VideoConfig)
    ARouter.getInstance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.IMAGE2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * 跳转参考视频
 */
fun forwardRefer2Video(refer2VideoConfig: Refer2VideoConfig? = null, trackData: FunctionTrackEntry? = null) {
    // As with image-to-video, a null config becomes the JSON text "null" under the REFER2VIDEO
    // key.
    val json = Gson().toJson(refer2VideoConfig)
    ARouter.getInstance()
        .build("/module_create_video/create_video_activity")
        .withString(VideoGenerateRouteKey.REFER2VIDEO.key, json)
        .withSerializable("ARG_ENTRY", trackData)
        .navigation()
}

/**
 * 跳转AI特效预览
 */
fun forwardAiPreviewEffect(
    templateId: Long? = null,
    templateName: String? = null,
    taskType: String? = null,
    parentTaskId: String? = null,
    aiConfig: String? = null,
    categoryType: Int? = null,
    userData: String? = null,
    trackEntry: FunctionTrackEntry? = null,
    tracingResId: String? = null,
    tracingOriginId: String? = null,
    resourceNodeList: String? = null,
) {
    // templateId is sent as ARG_ID and resourceNodeList as ARG_EXTEND_DATA, and the
    // creative-effect route below has neither; the nullable id and category type go through the
    // withLongNotNull and withIntNotNull helpers instead of the plain withLong and withInt.
    ARouter.getInstance()
        .build("/module_ai_effect/ai_effect_preview_activity")
        .withLongNotNull("ARG_ID", templateId)
        .withString("ARG_TITLE", templateName)
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_ENTITY", aiConfig)
        .withString("ARG_USER_DATA", userData)
        .withString("ARG_RES_ID", tracingResId)
        .withString("ARG_ORIGIN_ID", tracingOriginId)
        .withIntNotNull("ARG_TYPE", categoryType)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withString("ARG_EXTEND_DATA", resourceNodeList)
        .navigation()
}

/**
 * 跳转AI创意特效
 */
fun forwardCreativeEffect(
    templateName: String? = null,
    taskType: String? = null,
    parentTaskId: String? = null,
    aiConfig: String? = null,
    categoryType: Int? = null,
    userData: String? = null,
    trackEntry: FunctionTrackEntry? = null,
    tracingResId: String?,
    tracingOriginId: String?,
    shareId: String? = null,
) {
    // tracingResId and tracingOriginId have no defaults here, so every caller must pass them,
    // though null is accepted; shareId is sent as ARG_SHARE_ID.
    ARouter.getInstance()
        .build("/module_ai_effect/creative_effect_activity")
        .withString("ARG_TITLE", templateName)
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_ENTITY", aiConfig)
        .withString("ARG_USER_DATA", userData)
        .withString("ARG_RES_ID", tracingResId)
        .withString("ARG_ORIGIN_ID", tracingOriginId)
        .withIntNotNull("ARG_TYPE", categoryType)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withString("ARG_SHARE_ID", shareId)
        .navigation()
}

/**
 * 创建AI图片
 */

fun forwardCreatePhoto(
    taskType: String? = null,
    parentTaskId: String? = null,
    prompt: String? = null,
    originFileId: String? = null,
    referFileId: String? = null,
    mark: String? = null,
    quantity: Int? = null,
    ratio: String? = null,
    resolution: String? = null,
    width: Int? = null,
    height: Int? = null,
    strength: Int? = null,
    genMode: Int? = null,
    trackEntry: FunctionTrackEntry? = null,
    tracingResId: String? = null,
    tracingOriginId: String? = null,
    shareId: String? = null,
    shareFileIds: ArrayList<String>? = null,
    position: Int = 0,
) {
    // Several extra names differ from the parameter names: originFileId goes to ARG_ORIGIN_ID,
    // referFileId to ARG_FILE_ID, mark to ARG_TYPE as a String, and the tracing ids to
    // ARG_GEN_ID_ORIGIN and ARG_GEN_ID_RES. position is always sent, 0 by default.
    ARouter.getInstance()
        .build("/module_ai_photo/create_photo_activity")
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_PROMPT", prompt)
        .withString("ARG_ORIGIN_ID", originFileId)
        .withString("ARG_FILE_ID", referFileId)
        .withString("ARG_TYPE", mark)
        .withIntNotNull("ARG_QUANTITY", quantity)
        .withString("ARG_GEN_RATIO", ratio)
        .withString("ARG_GEN_RESOLUTION", resolution)
        .withIntNotNull("ARG_WIDTH", width)
        .withIntNotNull("ARG_HEIGHT", height)
        .withIntNotNull("ARG_STRENGTH", strength)
        .withIntNotNull("ARG_GEN_MODE", genMode)
        .withString("ARG_GEN_ID_ORIGIN", tracingOriginId)
        .withString("ARG_GEN_ID_RES", tracingResId)
        .withString("ARG_SHARE_ID", shareId)
        .withStringArrayList("ARG_FILE_IDS", shareFileIds)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withInt("key_image_build_position", position)
        .navigation()
}

/**
 * 重绘跳转
 */
fun forwardPartialRedraw(
    taskType: String? = null,
    parentTaskId: String? = null,
    prompt: String? = null,
    quantity: Int? = null,
    originFileId: String? = null,
    redrawImageUri: String? = null,
    scene: Int? = null,
    trackEntry: FunctionTrackEntry? = null,
    tracingResId: String? = null,
    tracingOriginId: String? = null,
    shareId: String? = null,
    shareFileIds: ArrayList<String>? = null,
    position: Int = 0,
) {
    // Uses the same keys as forwardCreatePhoto, but ARG_FILE_ID carries redrawImageUri and
    // ARG_TYPE carries the Int scene rather than a String. The position goes under its own
    // key_redraw_position.
    ARouter.getInstance()
        .build("/module_ai_photo/partial_redraw_activity")
        .withString("ARG_TASK_TYPE", taskType)
        .withString("ARG_PARENT_TASK_ID", parentTaskId)
        .withString("ARG_PROMPT", prompt)
        .withString("ARG_ORIGIN_ID", originFileId)
        .withString("ARG_FILE_ID", redrawImageUri)
        .withString("ARG_GEN_ID_ORIGIN", tracingOriginId)
        .withString("ARG_GEN_ID_RES", tracingResId)
        .withIntNotNull("ARG_TYPE", scene)
        .withIntNotNull("ARG_QUANTITY", quantity)
        .withString("ARG_SHARE_ID", shareId)
        .withStringArrayList("ARG_FILE_IDS", shareFileIds)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withInt("key_redraw_position", position)
        .navigation()
}

/**
 * 跳转快速创作
 */
fun forwardToQuicklyCreateActivity(
    activity: Activity,
    prompt: String? = null,
) {
    // The activity is passed to navigation because ARouter applies withTransition animations only
    // when it navigates from an Activity context.
    ARouter.getInstance()
        .build("/module_quickly_create/quickly_create_activity")
        .withString("ARG_PROMPT", prompt)
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(activity)
}

/**
 * 跳转图片识别页
 */
fun forwardToRecognizingImageActivity(activity: Activity) {
    // Carries no extras; only the fade transition, which needs the Activity passed below.
    ARouter.getInstance()
        .build("/module_quickly_create/recognizing_image_activity")
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(activity)
}

/**
 * 跳转反馈页
 */
fun forwardFeedback(context: Context) {
    // The feedback URL comes from a method call on each use, while the two pages below use fixed
    // UrlInstance constants; the page title comes from a string resource.
    WebViewActivity.start(context, UrlInstance.getFeedbackUrl(), getStr(R.string.feedback))
}

/**
 * 跳转隐私政策
 */
fun forwardPrivacyPolicy(context: Context) {
    WebViewActivity.start(context, UrlInstance.PRIVACY_POLICY, getStr(R.string.privacy_policy))
}

/**
 * 跳转用户协议
 */
fun forwardUserAgreement(context: Context) {
    WebViewActivity.start(context, UrlInstance.USER_AGREEMENT, getStr(R.string.user_agreement))
}

/**
 * 跳转个人资料
 */
fun forwardPersonalInfo() {
    // Opens the personal-info screen with no extras, using ARouter's default context.
    ARouter.getInstance()
        .build("/module_mine/personal_info_activity")
        .navigation()
}

/**
 * 去登陆
 */
fun forwardLogin(activity: ComponentActivity, loginEntrance: LoginEntrance, onNotLogged: (() -> Unit)? = null, onLogged: () -> Unit) {
    // Set before the privacy check, so the entrance is recorded even when only the privacy dialog
    // appears and nothing else runs.
    LoginTrack.currentLoginEntrance = loginEntrance
    // Everything below runs only when privacy consent is already stored; otherwise
    // tryShowPrivacyAgree shows its dialog and neither callback is invoked here.
    tryShowPrivacyAgree(activity) {
        val accountService = accountService().value
        if (accountService.isLogin) {
            onLogged.invoke()
        } else {
            onNotLogged?.invoke()
            ARouter.getInstance()
                .build("/module_account/login_activity")
                .navigation()
            // The activity's content view holds the observer from the last call under a tag, so
            // calling this again first detaches the old one. Without that, each earlier observer
            // would also run its own onLogged once login succeeds.
            val contentView = activity.findViewById<View>(android.R.id.content)
            contentView?.getTag(com.melremex.ai.module.common.R.id.tag_forward_login_listener)?.let {
                (it as? Observer<Boolean>)?.let {
                    accountService.isLoginLiveData.removeObserver(it)
                }
            }
            val flagLoginOK =
                object : Observer<Boolean?> {
                    // Runs onLogged on the first true value only, then detaches itself, so a later
                    // logout and login does not run the callback again.
                    override fun onChanged(value: Boolean?) {
                        if (value == true) {
                            onLogged.invoke()
                            accountService.isLoginLiveData.removeObserver(this)
                        }
                    }
                }
            // launchWhenResumed pauses this block while the activity is not resumed, so the 500 ms
            // wait counts only after the user is back on this screen. If still logged out then,
            // the pending callback is dropped; for example, backing out of login removes
            // flagLoginOK and onLogged never runs.
            activity.lifecycleScope.launchWhenResumed {
                delay(500)
                if (accountService.isLogin) {
                    // doNothing, 监听在onChanged处理
                } else {
                    accountService.isLoginLiveData.removeObserver(flagLoginOK)
                }
            }
            // The tag is stored before observing so that the next call can find and remove this
            // observer; observe is bound to the activity's lifecycle.
            contentView?.setTag(com.melremex.ai.module.common.R.id.tag_forward_login_listener, flagLoginOK)
            accountService.isLoginLiveData.observe(activity, flagLoginOK)
        }
    }
}

/**
 * Invokes onAgree immediately only when MMKV already holds privacy consent; otherwise it just
 * shows the dialog and never calls onAgree itself.
 */
fun tryShowPrivacyAgree(activity: ComponentActivity, onAgree: () -> Unit) {
    if (MMKVManger.getPrivacyAgree()) {
        onAgree.invoke()
    } else {
        PrivacyDialog.create(activity).show()
    }
}

/**
 * 去预览图片
 */
fun forwardToImagePreviewActivity(
    activity: Activity,
    title: String,
    width: Int,
    height: Int,
    fileId: String,
    shareId: String? = null,
) {
    // A bitmap of the whole window is stored in the shared BkBitMap.bkBitmap before navigating,
    // replacing any earlier snapshot.
    val decorView = activity.window.decorView
    BkBitMap.bkBitmap = BitmapUtils.view2Bitmap(decorView)
    ARouter.getInstance()
        .build("/module_task/image_preview_activity")
        .withString("ARG_TITLE", title)
        .withString("ARG_FILE_ID", fileId)
        .withInt("ARG_WIDTH", width)
        .withInt("ARG_HEIGHT", height)
        .withString("ARG_SHARE_ID", shareId)
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(activity)
}

/**
 * 去预览视频
 */
fun forwardToVideoPreviewActivity(
    activity: Activity,
    width: Int,
    height: Int,
    cover: String,
    videoUrl: String,
    shareId: String? = null,
) {
    // Takes the same window snapshot as the image preview, overwriting BkBitMap.bkBitmap, then
    // passes the cover and video URL as strings.
    val decorView = activity.window.decorView
    BkBitMap.bkBitmap = BitmapUtils.view2Bitmap(decorView)
    ARouter.getInstance()
        .build("/module_task/video_preview_activity")
        .withInt("ARG_WIDTH", width)
        .withInt("ARG_HEIGHT", height)
        .withString("ARG_COVER", cover)
        .withString("ARG_SHARE_ID", shareId)
        .withString("ARG_VIDEO_URL", videoUrl)
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(activity)
}

/**
 * 登录后跳转创作引导
 */
fun forwardCreativeGuide(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, params: CreativeGuideParams, loginEntrance: LoginEntrance) {
    // The guide opens only once the user is signed in; if creativeGuideService is null, the safe
    // call skips it and nothing happens after login.
    forwardLogin(activity, loginEntrance, onLogged = {
        creativeGuideService?.forwardCreativeGuide(
            activity,
            launcher,
            params,
        )
    })
}

/**
 * 转至我的提示词
 */
fun forwardMyPrompt(activity: FragmentActivity, loginEntrance: LoginEntrance, onResult: ((String) -> Unit)? = null) {
    // onResult is handed to the prompt service unchanged; if myPromptService is null, nothing
    // opens after login.
    forwardLogin(activity, loginEntrance, onLogged = {
        myPromptService?.forwardMyPrompt(activity, onResult)
    })
}

/**
 * 转至更多设置页面
 */
fun forwardSetting() {
    // Opens the settings screen with no extras, using ARouter's default context.
    ARouter.getInstance()
        .build("/module_mine/setting_activity")
        .navigation()
}

/**
 * 转至购买会员
 */
fun forwardBuyMember(
    payTrackData: PayTrackData? = null,
    defVipLevel: String = "basic",
) {
    // defVipLevel is sent as ARG_TYPE; with no argument the member page receives "basic".
    ARouter.getInstance()
        .build("/module_member/member_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withString("ARG_TYPE", defVipLevel)
        .navigation()
}

/**
 * 去首页
 */
fun forwardMainActivity(context: Context? = AppManager.getTopActivity(), pushUrl: String?) {
    // For null or empty pushUrl, the call goes to the one-argument overload below, so no "pushUrl"
    // extra is added. That overload is the only match, since this function's pushUrl has no
    // default.
    if (pushUrl.isNullOrEmpty()) {
        forwardMainActivity(context)
        return
    }
    // "data" is the calling activity's intent URI as text; it is null when context is not an
    // Activity or the intent has no data.
    ARouter.getInstance()
        .build(getMainActivityPath())
        .withString("data", (context as? Activity)?.intent?.data?.toString())
        .withInt("action", RouterParams.ACTON_SWITCH_HOME)
        .withString("pushUrl", pushUrl)
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(context)
}

/**
 * Defaults to the top activity from AppManager; the fade transition is applied only when that
 * context is an Activity.
 */
fun forwardMainActivity(context: Context? = AppManager.getTopActivity()) {
    ARouter.getInstance()
        .build(getMainActivityPath())
        .withString("data", (context as? Activity)?.intent?.data?.toString())
        .withInt("action", RouterParams.ACTON_SWITCH_HOME)
        .withTransition(
            com.ws.libs.app.R.anim.anim_center_fade_in,
            com.ws.libs.app.R.anim.anim_center_fade_out,
        )
        .navigation(context)
}

/**
 * Single source for the main route, also exposed through the property below.
 */
fun getMainActivityPath(): String = "/module_main/main_activity"

val mainActivityPath: String
    @JvmName("mainActivityPathValue") get() = getMainActivityPath()

/** The signed-in account (the same as [account]). */
fun getAccount(): AccountService = account

/**
 * 跳至积分购买页面
 */
fun forwardBuyCredits(
    payTrackData: PayTrackData? = null,
    enterType: Int = 0,
    defVipLevel: String = "basic",
) {
    // Besides the same entity and level extras as forwardBuyMember, this sends ARG_ENTER_TYPE, 0
    // by default.
    ARouter.getInstance()
        .build("/module_member/points_activity")
        .withSerializable("ARG_ENTITY", payTrackData)
        .withInt("ARG_ENTER_TYPE", enterType)
        .withString("ARG_TYPE", defVipLevel)
        .navigation()
}

/**
 * 跳至文转语音
 */
fun forwardTextToVoice(trackEntry: FunctionTrackEntry) {
    // trackEntry is non-null here, so its source is read without a null check and also sent as
    // ARG_SOURCE.
    ARouter.getInstance().build("/module_ai_audio/create_voice_activity")
        .withString("ARG_SOURCE", trackEntry.source)
        .withSerializable("ARG_ENTRY", trackEntry)
        .navigation()
}

/**
 * 转至音频创建
 */
fun forwardCreateAudio(data: AudioGenerateConfigEntity? = null, trackEntry: FunctionTrackEntry? = null) {
    // Only an exact taskType of "melremex_text_to_speech" picks the voice screen. A null data or
    // any other type, for example "music", goes to the audio screen, and both branches send the
    // same extras.
    if (data?.taskType == "melremex_text_to_speech") {
        ARouter.getInstance()
            .build("/module_ai_audio/create_voice_activity")
            .withSerializable("ARG_EXTEND_DATA", data)
            .withString("ARG_SOURCE", trackEntry?.source)
            .withSerializable("ARG_ENTRY", trackEntry)
            .navigation()
    } else {
        ARouter.getInstance()
            .build("/module_ai_audio/create_audio_activity")
            .withSerializable("ARG_EXTEND_DATA", data)
            .withString("ARG_SOURCE", trackEntry?.source)
            .withSerializable("ARG_ENTRY", trackEntry)
            .navigation()
    }
}

/**
 * 用户积分规则
 */
fun forwardUserCreditsRule(context: Context) {
    // Unlike the other web pages here, no title is passed to WebViewActivity.
    WebViewActivity.start(context, UrlInstance.getUserCreditsRuleUrl())
}

/**
 * Despite its name, this uses the audio-creation route, not create_voice_activity, and adds the
 * required position under key_create_audio_position.
 */
fun forwardCreateVoice(data: AudioGenerateConfigEntity? = null, trackEntry: FunctionTrackEntry? = null, position: Int) {
    ARouter.getInstance()
        .build("/module_ai_audio/create_audio_activity")
        .withSerializable("ARG_EXTEND_DATA", data)
        .withString("ARG_SOURCE", trackEntry?.source)
        .withSerializable("ARG_ENTRY", trackEntry)
        .withInt("key_create_audio_position", position)
        .navigation()
}
