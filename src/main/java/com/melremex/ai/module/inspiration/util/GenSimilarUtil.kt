/*
 * Turns a saved generation config (an algorithm code plus its params) from an inspiration item
 * into navigation to the matching creation screen, so the user can make something similar.
 * checkParamAvaiable and genSimilarBtnText let a caller decide whether to show the action and how
 * to label it. genSimilar then switches on the same codes and calls one jump method per family:
 * text or image to video, video continuation, image, audio and effects. Each jump method copies
 * Params fields into a route entity, swaps nulls for empty strings or defaults, and tags the
 * request with the item id and an "inspiration community" source. The video routes build ARouter
 * requests with Gson JSON extras, and the others go through forward helpers.
 */
package com.melremex.ai.module.inspiration.util

import com.google.gson.Gson
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.entity.VideoContinuationConfig
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.entity.VideoGenerateSource
import com.melremex.ai.module.common.entity.VideoGenerateType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.helper.arouter.forwardCreateAudio
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.inspiration.entity.AigcConfigItem
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.OriginCrcInfo
import com.melremex.ai.module.inspiration.entity.Params
import com.melremex.ai.module.res.R
import com.alibaba.android.arouter.launcher.ARouter

object GenSimilarUtil {

    /**
     * Returns false only when a text-to-video or image-to-video config lacks a field its screen
     * needs. A missing code, missing params or any other code counts as usable and returns true,
     * so callers must not treat true as proof that the config can be dispatched.
     */
    fun checkParamAvaiable(config: AigcConfigItem): Boolean{
        val algCode = config.algCode
        val params = config.params
        if (algCode.isNullOrEmpty()||params==null){
            return true
        }
        when (algCode) {
            "melremex_text_to_video" -> {
                if (params.prompt.isNullOrEmpty()||params.resolution.isNullOrEmpty()||params.ratio.isNullOrEmpty()||params.duration==null){
                    return false
                }
            }
            "melremex_image_to_video" -> {
                // Image-to-video needs the same fields as text-to-video plus a first frame image.
                // A missing tail image does not fail the check.
                if (params.prompt.isNullOrEmpty()||params.firstImageUri.isNullOrEmpty()||params.resolution.isNullOrEmpty()||params.ratio.isNullOrEmpty()||params.duration==null){
                    return false
                }
            }
        }
        return true

    }

    //生成同款
    fun genSimilar(config: AigcConfigItem, thumbnailUrl:String? = null, data: Item5?){
        // A missing code or missing params makes this a silent no-op, so the caller gets no signal
        // that nothing was opened. An unknown code falls through the when and does nothing as
        // well.
        val algCode = config.algCode
        val params = config.params
        if (algCode.isNullOrEmpty()||params==null){
            return
        }
        // thumbnailUrl is only used by the video continuation branch. The three effect codes all
        // call jumpEffect with the fixed task type "melremex_effect_video", so the effect screen
        // does not receive the original code.
        when (algCode) {
            "melremex_text_to_video"         -> jumpGenTvToVideo(params,data)
            "melremex_image_to_video"        -> jumpGenIvToVideo(params,data)
            "melremex_video_to_video"        -> jumpVideoContinue(params,thumbnailUrl,data)
            "melremex_text_to_image",
            "melremex_refer_image_to_image",
            "melremex_text_redraw_to_image",
            "melremex_brush_redraw_to_image" -> jumpGenPic(algCode,params,data)
            "melremex_text_to_sfx",
            "melremex_text_to_speech",
            "melremex_voice_clone",
            "melremex_video_soundtrack",
            "melremex_text_to_music"         -> jumpGenAudio(algCode,params,data)
            "melremex_effect_audio",
            "melremex_effect_image",
            "melremex_effect_video"          -> jumpEffect("melremex_effect_video",params,data?.originCrcInfo,data)
        }
    }

    //生成同款按钮做文字显示
    fun genSimilarBtnText(config: AigcConfigItem):String{
        // The label cases mirror the dispatch cases in genSimilar. A missing config or an
        // unmatched code returns an empty string, which callers can use to hide the button. A code
        // added to one when needs adding to the other.
        val algCode = config.algCode
        val params = config.params
        if (algCode.isNullOrEmpty()||params==null){
            return ""
        }
        when (algCode) {
            "melremex_image_to_video"        -> return getStr(R.string.generate_similar_video)
            "melremex_text_to_video"    -> return getStr(R.string.generate_similar_video)
            "melremex_video_to_video"        -> return getStr(R.string.create_same_video_extend)
            "melremex_text_to_image",
            "melremex_refer_image_to_image",
            "melremex_text_redraw_to_image",
            "melremex_brush_redraw_to_image" -> return getStr(R.string.generate_similar_image)
            "melremex_text_to_sfx"           -> return getStr(R.string.create_same_sound_effect)
            "melremex_text_to_speech",
            "melremex_voice_clone",
            "melremex_text_to_music"         -> return getStr(R.string.generate_similar_audio)
            "melremex_effect_audio",
            "melremex_effect_image",
            "melremex_effect_video"          -> return getStr(R.string.same_style_effects)
            "melremex_video_soundtrack"      -> {
                return  getStr(R.string.create_same_background_music)
            }
        }
        return ""
    }

    /**
     * The tracing origin uses the first non-null value in this order: the origin info id, then the
     * tracingOriginId in the first aigcConfig entry's params, then the item id, then "". For
     * example, with no origin info and a first config carrying "abc", "abc" is used and the item's
     * own id becomes only the tracing resource id.
     */
    fun jumpEffect(type: String,param: Params, originCrcInfo: OriginCrcInfo?, data: Item5?){
        val id = data?.id ?: ""
        val tracingOriginId = data?.originCrcInfo?.id?:data?.aigcConfig?.firstOrNull()?.params?.tracingOriginId ?: data?.id ?: ""
        // aiConfig is passed as a JSON array string when present and as null otherwise.
        forwardCreativeEffect(taskType = type, aiConfig = param.aiConfig?.let { Gson().toJson(it, List::class.java) },

            categoryType = param.crcCategoryType, trackEntry = FunctionTrackEntry(source = "inspiration community", inspirationCommonParams = CommonTrackManager.getInspirationCommonParam()),
            tracingResId = id,
            tracingOriginId = tracingOriginId
        )
    }

    /**
     * Both tracing ids are the item id, so audio keeps no separate origin chain. Duration becomes
     * a float, so 10 becomes 10.0f, and a missing duration becomes 0f rather than a default
     * length. The track entry here carries only the source, without the common inspiration params.
     */
    fun jumpGenAudio(type: String,param: Params, data: Item5?){
        val id = data?.id ?: ""
        val tracingOriginId = data?.id ?: ""
        forwardCreateAudio(data = AudioGenerateConfigEntity(
            taskType = type,
            prompt = param.prompt ?: "",
            duration = param.duration?.toFloat() ?: 0f,
            cover = param.cover ?: "",
            sourceImgUrl = param.firstImageUri ?: "",
            tailImageUri = param.tailImageUri ?: "",
            voiceId = param.voiceId ?: "",
            tracingOriginId = tracingOriginId,
            tracingResId = id,
            videoFileId = param.fileId ?: ""
        ),

        trackEntry = FunctionTrackEntry(source = "inspiration community")
        )
    }

    /**
     * Nulls become empty strings and a missing duration becomes 5. The whole config is
     * Gson-serialized into one string extra under the IMAGE2VIDEO key. The track entry is attached
     * as a Serializable under "ARG_ENTRY".
     */
    fun jumpGenIvToVideo(param: Params, data: Item5?){
        val entity = Image2VideoConfig(
            firstImageUri = param.firstImageUri ?: "",//首右参考图
            tailImageUri = param.tailImageUri ?: "",//尾帧参考图
            prompt =  param.prompt ?: "",//提示词
            resolution = param.resolution ?: "",
            ratio = param.ratio ?: "",
            duration = param.duration?:5,
            mirrorControlValue = param.mirrorControl?.mirror ?: "",
            tracingOriginId = data?.id ?: "",
            tracingResId = data?.id ?: "",
            modelVer = param.modelVer,
        )
        val json = Gson().toJson(entity)
        val params = FunctionTrackEntry(source = "inspiration community", inspirationCommonParams = CommonTrackManager.getInspirationCommonParam())
        ARouter.getInstance().build("/module_create_video/create_video_activity")
            .withString(VideoGenerateRouteKey.IMAGE2VIDEO.key,  json)
            .withSerializable("ARG_ENTRY", params)
            .navigation()
    }

    /**
     * The first branch handles generation from text or a reference image and forwards the full set
     * of size, ratio, strength and mode values. Every other type falls to the partial redraw
     * branch, which receives only prompt, quantity and source image.
     */
    fun jumpGenPic(type: String,param: Params, data: Item5?){
        if (type == "melremex_text_to_image"||type == "melremex_refer_image_to_image"){
            forwardCreatePhoto(taskType = type, prompt = param.prompt, originFileId = param.getOriginImage(), referFileId = param.getReferImage(), mark = param.mark, quantity = param.quantity, ratio = param.ratio, resolution = param.resolution
                    , width = param.width, height = param.height, strength = param.strength, genMode = param.genModel, trackEntry = FunctionTrackEntry(source = "inspiration community", inspirationCommonParams = CommonTrackManager.getInspirationCommonParam()),
                    tracingResId = data?.id ?: "",tracingOriginId = data?.id ?: "",
            )
        }else{
            // Both redraw codes open partial redraw as "melremex_brush_redraw_to_image"; the file
            // id is preferred over the image uri.
            forwardPartialRedraw(taskType = "melremex_brush_redraw_to_image", prompt = param.prompt, quantity = param.quantity, originFileId = param.originFileId ?: param.originImageUri ?: "",
                    trackEntry = FunctionTrackEntry(source = "inspiration community", inspirationCommonParams = CommonTrackManager.getInspirationCommonParam()),
                    tracingResId = data?.id ?: "",tracingOriginId = data?.id ?: "")

        }

    }

    /**
     * Opens the same activity as image-to-video with the same 5 duration default and the same
     * track entry. The config goes under the TEXT2VIDEO key instead, and it carries no image
     * fields.
     */
    fun jumpGenTvToVideo(param: Params, data: Item5?) {
        val entity = Text2VideoConfig(
            prompt = param.prompt ?: "",
            resolution = param.resolution ?: "",
            mirrorControlValue = param.mirrorControl?.mirror ?: "",
            duration = param.duration?:5,
            tracingOriginId = data?.id ?: "",
            tracingResId = data?.id ?: "",
            ratio = param.ratio ?: "",
            modelVer = param.modelVer,
        )
        val json = Gson().toJson(entity)
        val params = FunctionTrackEntry(source = "inspiration community", inspirationCommonParams = CommonTrackManager.getInspirationCommonParam())
        ARouter.getInstance().build("/module_create_video/create_video_activity")
            .withString(VideoGenerateRouteKey.TEXT2VIDEO.key, json)
            .withSerializable("ARG_ENTRY", params)
            .navigation()
    }

    /**
     * The source video's uri is passed as videoFileId. Width and height are forwarded unchanged
     * and may be null. The optional thumbnail becomes the video cover.
     */
    fun jumpVideoContinue(param: Params, thumbnailUrl:String? = null, data: Item5?) {
        val config =  VideoContinuationConfig(
            videoFileId = param.videoUri ?: "",
            prompt = param.prompt ?: "",
            videoWidth = param.width,
            videoHeight = param.height,
            tracingOriginId = data?.id ?: "",
            tracingResId = data?.id ?: "",
            videoCover = thumbnailUrl,
        )
        // Unlike the other video routes, tracking goes into a VideoGenerateRouteParamsTrackEntity
        // instead of FunctionTrackEntry.
        val trackConfig = VideoGenerateRouteParamsTrackEntity(
            generateType = VideoGenerateType.VIDEO_CONTINUATION,
            source = VideoGenerateSource.INSPIRATION_COMMUNITY.trackName
        )
        // The track data is sent as a JSON string under its own key, not as a Serializable extra,
        // so this screen reads two string extras.
        val trackJson = Gson().toJson(trackConfig)
        val json = Gson().toJson(config)
        // Opens the continuation activity rather than the create-video activity.
        ARouter.getInstance().build("/module_create_video/video_continuation_activity").withString(VideoGenerateRouteKey.VIDEO_CONTINUE.key, json).withString(VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key, trackJson).navigation()
    }
}
