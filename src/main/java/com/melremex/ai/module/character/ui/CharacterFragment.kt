/*
 * Shows the user's characters in a three-column grid and runs the flow for adding a new one. A
 * photo is picked and uploaded, a recognition task is started for it, and a successful task result
 * opens AddCharacterActivity. CreatePhotoViewModel supplies the list through charactersLiveData,
 * and any change in login state reloads it. The fields taskId, fileId and localFilePath carry
 * state from the upload callback to the task observer, which reacts only to the task whose id
 * matches. One activity-result launcher serves both the preview screen and the add screen.
 */
package com.melremex.ai.module.character.ui

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.character.databinding.FragmentCharacterBinding
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.character.ui.adapter.CharacterAdapter
import com.melremex.ai.module.photo.ui.AddCharacterActivity
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.widget.recycler.diver.GridItemDecoration
import java.util.concurrent.CancellationException

/**
 * 角色管理 <br></br>
 * Fragment to display and manage the list of characters in a grid layout. <br></br>
 * It also handles the click events on the character list and the upload of new characters. <br></br>
 */
class CharacterFragment : BaseFragment() {

    companion object {
        /**
         * Creates a new instance of the CharacterFragment.
         *
         * @return A new instance of fragment CharacterFragment.
         */
        @JvmStatic
        fun newInstance(): CharacterFragment {
            return CharacterFragment()
        }
    }

    /**
     * Scoped to this fragment, so the character list survives configuration changes but is not
     * shared with other screens.
     */
    private val viewModel by viewModels<CreatePhotoViewModel>()

    /**
     * Resolved through ARouter by path and cast with as?, so it is null when the route yields no
     * TaskService. Every use is null-safe, which means task results are then never observed and
     * loading is never hidden by a task.
     */
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) { ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService }

    private val viewBindingProvider = ViewBindingProvider(FragmentCharacterBinding::class.java)
    //region 定义ViewBinding对象
    private val binding: FragmentCharacterBinding by viewBindingProvider

    /**
     * Runs during construction, so the provider is handed to BaseFragment before any lifecycle
     * callback can read binding.
     */
    init {
        setViewProvider(viewBindingProvider)
    }
    //endregion

    private var isLogin: Boolean? = null

    /**
     * Registered as a field initializer because activity-result registration must happen before
     * the fragment is created. A returned ARG_ENTITY takes priority and skips the list refresh.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A returned entity is the character to use; otherwise apply a possible rename and refresh the list
            val character = (it.data?.getSerializableExtra("ARG_ENTITY") as? CharacterInfo)
            if (character != null) {
                pictureAssetService()?.onClickCharacter(requireActivity(), binding.root, 0, LocalMedia.create().apply {
                    customData = Gson().toJson(character, CharacterInfo::class.java)
                })
                return@registerForActivityResult
            }
            val name = it.data?.getStringExtra("ARG_NAME")
            val actorId = it.data?.getStringExtra("ARG_ID")
            // The local rename is applied only when both name and id are non-empty. The list is
            // refetched in every RESULT_OK case that reaches this point.
            if (!name.isNullOrEmpty()) {
                if (!actorId.isNullOrEmpty()) {
                    adapter.update(actorId, name)
                }
            }
            viewModel.getCharacters()
        }
    }
    /**
     * Lazy because requireContext() throws before attach; initView is the first access. The first
     * callback adds a character, and the second opens the preview for the given entity. The last
     * callback tracks type 1 as custom and every other type as preset, then forwards the item as
     * JSON.
     */
    private val adapter: CharacterAdapter by lazy {
        CharacterAdapter(requireContext(), {
            addCharacter()
        }, {
            launcher.launch(Intent(requireContext(), PreviewCharacterActivity::class.java).apply {
                putExtra("ARG_ENTITY", it)
            })
        }) {
            PhotoTrackManager.trackClickCharacter(
                when (it.type) {
                    1 -> "Custom Role"
                    else -> "Preset Role"
                }, it.actor_id
            )
            pictureAssetService()?.onClickCharacter(requireActivity(), binding.root, 0, LocalMedia.create().apply {
                customData = Gson().toJson(it, CharacterInfo::class.java)
            })
        }
    }

    /**
     * Set by the upload flow and cleared on cancel or on an upload without a file id. A cleared
     * taskId makes later task results fail the match in the observer.
     */
    private var taskId: String? = null
    private var localFilePath: String? = null
    private var fileId: String? = null
    /**
     * Nothing happens if the list has not loaded yet (null value). For example, a user_total of 20
     * or more shows the limit toast instead of uploading.
     */
    private fun addCharacter() {
        forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
            val list = viewModel.charactersLiveData.value
            if (list != null) {
                if (list.user_total >= 20) {
                    showToast(R.string.character_limit_20)
                } else {
                    uploadPhoto()
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The veil is removed only for a non-empty list. The second argument is total - user_total
        // + 20, so total 12 with user_total 2 gives 30, and an empty response gives 20.
        viewModel.charactersLiveData.observe(this) { response ->
            if (response != null && !response.list.isNullOrEmpty()) {
                binding.allCharacterVeilLayout.run {
                    root.visibility = View.GONE
                    veilLayout.unVeil()
                    veilLayout1.unVeil()
                    veilLayout2.unVeil()
                }
                adapter.submitList(response.list, response.total - response.user_total + 20)
            } else {
                adapter.submitList(emptyList(), 20)
            }
        }

        getAccount().isLoginLiveData.observe(this) { login ->
            if (login != isLogin) {
                isLogin = login
                // 登录状态变化后重新获取人物列表
                if (viewModel.charactersLiveData.value == null) {
                    // Placeholders are veiled only when nothing has loaded yet, so existing items
                    // stay visible during a reload after a login change.
                    binding.allCharacterVeilLayout.run {
                        root.visibility = View.VISIBLE
                        veilLayout.veil()
                        veilLayout1.veil()
                        veilLayout2.veil()
                    }
                }
                viewModel.getCharacters()
            }
        }

        // Only the first result is checked. A task that is neither successful nor failed leaves
        // the loading dialog open.
        taskService?.observeTaskResult (this) { result ->
            val task = result.firstOrNull() ?: return@observeTaskResult
            if (TextUtils.equals(task.taskId, taskId)) {
                when {
                    task.isSuccess -> {
                        hideLoading()
                        // A missing or non-numeric subject count becomes 0, which shows the
                        // single-character toast below instead of opening the add screen.
                        val num =
                            task.details?.taskInfos?.firstOrNull()?.subjectNum?.toIntOrNull()
                                ?: 0
                        // Copied to a local so the null check smart-casts it for the call below.
                        val id = fileId
                        if (id.isNullOrEmpty() || num <= 0) {
                            showToast(R.string.single_character_image)
                        } else {
                            addCharacter(id, num)
                        }
                    }

                    task.isFailed -> {
                        hideLoading()
                        showToast(R.string.single_character_image)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Three columns with 8dp horizontal and vertical spacing between cells.
        binding.rvCharacters.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvCharacters.adapter = adapter
        binding.rvCharacters.addItemDecoration(
            GridItemDecoration(8.dp, 8.dp, 0)
        )
    }

    /**
     * The parameter is a non-null String, so this guard only rejects an empty id. The activity
     * result comes back through the same launcher, which refreshes the list.
     */
    private fun addCharacter(fileId: String, subjectNum: Int) {
        if (fileId.isNullOrEmpty()) {
            return
        }
        launcher.launch(
            Intent(
                requireContext(),
                AddCharacterActivity::class.java
            ).apply {
                putExtra("ARG_PATH", localFilePath)
                putExtra("ARG_FILE_ID", fileId)
                putExtra("ARG_QUANTITY", subjectNum)
                putExtra("ARG_BOOL", true)
                putExtra("ARG_NAME", viewModel.getDefaultName(getString(R.string.unnamed_character)))
                putExtra("ARG_TIME", SystemClock.elapsedRealtime())
            })
    }

    private fun uploadPhoto() {
        // Returns silently when the host is not an AppCompatActivity. The helper's own loading is
        // turned off because the fragment shows a cancelable dialog in onStartUpload. Cancelling
        // it clears the shared state and cancels the upload job.
        val activity = requireActivity() as? AppCompatActivity ?: return
        CommonMediaUploadHelper(
            activity = activity,
            trackData = UploadTrackData("melremex_refer_to_video"),
            showLoading = false,
            delegate = Photo2VideoUploadDelegate(),
            onStartUpload = { _, job, jobId ->
                showLoading(getString(R.string.uploading_image), true, onCancelLoading = {
                    localFilePath = null
                    fileId = null
                    taskId = null
                    job?.cancel(CancellationException())
                }, cancelOnTouchOutside = false)
            },
            onUploadResult = { result ->
                if (result.isSuccessful) {
                    // On success, path and file id are stored first, because the task observer
                    // later reads them to open the add screen.
                    if (!result.fileId.isNullOrEmpty()) {
                        localFilePath = result.uploadFilePath
                        fileId = result.fileId
                        // The task id is stored even when err is set. In that case loading is
                        // hidden here, and the task observer never receives a matching success.
                        viewModel.imageRecognition(result.fileId!!, "4") { id, err ->
                            taskId = id
                            if (err != null) {
                                hideLoading()
                            } else {
                                setLoadingTitle(getString(R.string.recognizing_character))
                            }
                        }
                    } else {
                        // A successful upload without a file id resets all shared state so no
                        // stale task can match.
                        localFilePath = null
                        fileId = null
                        taskId = null
                        hideLoading()
                    }
                } else {
                    // Only non-compliant content gets a toast; other failures just close the
                    // loading dialog.
                    if (result.isNonCompliance) {
                        showToast(R.string.image_sensitive_content_error)
                    }
                    hideLoading()
                }
            }
        ).uploadMedia(
            options = PictureSelectOptions(
                // 200 MB
                maxSize = 209715200L,
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

}
