/*
 * Loads the user's referral link from HomeApi and exposes it as nullable LiveData. getReferralLink
 * runs the request on the IO dispatcher inside viewModelScope, posts the result and then calls the
 * success callback. When the job ends with a throwable other than cancellation, it prints the
 * stack trace and posts null without calling the callback.
 */
package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.home.api.HomeApi
import com.melremex.ai.module.home.entity.ReferralLinkResult

import buildflags.BuildFlags

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InviteShareViewModel : ViewModel() {

    private val homeApi by lazy { RetrofitClient.create(HomeApi::class.java) }

    /**
     * Null means no link has loaded yet, the response was null, or the request failed.
     */
    private val _referralLink = MutableLiveData<ReferralLinkResult?>()
    val referralLink: LiveData<ReferralLinkResult?> = _referralLink

    fun getReferralLink(
        success: (code: Int, msg: String) -> Unit = { _, _ -> }
    ) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // The language is fixed by build: overseas builds ask for "en-us" and all others
                // for "zh-cn".
                val language: String = if (BuildFlags.overseas) {
                    "en-us"
                } else {
                    "zh-cn"
                }
                val linkResult = homeApi.referralLink(language)
                // Uses postValue because this runs on an IO thread, not the main thread.
                _referralLink.postValue(linkResult)
                // The callback runs on the IO thread and receives code 0 with an empty message.
                success(0, "")
            }
        }.invokeOnCompletion {
            // A cancelled job leaves the last posted link in place.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                if (it is CustomHttpException) {
                    it.code
                    it.message
                }
                _referralLink.postValue(null)
            }
        }
    }

}
