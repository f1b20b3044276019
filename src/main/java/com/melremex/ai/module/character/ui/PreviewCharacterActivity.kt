/*
 * Shows one character passed in the intent and offers three outcomes: confirm returns it
 * unchanged, save sends a rename to CreatePhotoViewModel, delete sends its removal. The rename and
 * delete wait behind the loading view until characterActionLiveData reports back; initObserve then
 * sets the result and closes, or shows the error and stays.
 */
package com.melremex.ai.module.character.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.CharacterDeleteAction
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.entity.CharacterUpdateAction
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel

/**
 * A character of the library (ARG_ENTITY): its picture and name. Using it answers RESULT_OK with the
 * character (ARG_ENTITY); a rename answers RESULT_OK with its id and new name (ARG_ID, ARG_NAME) once
 * the library has it; a delete answers RESULT_OK once it is gone.
 */
class PreviewCharacterActivity : BaseActivity() {
    private val viewModel by viewModels<CreatePhotoViewModel>()
    /**
     * Read on first use, in initView; a missing or differently typed extra fails the cast there.
     */
    private val character by lazy { intent.getSerializableExtra("ARG_ENTITY") as CharacterInfo }
    private val name by lazy { findViewById<EditText>(R.id.etCharacterName)!! }

    override fun initView() {
        super.initView()
        // The layout is set here, so the findViewById lookups below and the lazy name field must
        // come after it.
        setContentView(R.layout.activity_preview_character)
        Glide.with(this).load(CloudStorageUrl(character.file_id)).into(findViewById<ImageView>(R.id.ivCharacter)!!)
        name.setText(character.name)
        findViewById<ImageView>(R.id.ivBack)!!.onLightClickListener { finish() }
        findViewById<View>(R.id.btnConfirm)!!.onLightClickListener {
            setResult(RESULT_OK, Intent().putExtra("ARG_ENTITY", character))
            finish()
        }
        findViewById<View>(R.id.btnSave)!!.onLightClickListener {
            val newName = name.text.toString().trim()
            // A blank name or one equal to the current name sends nothing and keeps the screen
            // open.
            if (newName.isEmpty() || newName == character.name) return@onLightClickListener
            showLoading()
            viewModel.updateCharacter(character.actor_id, newName, character.file_id.orEmpty())
        }
        findViewById<View>(R.id.flDeleteCharacter)!!.onLightClickListener {
            showLoading()
            viewModel.deleteCharacter(listOf(character))
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.characterActionLiveData.observe(this) {
            hideLoading()
            // A failed action hides the loading view, shows the error text and leaves the screen
            // open for another try.
            if (!it.isSuccessful()) return@observe showToast(it.error?.message)
            // The returned name is read from the field again, which still holds what was saved;
            // other action types neither set a result nor close.
            when (it) {
                is CharacterUpdateAction -> setResult(RESULT_OK, Intent().putExtra("ARG_ID", it.actorId).putExtra("ARG_NAME", name.text.toString().trim()))
                is CharacterDeleteAction -> setResult(RESULT_OK)
                else -> return@observe
            }
            finish()
        }
    }
}
