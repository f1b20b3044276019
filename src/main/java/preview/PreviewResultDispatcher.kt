package preview

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Holds what to do with the answer of the preview a creation's button opened: the list that
 * launched the preview hands the result it receives to [getCallback].
 */
object PreviewResultDispatcher {
    private var callback: ActivityResultCallback<ActivityResult>? = null

    @JvmStatic
    fun setCallback(callback: ActivityResultCallback<ActivityResult>?) {
        this.callback = callback
    }

    @JvmStatic
    fun getCallback(): ActivityResultCallback<ActivityResult>? = callback
}
