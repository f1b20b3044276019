package com.melremex.ai.testing

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The stand-in server for one test, with the app's client pointed at it. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server = StubServer().start()
        System.setProperty(RetrofitClient.API_BASE_PROPERTY, server.baseUrl())
    }

    override fun after() {
        System.clearProperty(RetrofitClient.API_BASE_PROPERTY)
        server.close()
    }
}
