package com.melremex.ai.module.photo.api

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.photo.entity.AddCharacterBody
import com.melremex.ai.module.photo.entity.CharacterList
import com.melremex.ai.module.photo.entity.CharacterListBody
import com.melremex.ai.module.photo.entity.DeleteCharacterBody
import com.melremex.ai.module.photo.entity.UpdateCharacterBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The user's character library. */
interface CharacterLibApi {
    @POST("https://api.video-studio.example/v1/skymedia/actor/list")
    suspend fun getCharacters(@Body body: CharacterListBody): CharacterList

    @POST("https://api.video-studio.example/v1/skymedia/actor")
    suspend fun addCharacter(@Body body: AddCharacterBody): Any

    @PUT("https://api.video-studio.example/v1/skymedia/actor/{actor_id}")
    suspend fun updateCharacter(@Path("actor_id") actorId: String, @Body body: UpdateCharacterBody): Any

    @POST("https://api.video-studio.example/v1/skymedia/actor/delete")
    suspend fun deleteCharacters(@Body body: DeleteCharacterBody): Any

    companion object {
        fun create(): CharacterLibApi = RetrofitClient.create(CharacterLibApi::class.java)
    }
}
