/*
 * Declares Retrofit calls that POST a request body to four absolute video-generation endpoints:
 * text, image, video and reference image. Each call suspends and decodes the reply as
 * ImageToVideoResponse. Three calls send an X-Model-Ver header that defaults to "v2.0"; Retrofit
 * omits the header when null is passed.
 */
package com.melremex.ai.module.create.video.api

import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.ImageToVideoResponse
import com.melremex.ai.module.create.video.entity.ReferenceToVideoBody
import com.melremex.ai.module.create.video.entity.TextToVideoBody
import com.melremex.ai.module.create.video.entity.VideoToVideoBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GenerateVideoApi {

    //文生视频
    @POST("https://api.video-studio.example/v1/skymedia/ai/text-to-video")
    suspend fun textToVideo(
        @Body body: TextToVideoBody,
        @Header("X-Model-Ver") modelVersion:String? = "v2.0"
    ): ImageToVideoResponse


    /**
     * Same contract as textToVideo, but it takes an ImageToVideoBody.
     */
    @POST("https://api.video-studio.example/v1/skymedia/ai/image-to-video")
    suspend fun imageToVideo(
        @Body body: ImageToVideoBody,
        @Header("X-Model-Ver") modelVersion:String? = "v2.0"
    ): ImageToVideoResponse

    /**
     * Unlike the other three calls, this one sends no X-Model-Ver header.
     */
    @POST("https://api.video-studio.example/v1/skymedia/ai/video-to-video")
    suspend fun videoToVideo(
        @Body body: VideoToVideoBody,
    ): ImageToVideoResponse

    //参考图生视频
    @POST("https://api.video-studio.example/v1/skymedia/ai/refer-image-to-video")
    suspend fun referToVideo(
        @Body body: ReferenceToVideoBody,
        @Header("X-Model-Ver") modelVersion:String? = "v2.0"
    ): ImageToVideoResponse
}
