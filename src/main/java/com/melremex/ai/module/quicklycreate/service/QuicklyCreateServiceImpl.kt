/*
 * Exposes quick-create generation to other modules as an ARouter service: each call asks a view
 * model owned by this instance to create a task and hands one result to the callback.
 * Text-to-video switches to image-to-video when the shared uploadImageList holds images, and
 * observeOnce forwards a single LiveData value and then detaches.
 */
package com.melremex.ai.module.quicklycreate.service

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.QuicklyCreateService
import com.melremex.ai.module.quicklycreate.ui.prompt as quicklyCreatePrompt
import com.melremex.ai.module.quicklycreate.ui.uploadImageList
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreatePhotoViewModel
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreateVideoViewModel

@Route(path = "/module_quickly_create/quickly_create_service")
class QuicklyCreateServiceImpl : QuicklyCreateService {

    //文生视频vm
    private val createVideoViewModel = QuicklyCreateVideoViewModel()

    //文生图vm
    private val createPhotoViewModel = QuicklyCreatePhotoViewModel()

    override fun textToImage(prompt: String, callback: (String) -> Unit) {
        createPhotoViewModel.let { viewModel ->
            // 监听任务接口返回结果
            viewModel.createTaskLiveData.observeOnce {
                callback(it ?: "")
            }
            // The observer is registered before the request starts, so a result posted by
            // creteTask cannot be missed; overlapping calls each receive the first value posted
            // after they registered.
            viewModel.creteTask(prompt)
        }
    }

    override fun textToVideo(prompt: String, callback: (String) -> Unit) {
        createVideoViewModel.let { viewModel ->
            // 监听任务接口返回结果
            viewModel.createTaskIdLiveData.observeOnce {
                callback(it!!)
            }
            //如果有参考图，则是图生视频
            if (uploadImageList.isNotEmpty()) {
                // The first and second uploaded images become the first and tail frames; with only
                // one image, tailImageUri is null.
                viewModel.imageToVideo(
                    firstImageUri = uploadImageList.getOrNull(0)?.fileId,
                    tailImageUri = uploadImageList.getOrNull(1)?.fileId,
                    // 使用快速创作页面当前的提示词
                    prompt = quicklyCreatePrompt,
                    source = "home"
                )
            } else {
                viewModel.textToVideo(
                    prompt = prompt,
                    source = "home"
                )
            }
        }
    }

    override fun init(context: Context?) {
    }

    /**
     * observeForever has no lifecycle owner, so removing the observer inside onChanged is the only
     * thing that detaches it. A value already held when observing starts is skipped, and the
     * observer is removed after the first value set afterwards.
     */
    fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
        var attached = false
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                if (!attached) return
                observer(value)
                removeObserver(this)
            }
        })
        // Set only after observeForever returns, because that call can deliver the value LiveData
        // already holds straight away; the flag turns that early delivery into a no-op.
        attached = true
    }
}
