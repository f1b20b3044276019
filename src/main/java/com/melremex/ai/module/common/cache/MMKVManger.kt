/*
 * Keeps app settings and small cached values in several named MMKV stores, all held by one
 * singleton object, so every caller shares the same instances. Most members are setter and getter
 * pairs over a fixed key. Values scoped to one account add a uid to the key, so accounts stay
 * apart inside a shared store. Login writes also update the drive helper's user id. Config entries
 * can carry an expiry deadline under a sibling key, and reads check it against the clock. The
 * "first time" checks flip their flag on the first read, so only the first caller sees true.
 */
package com.melremex.ai.module.common.cache

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.melremex.ai.module.common.entity.UpdateEntity
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.lang.LanguageInstance
import com.wondershare.drive.helper.WondershareDriveHelper
import appconfig.BuildFlags

/**
 * The stores below open on first access to any member of this object, so MMKV must already be
 * initialized by then, or mmkvWithID fails.
 */
object MMKVManger {
    private val usermmkv = MMKV.mmkvWithID("UserData")
    /**
     * This store is public because the public inline functions below are expanded at their call
     * sites and may only touch public members; the private setter still stops outside code from
     * replacing it.
     */
    var commonmmkv = MMKV.mmkvWithID("Common")
        private set
    private val collectionMMKV = MMKV.mmkvWithID("Collection")
    private val exportVideoMMKV = MMKV.mmkvWithID("ExportVideo")
    private val userToneDataMMKV = MMKV.mmkvWithID("UserToneData")
    val httpMMKV = MMKV.mmkvWithID("HttpRequest")

    /**
     * Builds the per-account key suffix from the live account on every call, e.g. uid 42 turns
     * "ScoringGuide_" into "ScoringGuide_42". A value written under one login is not seen after
     * switching to another.
     */
    private fun userId(): String {
        return "${account.userInfo.uid}"
    }


    fun getSpaceId() = WondershareDriveHelper.getSpaceId()
    fun setSpaceId(id: Long) {
        WondershareDriveHelper.setSpaceId(id)
    }

    /**
     * An empty string also clears the drive helper's user id before the empty value is stored; a
     * non-empty raw string leaves the helper as it is.
     */
    fun setLoginInfo(str: String) {
        if (str.isEmpty()) {
            WondershareDriveHelper.setUserId(null)
        }
        usermmkv.encode("userInfo", str)
    }

    /**
     * Returns a fresh LoginInfoData both when the key is absent and when Gson throws on malformed
     * JSON, so a corrupt record does not reach callers as an exception.
     */
    fun getLoginInfo(): LoginInfoData {
        return if (usermmkv.containsKey("userInfo")) {
            try {
                Gson().fromJson(usermmkv.decodeString("userInfo"), LoginInfoData::class.java)
            } catch (e: Exception) {
                LoginInfoData()
            }
        } else LoginInfoData()
    }

    /**
     * Unlike the string overload, this one always passes the record's uid to the drive helper
     * before storing the Gson JSON.
     */
    fun setLoginInfo(userInfo: LoginInfoData) {
        WondershareDriveHelper.setUserId("${userInfo.uid}")
        usermmkv.encode("userInfo", Gson().toJson(userInfo).toString())
    }

    fun setLogin(login: Boolean) {
        usermmkv.encode("login", login)
    }

    fun getLogin(): Boolean {
        return if (usermmkv.containsKey("login")) usermmkv.decodeBool("login") else false
    }

    fun setHasShowAppGuide(hasShow: Boolean) {
        commonmmkv.encode("hasShowAppGuide", hasShow)
    }

    /**
     * decodeBool without a default gives false for a key that was never written, so the guide
     * counts as not shown.
     */
    fun hasShowAppGuide() = commonmmkv.decodeBool("hasShowAppGuide")

    fun setAllowCameraPermission(allow: Boolean) {
        commonmmkv.encode("isAllowCameraPermission", allow)
    }

    fun isAllowCameraPermission(): Boolean {
        return commonmmkv.decodeBool("isAllowCameraPermission", false)
    }

    fun setDisallowRecordAudio(disallow: Boolean) {
        commonmmkv.encode("isDisallowRecordAudio", disallow)
    }

    fun isDisallowRecordAudio(): Boolean {
        return if (commonmmkv.containsKey("isDisallowRecordAudio")) commonmmkv.decodeBool(
            "isDisallowRecordAudio",
            false
        ) else false
    }

    fun setAllowAskAlbum(isAllowVisitAlbum: Boolean) {
        commonmmkv.encode("isAllowVisitAlbum", isAllowVisitAlbum)
    }

    fun isAllowVisitAlbum(): Boolean {
        return if (commonmmkv.containsKey("isAllowVisitAlbum")) commonmmkv.decodeBool("isAllowVisitAlbum") else false
    }

    fun setHasShowNotifyGrant(hasShow: Boolean) {
        commonmmkv.encode("hasShowNotifyGrant", hasShow)
    }

    fun hasShowNotifyGrant(): Boolean {
        return commonmmkv.decodeBool("hasShowNotifyGrant")
    }

    fun setHasShowNotifyGrantBox(hasShow: Boolean) {
        commonmmkv.encode("hasShowNotifyGrantBox", hasShow)
    }

    fun hasShowNotifyGrantBox(): Boolean {
        return commonmmkv.decodeBool("hasShowNotifyGrantBox")
    }

    /**
     * A null from decodeString collapses to "", so callers cannot tell a stored empty string from
     * a missing key.
     */
    fun getTask(): String {
        return usermmkv.decodeString("task", "") ?: ""
    }

    fun setTask(str: String) {
        usermmkv.encode("task", str)
    }

    fun getIncentiveLog(): Long {
        return commonmmkv.decodeLong("IncentiveLog", 0L)
    }

    fun setIncentiveLog(time: Long) {
        commonmmkv.encode("IncentiveLog", time)
    }

    fun getRateLog(): String {
        return usermmkv.decodeString("RateAppDialog", "") ?: ""
    }

    fun setRateLog(version: String) {
        usermmkv.encode("RateAppDialog", version)
    }

    /**
     * Returns "" rather than null when no version was ever marked.
     */
    fun getUpgradeVersionMark(): String? {
        if (!commonmmkv.containsKey("upgradeVersion")) return ""
        return commonmmkv.decodeString("upgradeVersion")
    }

    fun markUpgradeVersion(version: String) {
        commonmmkv.encode("upgradeVersion", version)
    }

    /**
     * The version string itself is the key in the common store and holds true once marked; an
     * unmarked version reads false.
     */
    fun getUpgradeVersionMarkHome(version: String): Boolean {
        if (!commonmmkv.containsKey(version)) return false
        return commonmmkv.decodeBool(version)
    }

    fun markUpgradeVersionHome(version: String) {
        commonmmkv.encode(version, true)
    }

    private val TAG_CONFIGLIST_DATA = "ConfigListData"

    /**
     * Gives null both when nothing is cached and when the stored JSON fails to parse.
     */
    fun getCBSCustomData(): UpdateEntity? {
        return if (commonmmkv.containsKey("CBSCustomData")) {
            try {
                Gson().fromJson(commonmmkv.decodeString("CBSCustomData"), UpdateEntity::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    fun setCBSCustomData(data: UpdateEntity) {
        commonmmkv.encode("CBSCustomData", Gson().toJson(data).toString())
    }

    fun setPersonalized(individuation: Int) {
        usermmkv.encode("individuation", individuation)
    }

    fun getPersonalized(): Int {
        // Logged out always gives 1, whatever is stored; logged in with nothing stored gives
        // MMKV's int default of 0.
        return if (account.isLogin) usermmkv.decodeInt("individuation") else 1
    }

    fun getFirstLaunchTime(): Long {
        // Only isFirstLaunch writes this value, so it reads 0 until that method has run once.
        return usermmkv.decodeLong("first_launch_time", 0)
    }

    fun setMessageBoxNumber(number: Int) {
        usermmkv.encode("key_message_box_number", number)
    }

    fun getMessageBoxNumber(): Int {
        return usermmkv.decodeInt("key_message_box_number", 0)
    }

    fun setHomePromptType(type: Int) {
        usermmkv.encode("key_home_media_build_type", type)
    }

    fun getHomePromptType(): Int {
        return usermmkv.decodeInt("key_home_media_build_type", 1)
    }

    fun setJPushBadgeNumber(number: Int) {
        usermmkv.encode("key_jpush_badge_number", number)
    }

    fun getJPushBadgeNumber(): Int {
        return usermmkv.decodeInt("key_jpush_badge_number", 0)
    }

    /**
     * 模版ai传参
     */
    fun getInspirationCommonParam(taskId: String): String {
        // The task id prefixes the key, so each task keeps its own parameter string, e.g. task
        // "t1" uses "t1_inspiration_common_param".
        return usermmkv.decodeString("${taskId}_inspiration_common_param", "") ?: ""
    }

    fun setInspirationCommonParam(taskId: String, str: String) {
        usermmkv.encode("${taskId}_inspiration_common_param", str)
    }

    fun setPrivacyAgree(agree: Boolean) {
        commonmmkv.encode("privacy", agree)
    }

    fun getPrivacyAgree(): Boolean {
        // When the build flag is set, this returns true without reading the store.
        if (BuildFlags.autoAgreePrivacy) {
            return true
        } else {
            return if (commonmmkv.containsKey("privacy")) {
                commonmmkv.decodeBool("privacy")
            } else {
                false
            }
        }
    }

    fun getScoringGuideLog(): Long {
        // The last few timestamps and choices are stored per account through userId(), and each
        // defaults to 0 or null for an account that has none.
        return usermmkv.decodeLong("ScoringGuide_${userId()}", 0L)
    }

    fun seScoringGuideLog(time: Long) {
        usermmkv.encode("ScoringGuide_" + userId(), time)
    }

    fun getTaskShareGifLog(): Long {
        return usermmkv.decodeLong("TaskShareGifLog_${userId()}", 0L)
    }

    fun setTaskShareGifLog(time: Long) {
        usermmkv.encode("TaskShareGifLog_" + userId(), time)
    }

    fun setSelectUpscaleRatio(upscaleRatio: String) {
        usermmkv.encode("SelectUpscaleRatio_" + userId(), upscaleRatio)
    }

    fun getSelectUpscaleRatio(): String? {
        return usermmkv.decodeString("SelectUpscaleRatio_" + userId())
    }

    fun setCreativeEffectUseAudio(useAudio: Boolean) {
        usermmkv.encode("creativeEffectUseAudio_" + userId(), useAudio)
    }

    fun isCreativeEffectUseAudio(): Boolean {
        return usermmkv.decodeBool("creativeEffectUseAudio_" + userId(), true)
    }

    fun setToneListData(toneList: String) {
        // Tone keys take the uid from the stored login record, which Gson decodes on every call,
        // and they live in their own store; uid 7 gives "7_tone_list".
        userToneDataMMKV.encode("${getLoginInfo().uid}" + "_tone_list", toneList)
    }

    fun getToneListData() = userToneDataMMKV.decodeString("${getLoginInfo().uid}" + "_tone_list")
    fun setLastCreatedToneInfo(createdTone: String) {
        userToneDataMMKV.encode("${getLoginInfo().uid}"  + "_createdTone", createdTone)
    }

    fun getLastCreatedToneInfo() = userToneDataMMKV.decodeString("${getLoginInfo().uid}" + "_createdTone")

    fun setTextToImageMode(version: String?) {
        usermmkv.encode("textToImageMode_" + userId(), version)
    }

    fun getTextToImageMode() = usermmkv.decodeString("textToImageMode_" + userId())

    fun setShowImage2VideoGuide(isFirstShow: Boolean) {
        usermmkv.encode("is_first_show_image2Video_guide", isFirstShow)
    }

    fun isFirstShowImage2VideoGuide(): Boolean {
        // Defaults to true, so the guide counts as unseen until a setter stores false.
        return usermmkv.decodeBool("is_first_show_image2Video_guide", true)
    }

    fun setShowRefer2VideoGuide(isFirstShow: Boolean) {
        usermmkv.encode("is_first_show_refer2Video_guide", isFirstShow)
    }

    fun isFirstShowRefer2VideoGuide(): Boolean {
        return usermmkv.decodeBool("is_first_show_refer2Video_guide", true)
    }

    /**
     * The flag can only be set to true here; nothing in this object sets it back.
     */
    fun setLimitCreateTriggerPurchase() {
        usermmkv.encode("limitCreateTriggerPurchase", true)
    }

    fun isLimitCreateTriggerPurchase(): Boolean {
        return usermmkv.decodeBool("limitCreateTriggerPurchase", false)
    }

    fun isFirstLaunch(): Boolean {
        // This read also writes: the first call returns true and stores false along with the
        // launch time, and every later call returns false. The key is not per account.
        val isFirstLaunch = usermmkv.decodeBool("is_first_launch", true)
        if (isFirstLaunch) {
            usermmkv.encode("is_first_launch", false)
            usermmkv.encode("first_launch_time", System.currentTimeMillis())
        }
        return isFirstLaunch
    }

    fun isFirstComeVideoGenerate(): Boolean {
        // The same read-and-flip applies per account, so each uid sees true once. It also records
        // the time that getFirstComeVideoGenerateTime returns.
        val isFirstComeVideoGenerate = usermmkv.decodeBool("is_first_come_video_generate_${userId()}", true)
        if (isFirstComeVideoGenerate) {
            usermmkv.encode("is_first_come_video_generate_${userId()}", false)
            usermmkv.encode("is_first_come_video_generate_time_${userId()}", System.currentTimeMillis())
        }
        return isFirstComeVideoGenerate
    }

    fun getFirstComeVideoGenerateTime(): Long {
        return usermmkv.decodeLong("is_first_come_video_generate_time_${userId()}", 0)
    }

    fun isFirstComeTextToAudio(): Boolean {
        // This flip is device-wide, unlike the video one above.
        val isFirstComeTextToAudio = usermmkv.decodeBool("is_first_come_text_to_audio", true)
        if (isFirstComeTextToAudio) {
            usermmkv.encode("is_first_come_text_to_audio", false)
        }
        return isFirstComeTextToAudio
    }

    fun getConfigByKey(key: String, wsid: Long? = null, lang: String = LanguageInstance.configLang()): String? {
        // 如果是获取 wsid 相关的，就需要带上 id
        val codeKey = wsid?.let { "config_" + key + "_" + wsid.toString() + "_" + lang } ?: ("config_" + key + "_" + lang)
        return if (commonmmkv.containsKey(codeKey)) {
            // 有缓存时，需要检查过期时间
            val timeKey = codeKey + "_time"
            // An entry with no "_time" sibling never expires. An expired entry returns null but
            // stays stored until it is overwritten.
            if (commonmmkv.containsKey(timeKey) && System.currentTimeMillis() > commonmmkv.decodeLong(timeKey, 0)) {
                // 设置到期时间， 且超过到期时间，返回 null 表示缓存无效
                return null
            } else {
                commonmmkv.decodeString(codeKey)
            }
        } else null
    }

    inline fun <reified T : Any> setAbTestResult(key: String, value: T) {
        // Only Int, Boolean, Long, Float and Double are written; any other T matches no branch and
        // nothing is stored. reified makes T::class usable here.
        when (T::class) {
            Int::class -> commonmmkv.encode(key, value as Int)
            Boolean::class -> {
                commonmmkv.encode(key, value as Boolean)
            }
            Long::class -> commonmmkv.encode(key, value as Long)
            Float::class -> commonmmkv.encode(key, value as Float)
            Double::class -> commonmmkv.encode(key, value as Double)
        }
    }

    inline fun <reified T : Any> getAbTestResult(key: String, defaultValue: T? = null): T? {
        // An absent key returns defaultValue. A present key with an unsupported T returns null,
        // and the cast to T? then passes.
        if (!commonmmkv.containsKey(key)) return defaultValue
        val result = when (T::class) {
            Int::class -> commonmmkv.decodeInt(key)
            Boolean::class -> commonmmkv.decodeBool(key)
            Long::class -> commonmmkv.decodeLong(key)
            Float::class -> commonmmkv.decodeFloat(key)
            Double::class -> commonmmkv.decodeDouble(key)
            else -> null
        }
        return result as T?
    }

    fun setConfigByKey(
        key: String,
        wsid: Long? = null,
        // 到期时间，单位毫秒
        validTime: Long? = null,
        lang: String = LanguageInstance.configLang(),
        data: String
    ) {
        // The key format must match getConfigByKey, or later reads miss the entry.
        val codeKey = wsid?.let { "config_" + key + "_" + wsid.toString() + "_" + lang } ?: "config_" + key + "_" + lang
        try {
            // Failures are printed and swallowed, so the expiry step below still runs even if the
            // data write threw.
            commonmmkv.encode(codeKey, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置到期时间，单位：毫秒
        validTime?.let { time ->
            if (time != 0L) {
                val timeKey = "${codeKey}_time"
                try {
                    commonmmkv.encode(timeKey, System.currentTimeMillis() + time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getRedBookClickId(): String {
        // A missing click id reads as "" rather than null, and the key is not per account.
        return usermmkv.decodeString("redBookClickId", "") ?: ""
    }

    fun setRedBookClickId(clickId: String) {
        usermmkv.encode("redBookClickId", clickId)
    }

}
