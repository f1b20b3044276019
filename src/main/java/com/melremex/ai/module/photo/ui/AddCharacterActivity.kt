package com.melremex.ai.module.photo.ui

import android.os.SystemClock
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.photo.databinding.ActivityAddCharacterBinding
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel

/**
 * Keeps a recognized character image in the library under the name typed here: a new character,
 * or (with ARG_ID) a rename of one. The image is the local file (ARG_PATH) when there is one, else
 * the uploaded file (ARG_FILE_ID). Answers RESULT_OK once the library has it.
 */
class AddCharacterActivity : BaseActivity() {
    private val binding: ActivityAddCharacterBinding by ViewBindingProvider(ActivityAddCharacterBinding::class.java)
        .also { setViewProvider(it) }
    private val viewModel by viewModels<CreatePhotoViewModel>()

    override fun initView() {
        super.initView()
        val fileId = intent.getStringExtra("ARG_FILE_ID").orEmpty()
        val path = intent.getStringExtra("ARG_PATH")
        Glide.with(this).load(if (path.isNullOrEmpty()) CloudStorageUrl(fileId) else path).into(binding.ivCharacter)
        binding.etCharacterName.setText(intent.getStringExtra("ARG_NAME"))
        binding.ivBack.onLightClickListener { finish() }
        binding.btnSave.onLightClickListener {
            val name = binding.etCharacterName.text?.toString()?.trim().orEmpty()
            if (name.isEmpty() || fileId.isEmpty()) return@onLightClickListener
            showLoading()
            val actorId = intent.getStringExtra("ARG_ID")
            if (actorId.isNullOrEmpty()) {
                viewModel.addCharacter(name, fileId, intent.getIntExtra("ARG_QUANTITY", 1),
                    intent.getLongExtra("ARG_TIME", SystemClock.elapsedRealtime()))
            } else {
                viewModel.updateCharacter(actorId, name, fileId)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.characterActionLiveData.observe(this) {
            hideLoading()
            if (it.isSuccessful()) {
                setResult(RESULT_OK)
                finish()
            } else {
                showToast(it.error?.message)
            }
        }
    }
}
