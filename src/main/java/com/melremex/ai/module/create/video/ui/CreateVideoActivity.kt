/*
 * Runs the video-creation screen opened through the ARouter path below. initView gets the
 * activity-scoped GenerateVideoViewModel and hands it the optional JSON configs, the injected
 * track entry and a tab position from the intent extras. dispatchTouchEvent hides the soft
 * keyboard when a tap lands outside the focused EditText. onBackPressed reads two view model flags
 * to decide whether to ask before leaving, and closeModal shows that prompt. viewModel is lateinit
 * and is set only in initView, so the back and dialog paths need initView to have run first.
 */
package com.melremex.ai.module.create.video.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.Refer2VideoConfig
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.create.video.databinding.ActivityCreateVideoBinding
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.res.R

@Route(path = "/module_create_video/create_video_activity")
class CreateVideoActivity : BaseActivity() {


    /**
     * Set by CreateVideoActivity$$ARouter$$Autowired from the Serializable extra "ARG_ENTRY"; it
     * stays null when that extra is absent.
     */
    @JvmField
    @Autowired(name = "ARG_ENTRY")
    public var trackEntity: FunctionTrackEntry? = null

    // The provider is registered with the base activity and also backs the binding delegate
    private val binding by ViewBindingProvider(ActivityCreateVideoBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GenerateVideoViewModel



    /**
     * The event is always passed to super, so the tap that hides the keyboard still reaches the
     * view under it. Example: the EditText is visible at (0,100)-(1080,300) and a tap lands at raw
     * (540,500); that point is outside, so the keyboard closes and focus clears.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.apply {
                if (this is EditText) {
                    val outRect = Rect()
                    // The global visible rect is in screen coordinates, which match rawX and rawY;
                    // the float raw values are truncated by toInt.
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
     * Confirming resets the flag that onBackPressed checks and then finishes; cancelling only
     * closes the dialog and keeps the activity.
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
            viewModel.setQuiteActivityToast(false)
            finish()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()


    }

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.backgroundSheet)
        // Taken from this activity's ViewModelProvider, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[GenerateVideoViewModel::class.java]

        val bundle = intent.extras
        bundle?.let {
            val str = StringBuilder()
            val keys = it.keySet()
            keys.forEach {  key->
                str.append("$key = ${it.get(key)}\n")
            }

        }

        // Each route key is optional and handled on its own, so any mix of present keys is applied
        // and missing ones leave the view model untouched. Malformed JSON makes fromJson throw,
        // and nothing here catches it.
        intent.extras?.let { bundle ->
            bundle.getString(VideoGenerateRouteKey.IMAGE2VIDEO.key)?.let { json ->
                val config = Gson().fromJson(json, Image2VideoConfig::class.java)
                viewModel.setImage2VideoConfig(config)
            }

            bundle.getString(VideoGenerateRouteKey.TEXT2VIDEO.key)?.let { json ->
                val config = Gson().fromJson(json, Text2VideoConfig::class.java)
                viewModel.setText2VideoConfig(config)
            }
            bundle.getString(VideoGenerateRouteKey.REFER2VIDEO.key)?.let { json ->
                val config = Gson().fromJson(json, Refer2VideoConfig::class.java)
                viewModel.setRefer2VideoConfig(config)
            }

            // Forwarded only when the injected entry is non-null.
            trackEntity?.let {
                viewModel.setTrackRouteData(it)
            }

            //文生视频 图生视频 选中的position
            val position= bundle.getInt("position",-1)
            if(position >= 0){
                viewModel.setTabBarSelectedPosition(position)
            }

        }

    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // The dialog appears only when quiteActivityToast is true and editModelFirstEntry is
        // false; in every other case the normal back behaviour runs.
        if(viewModel.quiteActivityToast && !viewModel.editModelFirstEntry){
            closeModal()
            return
        }
        super.onBackPressed()
    }
}
