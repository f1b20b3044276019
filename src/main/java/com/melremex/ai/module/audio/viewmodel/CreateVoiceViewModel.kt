/*
 * Holds the state of the text-to-speech and voice-cloning screens, shared through the activity.
 * The voice list is the user's clones followed by the product's preset voices, with the rates
 * saved for each voice matched by voice id. Unfinished clones are polled once a second until they
 * finish or fail. Create, upload and delete work runs in viewModelScope and reports through
 * LiveData. HTTP errors from the create and clone calls first go to the rights manager with a pay
 * code, and only reach codeError if it does not handle them.
 */
package com.melremex.ai.module.audio.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.audio.api.CreateMusicAudioApi
import com.melremex.ai.module.audio.entity.CheckTextLanguageBody
import com.melremex.ai.module.audio.entity.CloneLanguage
import com.melremex.ai.module.audio.entity.CloneVoiceBody
import com.melremex.ai.module.audio.entity.CloneVoiceDetailsEntity
import com.melremex.ai.module.audio.entity.TextToVoiceBody
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.track.TrackDataBody
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.driver.CloudNameHelper
import com.melremex.ai.module.common.driver.PREFIX
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.TaskService
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.delay
import java.io.File

/**
 * Text to speech and voice cloning: the voices (preset ones and the user's clones), the chosen voice's
 * rates, the text and its language check, credits, and the create and clone calls.
 */
class CreateVoiceViewModel : ViewModel() {
    /**
     * A single Retrofit service is used for every call in this class.
     */
    private val api = RetrofitClient.create(CreateMusicAudioApi::class.java)

    /** The one player of the screen: voice samples and the clone recording. */
    val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(getApp()).build() }

    var trackEntity: FunctionTrackEntry? = null
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null
    var pageSartTime: Long = 0
    /**
     * createTextToVoice does nothing while this is null.
     */
    var selectTonesEntity: TonesEntity? = null

    /**
     * A stack of titles: addTitle pushes one and shows it; removeTitle pops one and shows the one
     * below it, or null once the stack is empty.
     */
    private val titles = ArrayDeque<String>()
    private val _title = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?> get() = _title

    private val _voiceContent = MutableLiveData<String>()
    val voiceContentLiveData: LiveData<String> get() = _voiceContent

    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> get() = _codeError

    private val _loadDataError = MutableLiveData(false)
    val loadDataErrorLiveData: LiveData<Boolean> get() = _loadDataError
    private val _loadingToneList = MutableLiveData(false)
    val loadingToneListLiveData: LiveData<Boolean> get() = _loadingToneList
    private val _tonesList = MutableLiveData<List<TonesEntity>?>()
    val tonesListLiveData: LiveData<List<TonesEntity>?> get() = _tonesList

    private val _credits = MutableLiveData<ConsumePointsResult>()
    val textToVoiceConsumeCreditsLiveData: LiveData<ConsumePointsResult> get() = _credits

    private val _ttsCreateLoading = MutableLiveData<Boolean>()
    val ttsCreateLoadingLiveData: LiveData<Boolean> get() = _ttsCreateLoading
    private val _createState = MutableLiveData<Boolean>()
    val createTextToVoiceStateLiveData: LiveData<Boolean> get() = _createState

    private val _ttsLanguageCode = MutableLiveData<String>()
    val ttsLanguageCodeLiveData: LiveData<String> get() = _ttsLanguageCode
    private val _cloneTTSLanguageCodes = MutableLiveData<List<String>>()
    val cloneTTSLanguageCodeListLiveData: LiveData<List<String>> get() = _cloneTTSLanguageCodes

    private val _deleteLoadingFlag = MutableLiveData<Boolean>()
    val deleteLoadingFlagLiveData: LiveData<Boolean> get() = _deleteLoadingFlag
    private val _cloneToneSuccessPosition = MutableLiveData(-1)
    /**
     * −1 means no clone has finished yet; otherwise it is the list index of the clone that last
     * reached status 3 or 4.
     */
    val cloneToneSuccessPositionLiveData: LiveData<Int?> get() = _cloneToneSuccessPosition

    private val _cloneLanguages = MutableLiveData<List<CloneLanguage>?>()
    val cloneLanguageCodeListLiveData: LiveData<List<CloneLanguage>?> get() = _cloneLanguages
    private val _cloneTexts = MutableLiveData<List<String>?>()
    val voiceCloneTextLiveData: LiveData<List<String>?> get() = _cloneTexts
    private val _cloneTextLoading = MutableLiveData(false)
    val cloneTextLoadingLiveData: LiveData<Boolean> get() = _cloneTextLoading
    /**
     * Holds a View visibility constant, not a boolean.
     */
    private val _loadCloneDataError = MutableLiveData(View.GONE)
    val loadCloneDataErrorLiveData: LiveData<Int> get() = _loadCloneDataError
    private val _uploadLoadingFlag = MutableLiveData<Boolean>()
    val uploadLoadingFlagLiveData: LiveData<Boolean> get() = _uploadLoadingFlag
    private val _cloneVoiceDetails = MutableLiveData<CloneVoiceDetailsEntity?>()
    val cloneVoiceDetailsLiveData: LiveData<CloneVoiceDetailsEntity?> get() = _cloneVoiceDetails

    /** The rates each voice was last used with, as kept for the user. */
    private var savedTones: List<TonesEntity> = emptyList()

    fun addTitle(title: String) {
        titles.addLast(title)
        _title.value = title
    }

    fun removeTitle() {
        titles.removeLastOrNull()
        _title.value = titles.lastOrNull()
    }

    fun setVoiceContent(text: String) {
        _voiceContent.value = text
    }

    /** The pitch the server takes for a key step (0..10, 5 the voice's own): -500..500. */
    fun keyToServerParam(key: Int): Int = (key - 5) * 100

    /** The speech rate for a speed step (0..4, 2 normal): 0.5 to 1.5. */
    fun mapVoiceSpeedToRange(speed: Int): Float = 0.5f + speed * 0.25f

    /** The position of the voice to start with: the edited task's, else the last one used, else the first. */
    fun isSelectedVoiceIdPos(): Int {
        // A list that is not loaded yet gives position 0.
        val list = _tonesList.value ?: return 0
        val voiceId = editAudioConfigEntity?.voiceId
            ?: MMKVManger.getLastCreatedToneInfo()?.let { runCatching { Gson().fromJson(it, TonesEntity::class.java)?.voiceId }.getOrNull() }
        // A voice id that is not in the list gives −1, which is raised to 0.
        return list.indexOfFirst { it.voiceId == voiceId }.coerceAtLeast(0)
    }

    fun calculateCredits() {
        viewModelScope.launchSafely {
            val memberService by memberService()
            // Uses the current text, or an empty string when none has been set.
            _credits.value = memberService.calculateCredits("melremex_text_to_speech", mapOf("text" to (_voiceContent.value ?: "")))
        }
    }

    /** Asks the server which language the text is in; the one that makes up most of it is posted. */
    fun checkLanguageByText(text: String) {
        viewModelScope.launchSafely {
            val found = api.checkLanguageByText(CheckTextLanguageBody(text))
            // For example, en at 0.7 and fr at 0.3 posts "en"; an empty answer posts an empty
            // string.
            _ttsLanguageCode.value = found.maxByOrNull { it.ratio }?.langCode ?: ""
        }.invokeOnCompletion { postError(it) }
    }

    /** Keeps the user's saved voice rates, to be laid over the voices when they load. */
    fun loadTonesListEntity() {
        // Missing or unreadable saved data leaves an empty list, so the voices keep their
        // defaults.
        savedTones = MMKVManger.getToneListData()?.let {
            runCatching { Gson().fromJson<List<TonesEntity>>(it, object : TypeToken<List<TonesEntity>>() {}.type) }.getOrNull()
        } ?: emptyList()
    }

    /** The preset voices, one entry per voice, after the user's clones. */
    fun getVoiceList() = loadVoices { it }

    /** The preset voices with their language versions (for the language check), after the user's clones. */
    fun getUSVoiceList() {
        loadTonesListEntity()
        loadVoices { voices ->
            voices.groupBy { it.name }.values.map { versions ->
                with(versions.first()) { TonesEntity(audioUrl, name, thumbnailUrl, type, voiceId, voiceCode, tplId, langCode) }
                    .also { it.enUSTonesEntityList = versions }
            }
        }
    }

    private fun loadVoices(shape: (List<TonesEntity>) -> List<TonesEntity>) {
        viewModelScope.launchSafely {
            _loadingToneList.value = true
            _loadDataError.value = false
            // Each preset is given its defaults first, then matched by voice id against the saved
            // rates, which are passed to copy.
            val presets = shape(api.getVoiceList(LanguageInstance.productId().toString()).list.orEmpty()).map { tone ->
                tone.initDefaults().also { initialised ->
                    savedTones.firstOrNull { it.voiceId == tone.voiceId }?.let {
                        initialised.copy(it.toneSpeed, it.toneKey, it.toneVolume, it.toneEmotion)
                    }
                }
            }
            // A failure of the clone list alone yields no clones instead of failing the whole
            // load.
            val clones = runCatching { api.getCloneToneList().data.orEmpty() }.getOrDefault(emptyList()).map { cloneTone(it) }
            _tonesList.value = clones + presets
            _loadingToneList.value = false
            // Polling starts only after the list is posted, because followClone looks up its entry
            // in the posted list by task id.
            clones.filter { it.taskStatus != 3 && it.taskStatus != 4 }.forEach { followClone(it.taskId) }
        }.invokeOnCompletion {
            // Reached only when the preset call or something else in the block throws.
            if (it != null) {
                _loadingToneList.value = false
                _loadDataError.value = true
            }
        }
    }

    /**
     * A clone's trial file serves as the audio URL and its clone file id as the voice id; taskType
     * 2 marks it as a clone, and the dialog uses that to hide the pitch slider.
     */
    private fun cloneTone(details: CloneVoiceDetailsEntity) =
        TonesEntity(details.voiceTrialFileId, details.name, "", "clone", details.voiceCloneFileId, langCode = details.langCode).initDefaults().apply {
            taskType = 2
            taskStatus = details.taskStatus
            taskId = details.taskId
            fileId = details.voiceTrialFileId
        }

    /** The languages a cloned voice may speak, for the language check of a clone. */
    fun loadCloneTTSLanguageCodeList() {
        viewModelScope.launchSafely {
            _cloneTTSLanguageCodes.value = cloneLanguages().map { it.langCode }
        }
    }

    /** The languages a voice can be cloned in. */
    fun loadCloneLanguageList() {
        viewModelScope.launchSafely {
            _cloneLanguages.value = cloneLanguages()
        }
    }

    /**
     * A null parse result becomes an empty list.
     */
    private suspend fun cloneLanguages(): List<CloneLanguage> =
        Gson().fromJson(loadConfig("tmai_voice_clone_language"), object : TypeToken<List<CloneLanguage>>() {}.type) ?: emptyList()

    /** The texts to read for a clone in [lang]. */
    fun loadCloneTextList(lang: String = LanguageInstance.configLang()) {
        viewModelScope.launchSafely {
            _cloneTextLoading.value = true
            _loadCloneDataError.value = View.GONE
            // The language is lower-cased for the config lookup.
            _cloneTexts.value = Gson().fromJson(loadConfig("tmai_voice_clone_text", lang = lang.lowercase()), object : TypeToken<List<String>>() {}.type)
            _cloneTextLoading.value = false
        }.invokeOnCompletion {
            if (it != null) {
                _cloneTextLoading.value = false
                _loadCloneDataError.value = View.VISIBLE
            }
        }
    }

    /**
     * Speaks the text with [existLanguageTone] (the chosen voice's version in the text's language) or the
     * chosen voice, at its rates; the new task is followed by the task service.
     */
    fun createTextToVoice(emotions: Array<String>, existLanguageTone: TonesEntity?, trackDataBody: TrackDataBody) {
        // Quits before any loading state changes when no voice is chosen.
        val chosen = selectTonesEntity ?: return
        // The voice id and language come from the language version, but the rates always come from
        // the chosen voice.
        val tone = existLanguageTone ?: chosen
        viewModelScope.launchSafely {
            _ttsCreateLoading.value = true
            account.ensureSpaceIdNotEmpty()
            val body = TextToVoiceBody(
                emotionChoice = emotions.getOrElse(chosen.toneEmotion) { emotions.first() },
                keyAdjustment = keyToServerParam(chosen.toneKey),
                loudnessAdjustment = chosen.toneVolume,
                speedAdjustment = mapVoiceSpeedToRange(chosen.toneSpeed),
                text = _voiceContent.value.orEmpty(),
                voiceId = tone.voiceId,
                taskType = chosen.taskType,
                trackData = trackDataBody.getTrackDataJson(),
                langCode = tone.langCode,
            )
            val taskId = api.createTextToVoice(body).taskId
            _ttsCreateLoading.value = false
            // An empty task id posts no success and registers no task.
            if (!taskId.isNullOrEmpty()) {
                (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(taskId, 3)
                _createState.value = true
            }
        }.invokeOnCompletion {
            // Runs on success and failure alike, so the loading flag always clears; passing the
            // pay code lets the rights manager handle the error first.
            _ttsCreateLoading.value = false
            postError(it, "melremex_audio_text2speech_android")
        }
    }

    /** Uploads the recording at [path] and clones a voice from it, then reads the new clone's state. */
    fun uploadCloneMyRecord(path: String, langCode: String? = null, text: String? = null, name: String? = null) {
        viewModelScope.launchSafely {
            _uploadLoadingFlag.value = true
            account.ensureSpaceIdNotEmpty()
            val file = File(path)
            // The file is uploaded under a name with the audio-record prefix, and the returned
            // cloud file id goes into the clone body.
            val fileId = CloudHelper.upload(path, CloudHelper.Type.Upload, CloudNameHelper.addPrefix(file.name, PREFIX.AUDIO_RECORD)).file_id
            val taskId = api.cloneVoice(CloneVoiceBody(fileId, langCode, text, name)).taskId.orEmpty()
            // Reads the details once and does not poll; following the clone starts only when
            // addCloneTone is called.
            _cloneVoiceDetails.value = api.getCloneVoiceDetails(taskId)
            _uploadLoadingFlag.value = false
        }.invokeOnCompletion {
            _uploadLoadingFlag.value = false
            postError(it, "melremex_audio_text2speech_clone_android")
        }
    }

    /** Puts a clone being made first in the list and follows it until it is done or failed. */
    fun addCloneTone(entity: TonesEntity) {
        // Prepended, so the new clone appears ahead of the existing clones and the presets.
        _tonesList.value = listOf(entity) + _tonesList.value.orEmpty()
        followClone(entity.taskId)
    }

    private fun followClone(taskId: String) {
        viewModelScope.launchSafely {
            while (true) {
                delay(1000)
                // Polls once a second. Each result is written into the matching entry in place,
                // but the list is posted again only when status 3 or 4 arrives.
                val details = api.getCloneVoiceDetails(taskId)
                val list = _tonesList.value.orEmpty()
                val index = list.indexOfFirst { it.taskId == taskId }
                // Ends the loop once the clone's entry has left the list, for example after
                // removeCloneTone.
                if (index < 0) return@launchSafely
                list[index].apply {
                    taskStatus = details.taskStatus
                    voiceId = details.voiceCloneFileId
                    audioUrl = details.voiceTrialFileId
                    fileId = details.voiceTrialFileId
                    if (details.name.isNotEmpty()) name = details.name
                }
                if (details.taskStatus == 3 || details.taskStatus == 4) {
                    _tonesList.value = list
                    // Posted for both status 3 and status 4, so observers must check the entry's
                    // status themselves.
                    _cloneToneSuccessPosition.value = index
                    return@launchSafely
                }
            }
        }
    }

    fun removeCloneTone(entity: TonesEntity) {
        _tonesList.value = _tonesList.value.orEmpty() - entity
    }

    fun deleteCloneVoice(taskId: String) {
        viewModelScope.launchSafely {
            api.deleteCloneVoice(taskId)
            // Set to true only after the delete call returns; a failure sets it to false.
            _deleteLoadingFlag.value = true
        }.invokeOnCompletion { if (it != null) _deleteLoadingFlag.value = false }
    }

    fun clearCloneVoiceDetailsLiveData() {
        _cloneVoiceDetails.value = null
    }

    /**
     * Unlike clearCloneVoiceDetailsLiveData, this also clears the upload flag and the texts to
     * read.
     */
    fun resetCloneVoiceState() {
        _cloneVoiceDetails.value = null
        _uploadLoadingFlag.value = false
        _cloneTexts.value = null
    }

    private fun postError(error: Throwable?, payCode: String? = null) {
        // Success (a null error) and any exception other than CustomHttpException post nothing.
        if (error !is CustomHttpException) return
        // Without a pay code, every HTTP error goes straight to codeError.
        if (payCode == null || !RightsManager.handleError(error.code, PayTrackData(payCode))) {
            _codeError.value = ErrorData(error.code, error.message.toString())
        }
    }

    override fun onCleared() {
        exoPlayer.release()
    }
}
