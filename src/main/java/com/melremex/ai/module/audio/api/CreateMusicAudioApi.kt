/*
 * Declares the Retrofit endpoints for the audio features: text to sound effect, music and speech;
 * voice cloning with its list, detail and delete calls; voice lists and preview links;
 * configuration lookup; text language checking; and mixing a soundtrack into video. Every call is
 * a suspend function whose annotation holds an absolute URL, so Retrofit sends these requests to
 * that host rather than to its base URL.
 */
package com.melremex.ai.module.audio.api

import com.melremex.ai.module.audio.entity.CheckTextLanguageBody
import com.melremex.ai.module.audio.entity.CheckTextLanguageEntity
import com.melremex.ai.module.audio.entity.CloneVoiceBody
import com.melremex.ai.module.audio.entity.CloneVoiceDetailsEntity
import com.melremex.ai.module.audio.entity.CreateAudioEntity
import com.melremex.ai.module.audio.entity.TaskEntity
import com.melremex.ai.module.audio.entity.TextToMusicBody
import com.melremex.ai.module.audio.entity.TextToVoiceBody
import com.melremex.ai.module.audio.entity.VideoSoundTrackBody
import com.melremex.ai.module.audio.entity.VoiceListEntity
import com.melremex.ai.module.audio.entity.VoiceListenEntity
import com.melremex.ai.module.common.entity.ConfigData
import com.melremex.ai.module.common.helper.http.BaseResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Return types differ by endpoint. Speech, cloning and soundtrack requests return a TaskEntity,
 * while sound effect and music requests return a CreateAudioEntity. The clone list and delete
 * calls come wrapped in BaseResponse, and the rest return the entity directly. When the caller
 * omits it, getVoiceList sends platform_id as "11", and getConfigData sends module_name as "sys".
 */
interface CreateMusicAudioApi {

    /**
     * 文生音效
     * /skymedia/ai/text-to-sfx
     */
    @POST("https://api.mediastudio.example/v1/skymedia/ai/text-to-sfx")
    suspend fun createTextToAudio(@Body textTo: TextToMusicBody): CreateAudioEntity

    /**
     * 文生音乐
     * /skymedia/ai/text-to-music
     */
    @POST("https://api.mediastudio.example/v1/skymedia/ai/text-to-music")
    suspend fun createTextToMusic(@Body textTo: TextToMusicBody): CreateAudioEntity

    /**
     * 文生语音
     * /skymedia/ai/text-to-speech
     */
    @POST("https://api.mediastudio.example/v1/skymedia/ai/text-to-speech")
    suspend fun createTextToVoice(@Body textToVoice: TextToVoiceBody): TaskEntity

    /**
     * 克隆声音
     * /skymedia/ai/voice-clone
     */
    @POST("https://api.mediastudio.example/v1/skymedia/ai/voice-clone")
    suspend fun cloneVoice(@Body cloneVoice: CloneVoiceBody): TaskEntity

    /**
     * 克隆声音列表
     * /skymedia/ai/voice-clone-list
     */
    @GET("https://api.mediastudio.example/v1/skymedia/ai/voice-clone-list")
    suspend fun getCloneToneList(): BaseResponse<List<CloneVoiceDetailsEntity>>

    /**
     * 克隆声音详情
     * /skymedia/voice-clone/{task_id}
     */
    @GET("https://api.mediastudio.example/v1/skymedia/voice-clone/{task_id}")
    suspend fun getCloneVoiceDetails(@retrofit2.http.Path("task_id") taskId: String): CloneVoiceDetailsEntity

    /**
     * Deletes a cloned voice by its task id. Retrofit substitutes the id into the task_id path
     * segment and encodes it. The result comes back wrapped in BaseResponse.
     */
    @DELETE("https://api.mediastudio.example/v1/skymedia/ai/voice-clone/{task_id}")
    suspend fun deleteCloneVoice(@retrofit2.http.Path("task_id") taskId: String): BaseResponse<TaskEntity>

    /**
     * 获取声音列表
     * /skymedia/ai/text-to-speech/voice/list
     */
    @GET("https://api.mediastudio.example/v1/skymedia/ai/text-to-speech/voice/list")
    suspend fun getVoiceList(
        @Query("pid") pid: String,
        @Query("platform_id") platformId: String = "11",
    ): VoiceListEntity

    /**
     * 获取语音试听链接
     * /skymedia/ai/text-to-speech/voice
     */
    @GET("https://api.mediastudio.example/v1/skymedia/ai/text-to-speech/voice")
    suspend fun getVoiceListenUrl(
        @Query("tpl_id") tplId: String,
        @Query("speech_rate") speechRate: String,
        @Query("pitch_rate") pitchRate: String,
        @Query("voice_style") voiceStyle: String,
    ): VoiceListenEntity

    /**
     * 获取配置信息
     * /skymedia/config
     */
    @GET("https://api.mediastudio.example/v1/skymedia/config")
    suspend fun getConfigData(
        @Query("key") key: String,
        @Query("module_name") moduleName: String = "sys", // 默认
        @Query("lang") lang: String
    ): ConfigData

    /**
     * 音频智能纠错
     * /skymedia/check-language
     */
    @POST("https://api.mediastudio.example/v1/skymedia/check-language")
    suspend fun checkLanguageByText(@Body checkTextLanguageBody: CheckTextLanguageBody): List<CheckTextLanguageEntity>


    /**
     * 音频混流
     * /skymedia/ai/video-soundtrack
     */
    @POST("https://api.mediastudio.example/v1/skymedia/ai/video-soundtrack")
    suspend fun createVideoSoundTrack(@Body videoSoundTrackBody: VideoSoundTrackBody): TaskEntity
}
