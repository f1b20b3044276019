package com.melremex.ai.testing

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.account.api.AccountApi
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The stand-in server for one test, with the app's client pointed at it and no one signed in. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = StubServer().start()
        System.setProperty(RetrofitClient.API_BASE_PROPERTY, server.baseUrl())
        AccountModel.getInstance().initLogin()
    }

    override fun after() {
        System.clearProperty(RetrofitClient.API_BASE_PROPERTY)
        server.close()
    }

    /** Calls the server's admin [path] (POST with [body], else GET); the envelope's `data`. */
    fun admin(path: String, body: String? = null): String {
        val request = Request.Builder().url(server.baseUrl() + path).apply { body?.let { post(it.toRequestBody()) } }.build()
        val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject.get("data")?.toString() ?: "null"
    }

    /** Signs the test account [mobile] in, as the test-login screen does, with [credits] to spend, and waits for its membership. */
    fun signIn(mobile: String = "13800000000", credits: Int = 0) {
        val body = JsonObject().apply { addProperty("mobile", mobile) }
        val session = runBlocking { RetrofitClient.create(AccountApi::class.java).loginTest(body) }
        if (credits > 0) admin("/stub/account/vip", """{"mobile":"$mobile","totalCredits":$credits}""")
        AccountModel.getInstance().login(session)
        idleUntil { AccountModel.getInstance().userInfoLiveData.value?.vipInfo != null }
    }
}
