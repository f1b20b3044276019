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
import d1.a_2

object GenSimilarUtil {

    fun checkParamAvaiable(config: AigcConfigItem): Boolean{
        val algCode = config.algCode
        val params = config.params
        // A missing code or missing params counts as valid, so callers only get false for an
        // incomplete video config.
        if (algCode.isNullOrEmpty()||params==null){
            return true
        }
        // Only the two video codes are checked here; every other code passes without any field
        // check.
        when (algCode) {
            "melremex_text_to_video" -> {
                // Text to video needs a prompt, resolution, ratio and duration, because these fill
                // its config.
                if (params.prompt.isNullOrEmpty()||params.resolution.isNullOrEmpty()||params.ratio.isNullOrEmpty()||params.duration==null){
                    return false
                }
            }
            "melremex_image_to_video" -> {
                // Image to video also needs a first frame image on top of the text to video
                // fields.
                if (params.prompt.isNullOrEmpty()||params.firstImageUri.isNullOrEmpty()||params.resolution.isNullOrEmpty()||params.ratio.isNullOrEmpty()||params.duration==null){
                    return false
                }
            }
        }
        return true

    }

    //生成同款
    fun genSimilar(config: AigcConfigItem, thumbnailUrl:String? = null, data: Item5?){
        val algCode = config.algCode
        val params = config.params
        // With no code or params there is nothing to prefill, so nothing opens.
        if (algCode.isNullOrEmpty()||params==null){
            return
        }
        // Unknown codes fall through and open nothing.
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
        val algCode = config.algCode
        val params = config.params
        // An empty label is returned for missing data and for any code not listed below.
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

    fun jumpEffect(type: String,param: Params, originCrcInfo: OriginCrcInfo?, data: Item5?){
        val id = data?.id ?: ""
        // The origin id is chosen in order: the crc info id, then the first config's
        // tracingOriginId, then the item id, else "".
        val tracingOriginId = data?.originCrcInfo?.id?.toString()?:data?.aigcConfig?.firstOrNull()?.params?.tracingOriginId ?: data?.id ?: ""
        // The aiConfig list is passed on as JSON text; a null aiConfig stays null.
        forwardCreativeEffect(genAlgCode = type, aiConfig = param.aiConfig?.let { Gson().toJson(it, List::class.java) },

            categoryType = param.crcCategoryType, trackEntry = FunctionTrackEntry(createFrom = "inspiration community", trackGenerateFrom = CommonTrackManager.getInspirationCommonParam()),
            tracingId = id,
            tracingOriginId = tracingOriginId
        )
    }

    fun jumpGenAudio(type: String,param: Params, data: Item5?){
        val id = data?.id ?: ""
        // For audio, the tracing id and origin id are both the item id.
        val tracingOriginId = data?.id ?: ""
        forwardCreateAudio(entry = AudioGenerateConfigEntity(
            genAlgCode = type,
            content = param.prompt ?: "",
            duration = param.duration?.toFloat() ?: 0f,
            imageUrl = param.cover ?: "",
            firstImageUri = param.firstImageUri ?: "",
            tailImageUri = param.tailImageUri ?: "",
            voiceId = param.voiceId ?: "",
            tracingOriginId = tracingOriginId,
            tracingId = id,
            originFileId = param.fileId ?: ""
        ),

        trackEntry = FunctionTrackEntry(createFrom = "inspiration community")
        )
    }

    fun jumpGenIvToVideo(param: Params, data: Item5?){
        val entity = Image2VideoConfig(
            imageUrl = param.firstImageUri ?: "",//首右参考图
            tailImageUrl = param.tailImageUri ?: "",//尾帧参考图
            prompt =  param.prompt ?: "",//提示词
            resolution = param.resolution ?: "",
            aspectRatio = param.ratio ?: "",
            duration = param.duration?:5,
            mirrorControl = param.mirrorControl?.mirror ?: "",
            tracingOriginId = data?.id ?: "",
            tracingId = data?.id ?: "",
            modelVer = param.modelVer,
        )
        val json = Gson().toJson(entity)
        val params = FunctionTrackEntry(createFrom = "inspiration community", generationRoute = "image2video", trackGenerateFrom = CommonTrackManager.getInspirationCommonParam())
        // This is the same screen as text to video; the "image2Video" extra tells it which config
        // to read.
        a_2.c().a("/module_create_video/create_video_activity")
            .withString("image2Video",  json)
            .withSerializable("ARG_ENTRY", params)
            .navigation()
    }

    fun jumpGenPic(type: String,param: Params, data: Item5?){
        if (type == "melremex_text_to_image"||type == "melremex_refer_image_to_image"){
            // In this branch t always equals type, since type is one of these two codes.
            val t = if (type == "melremex_text_to_image"){
                type
            }else{
                "melremex_refer_image_to_image"
            }
            forwardCreatePhoto(genAlgCode = t, prompt = param.prompt, originImage = param.originImage, referImage = param.referImage, mark = param.mark, quantity = param.quantity, ratio = param.ratio, resolution = param.resolution
                    , width = param.width, height = param.height, weight = param.strength, modeId = param.genModel, trackEntry = FunctionTrackEntry(createFrom = "inspiration community", trackGenerateFrom = CommonTrackManager.getInspirationCommonParam()),
                    tracingId = data?.id ?: "",tracingOriginId = data?.id ?: "",
            )
        }else{
            // Both redraw codes open partial redraw as "melremex_brush_redraw_to_image"; the file
            // id is preferred over the image uri.
            forwardPartialRedraw(genAlgCode = "melremex_brush_redraw_to_image", prompt = param.prompt, quantity = param.quantity, originImageUri = param.originFileId ?: param.originImageUri ?: "",
                    trackEntry = FunctionTrackEntry(createFrom = "inspiration community", trackGenerateFrom = CommonTrackManager.getInspirationCommonParam()),
                    tracingId = data?.id ?: "",tracingOriginId = data?.id ?: "")

        }

    }

    fun jumpGenTvToVideo(param: Params, data: Item5?) {
        val entity = Text2VideoConfig(
            prompt = param.prompt ?: "",
            resolution = param.resolution ?: "",
            mirrorControl = param.mirrorControl?.mirror ?: "",
            duration = param.duration?:5,
            tracingOriginId = data?.id ?: "",
            tracingId = data?.id ?: "",
            aspectRatio = param.ratio ?: "",
            modelVer = param.modelVer,
        )
        val json = Gson().toJson(entity)
        val params = FunctionTrackEntry(createFrom = "inspiration community", generationRoute = "text2video", trackGenerateFrom = CommonTrackManager.getInspirationCommonParam())
        // The "text2Video" extra selects the text config on the shared create video screen.
        a_2.c().a("/module_create_video/create_video_activity")
            .withString("text2Video", json)
            .withSerializable("ARG_ENTRY", params)
            .navigation()
    }

    fun jumpVideoContinue(param: Params, thumbnailUrl:String? = null, data: Item5?) {
        val config =  VideoContinuationConfig(
            inputVideoUri = param.videoUri ?: "",
            prompt = param.prompt ?: "",
            width = param.width,
            height = param.height,
            isFromEval = false,
            tracingOriginId = data?.id ?: "",
            tracingId = data?.id ?: "",
            thumbnailUrl = thumbnailUrl,
        )
        // Tracking goes as its own JSON extra under the video generate track key, not as a
        // serializable entry like the other video routes.
        val trackConfig = VideoGenerateRouteParamsTrackEntity(
            videoGenerateType = VideoGenerateType.VIDEO_CONTINUATION,
            trackName = VideoGenerateSource.INSPIRATION_COMMUNITY.trackName,
            generationRoute = "video_continuation",
            trackGenerateFrom = CommonTrackManager.getInspirationCommonParam()
        )
        val json1 = Gson().toJson(trackConfig)
        val json = Gson().toJson(config)
        a_2.c().a("/module_create_video/video_continuation_activity").withString("videoContinuation", json).withString(VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key, json1).navigation()
    }
}
