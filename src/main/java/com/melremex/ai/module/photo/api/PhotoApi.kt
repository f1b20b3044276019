package com.melremex.ai.module.photo.api

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.photo.entity.CreatePhotoResult
import com.melremex.ai.module.photo.entity.ImageRecognitionBody
import com.melremex.ai.module.photo.entity.RedrawToImageBody
import com.melremex.ai.module.photo.entity.ReferImageToImageBody
import com.melremex.ai.module.photo.entity.TextToImageBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The image creators' calls; each makes a photo task and answers its id. */
interface PhotoApi {
    @POST("https://api.video-studio.example/v1/skymedia/ai/text-to-image")
    suspend fun textToImage(@Body body: TextToImageBody): CreatePhotoResult

    @POST("https://api.video-studio.example/v1/skymedia/ai/refer-image-to-image")
    suspend fun imageToImage(@Body body: ReferImageToImageBody): CreatePhotoResult

    @POST("https://api.video-studio.example/v1/skymedia/ai/refer-image-to-image")
    suspend fun referImageToImage(@Body body: ReferImageToImageBody): CreatePhotoResult

    /** Recognizes an image as a reference kind; the task's result names what was found. */
    @POST("https://api.video-studio.example/v1/skymedia/ai/image-recognition")
    suspend fun imageRecognition(@Body body: ImageRecognitionBody): CreatePhotoResult

    @POST("https://api.video-studio.example/v1/skymedia/ai/redraw")
    suspend fun redrawImage(@Body body: RedrawToImageBody): CreatePhotoResult

    companion object {
        fun create(): PhotoApi = RetrofitClient.create(PhotoApi::class.java)
    }
}
