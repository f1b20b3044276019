/*
 * Holds the home screen's data as LiveData: banner and prompt lists parsed from JSON config
 * values, and community tab categories fetched through HomeApi. Each loader launches in
 * viewModelScope. When a loader's job completes with a throwable other than cancellation, it posts
 * null, and the tab loader also raises its error flag. Banners pass through bannerFilter, which
 * uses compareVersion against the app version and the current language key. The tab helpers
 * getAiTabData, getTabs and positionByTabId all read the last posted tab data, so they give null,
 * an empty list or -1 until initTabRequest has delivered a value.
 */
package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.extensions.app
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.config.getConfig
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.utils.key
import com.melremex.ai.module.home.api.HomeApi
import com.melremex.ai.module.home.entity.BannerData
import com.melremex.ai.module.home.entity.Category
import com.melremex.ai.module.home.entity.CommunityTabData
import com.melremex.ai.module.home.entity.PromptsTypeData
import com.ws.libs.utils.AppUtils

import appflags.AppFlags

import java.util.concurrent.CancellationException

class HomeViewModel : ViewModel() {

    /**
     * Created on first use, so the Retrofit service is built only when a tab request runs.
     */
    private val homeApi by lazy { RetrofitClient.create(HomeApi::class.java) }

    private val _tabData = MutableLiveData<CommunityTabData>()
    val tabData: LiveData<CommunityTabData> = _tabData
    /**
     * Set to true when the tab request fails, and reset to false at the start of each
     * initTabRequest.
     */
    val tabLoadingError = MutableLiveData(false)
    /**
     * Set to true when the tab response has a null or empty list, and reset at each new request.
     */
    val tabLoadingEmpty = MutableLiveData(false)

    /**
     * Keeps banners whose minimum version is met and that either have no extend
     * data or list the current language among their supported languages.
     */
    private fun bannerFilter(list: List<BannerData>): List<BannerData> {
        val filterList = mutableListOf<BannerData>()
        // A missing app version becomes an empty string, which compareVersion reads as 0, so only
        // banners whose minimum version has no part above 0 pass.
        val appVersion = AppUtils.getAppVersion(app) ?: ""
        list.forEach {
            val minimumVersion = it.minimumVersion ?: ""
            // True when the app version is at or above the minimum. A missing minimum counts as 0,
            // so app 2.1 against "" gives 1 and passes.
            val lessAndEqu = compareVersion(appVersion, minimumVersion) >= 0
            var config: String? = null
            it.extend?.supportLanguage?.forEach { item ->
                if (item == key) {
                    config = item
                    // This only skips to the next language entry, and config keeps the match
                    // either way.
                    return@forEach
                }
            }
            // Banners without extend pass on version alone. Banners with extend also need a
            // language match, and an extend with a null supportLanguage list never matches.
            if ((lessAndEqu && it.extend == null) || lessAndEqu && config != null) {
                filterList.add(it)
            }
        }
        return filterList
    }

    /**
     * Returns null instead of throwing when the config value is not valid JSON for
     * PromptsTypeData.
     */
    private fun promptsAnalysis(configValue: String): PromptsTypeData? = try {
        Gson().fromJson(configValue, PromptsTypeData::class.java)
    } catch (e: Exception) {
        null
    }

    private fun requestConfigLang(): String {
        // Sends "all" instead of the current config language when the allLanguages flag is on.
        return if (AppFlags.allLanguages) {
            "all"
        } else LanguageInstance.configLang()
    }

    /**
     * @return -1  v1 < v2
     *          1  v1 > v2
     *          0  v1 = v2
     * */
    fun compareVersion(v1: String, v2: String): Int {
        // Compares dot-separated parts numerically, treating missing and non-numeric parts as 0.
        // For example, "1.2" against "1.10" compares 2 with 10 and returns -1, while "1.0" against
        // "1" returns 0.
        try {
            val parts1 = v1.split(".")
            val parts2 = v2.split(".")
            val maxLength = maxOf(parts1.size, parts2.size)
            for (i in 0 until maxLength) {
                val num1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
                val num2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0
                if (num1 > num2) return 1
                if (num1 < num2) return -1
            }
            return 0
        } catch (e: Exception) {
            return -1
        }
    }

    /**
     * Null is posted when the config is empty or the load fails, so observers must handle a null
     * list.
     */
    private val _bannerData = MutableLiveData<List<BannerData>>()
    val bannerData: LiveData<List<BannerData>> = _bannerData
    fun getBanner() {
        viewModelScope.launchSafely {
            val productId = LanguageInstance.productId().toString()
            val configValue = getConfig("tm_app_home_banner", productId, requestConfigLang())
            if (configValue.isNullOrEmpty().not()) {
                val type = object : TypeToken<List<BannerData>>() {}.type
                // The TypeToken keeps the List<BannerData> element type, which a plain class
                // literal would lose.
                val list = Gson().fromJson<List<BannerData>>(configValue, type)
                _bannerData.postValue(bannerFilter(list))
            } else {
                _bannerData.postValue(null)
            }
        }.invokeOnCompletion {
            // Cancellation, such as when the ViewModel is cleared, is ignored. Any other throwable
            // replaces the previous banners with null.
            if (it != null && it !is CancellationException) {
                _bannerData.postValue(null)
            }
        }
    }

    private val _promptsData = MutableLiveData<PromptsTypeData>()
    val promptsData: LiveData<PromptsTypeData> = _promptsData
    fun getPrompts() {
        viewModelScope.launchSafely {
            // Unlike banners, prompts are requested under the fixed product value "app".
            val configValue = getConfig("tm_app_home_prompt", "app", requestConfigLang())
            if (!configValue.isNullOrEmpty()) {
                _promptsData.postValue(promptsAnalysis(configValue))
            } else {
                _promptsData.postValue(null)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _promptsData.postValue(null)
            }
        }
    }

    fun getAiTabData(): Category? {
        // Finds the category with the fixed AI effect video slug in the last posted tab data. It
        // returns null until tabs load or when no such category exists.
        return _tabData.value?.list?.firstOrNull { it.slug == "melremex_app_aieffect_video" }
    }

    fun getTabs(): List<String> {
        val titles = mutableListOf<String>()
        getAiTabData()?.children?.forEach {
            // Null titles become empty strings, so each title keeps the same index as its child in
            // positionByTabId.
            titles.add(it.title ?: "")
        }
        return titles
    }

    fun initTabRequest() {
        // Both flags are cleared before the request, so a retry does not keep showing the previous
        // error or empty state.
        tabLoadingError.postValue(false)
        tabLoadingEmpty.postValue(false)
        viewModelScope.launchSafely {
            val communityTabData = homeApi.getCommunityCategoryUrl(type = 1)
            _tabData.postValue(communityTabData)
            // A null response also counts as empty, and the tab data is still posted even when it
            // is null.
            if (communityTabData?.list.isNullOrEmpty()) {
                tabLoadingEmpty.postValue(true)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                _tabData.postValue(null)
                tabLoadingError.postValue(true)
            }
        }
    }

    fun positionByTabId(tabId: String): Int {
        getAiTabData()?.children?.forEachIndexed { index, ds ->
            if (ds.id == tabId) {
                // This returns from positionByTabId itself because forEachIndexed is inline, and
                // the index matches the order of getTabs.
                return index
            }
        }
        return -1
    }

}
