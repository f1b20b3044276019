/*
 * Runs the video continuation screen opened through the ARouter path below. initView decodes two
 * JSON route extras and stores them as the ContinuationVideoViewModel's edit data and route track
 * data. dispatchTouchEvent hides the soft keyboard when a tap lands outside the focused EditText.
 * While the view model reports entered input and it is not the first entry into edit mode,
 * onBackPressed shows an exit confirmation. Confirming clears hasInputContent and finishes.
 */
package com.melremex.ai.module.create.video.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.VideoContinuationConfig
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.create.video.databinding.ActivityVideoContinuationBinding
import com.melremex.ai.module.create.video.vm.ContinuationVideoViewModel
import com.melremex.ai.module.res.R

@Route(path = "/module_create_video/video_continuation_activity")
class VideoContinuationActivity : BaseActivity(){

    // The provider is registered with the base activity and also backs the binding delegate
    private val binding by ViewBindingProvider(ActivityVideoContinuationBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * viewModels() creates the instance lazily on first access, scoped to this activity, and keeps
     * it across configuration changes.
     */
    private val viewModel : ContinuationVideoViewModel by viewModels()


    /**
     * On ACTION_DOWN, a touch whose raw screen point is outside the focused EditText's global
     * visible rect hides the keyboard and clears focus. The event is then always passed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.apply {
                if (this is EditText) {
                    val outRect = Rect()
                    this.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        //点击的不是Edit区域，隐藏键盘
                        val inputManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(windowToken, 0)
                        clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The cancel path only dismisses the dialog, so the user stays on the screen with their input
     * intact.
     */
    private fun closeModal() {
        val dialog = CommonDialog.create(
            this,
            getStr(R.string.confirm_exit),
            getStr(R.string.exit),
            getStr(R.string.cancel),
            getStr(R.string.exit_warning)
        )
        dialog.setOnYesClickListener {
            dialog.dismiss()
            // Resetting hasInputContent means the check in onBackPressed no longer opens the
            // dialog.
            viewModel.hasInputContent = false
            finish()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()





    }

    override fun initView() {
        super.initView()

        // Each extra is parsed with Gson and assigned straight to the view model, replacing
        // whatever that field held before.
        intent.extras?.let { bundle ->
            bundle.getString(VideoGenerateRouteKey.VIDEO_CONTINUE.key).let { json ->
                val config = Gson().fromJson(json, VideoContinuationConfig::class.java)
                viewModel.videoContinuationEditData = config
            }

            bundle.getString(VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key).let { json ->
                val config = Gson().fromJson(json, VideoGenerateRouteParamsTrackEntity::class.java)
                viewModel.routeTrackData = config
            }

        }

    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // The dialog is shown only when there is input and getEditModelFirstEntry() is false;
        // otherwise the default back handling closes the screen.
        if(viewModel.hasInputContent && !viewModel.getEditModelFirstEntry()){
            closeModal()
            return
        }
        super.onBackPressed()
    }
}
