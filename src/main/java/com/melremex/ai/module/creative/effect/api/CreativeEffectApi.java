/*
 * Retrofit service with one suspending POST that sends a CreateAIEffectBody as the request body
 * and resumes with a CreateAIEffectTaskResp; instances come from Companion.create, which hands the
 * interface to RetrofitClient to build.
 */
package com.melremex.ai.module.creative.effect.api;

import com.melremex.ai.module.common.helper.http.RetrofitClient;
import com.melremex.ai.module.creative.effect.entity.CreateAIEffectBody;
import com.melremex.ai.module.creative.effect.entity.CreateAIEffectTaskResp;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreativeEffectApi {
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * The full URL in the annotation overrides any base URL the client sets.
     */
    @POST("https://api.app.example/v1/skymedia/ai/effect")
    @Nullable
    Object createAIEffect(@Body @NotNull CreateAIEffectBody body, @NotNull Continuation<? super CreateAIEffectTaskResp> $completion);

    public static final class Companion {
        public static final CreativeEffectApi.Companion $$INSTANCE = new CreativeEffectApi.Companion();

        private Companion() {
        }

        @NotNull
        public final CreativeEffectApi create() {
            return RetrofitClient.INSTANCE.create(CreativeEffectApi.class);
        }
    }
}
