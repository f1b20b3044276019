package com.melremex.ai.module.create.video.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ws.libs.utils.getDp

/** Spacing of the model list: 8dp before every model but the first. */
class ModelItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = 8.getDp()
        }
    }
}
