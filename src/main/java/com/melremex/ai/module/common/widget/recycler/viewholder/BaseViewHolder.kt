package com.melremex.ai.module.common.widget.recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Common base of the app's plain view holders. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
