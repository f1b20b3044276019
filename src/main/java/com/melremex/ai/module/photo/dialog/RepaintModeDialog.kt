/*
 * Shows the repaint modes in a vertical list. onCreateView inflates the layout, reads the scene
 * argument and launches a coroutine on the view lifecycle that awaits the loader and then sets an
 * adapter over the result. Each row shows a mode's title, description and cover, and the row whose
 * mode has a matching scene is checked. Tapping a row passes the mode and its position to the
 * listener and dismisses.
 */
package com.melremex.ai.module.photo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.entity.RepaintMode
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.photo.R

/**
 * The repaint modes of text redraw, loaded through [setOnLoadRepaintMode]; the one of the scene
 * in the ARG_TYPE argument is checked. Picking one hands it and its position to
 * [setOnRepaintModeChanged] and closes the list.
 */
class RepaintModeDialog : DialogFragment() {
    private var onRepaintModeChanged: ((RepaintMode, Int) -> Unit)? = null
    private var onLoadRepaintMode: (suspend () -> List<RepaintMode>?)? = null

    fun setOnRepaintModeChanged(listener: (RepaintMode, Int) -> Unit) {
        onRepaintModeChanged = listener
    }

    fun setOnLoadRepaintMode(loader: suspend () -> List<RepaintMode>?) {
        onLoadRepaintMode = loader
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_repaint_mode, container, false)
        // Defaults to 1 when the key is absent; scene is null only when the dialog has no
        // arguments at all.
        val scene = arguments?.getInt("ARG_TYPE", 1)
        val rvModeTypes = root.findViewById<RecyclerView>(R.id.rvModeTypes)!!
        rvModeTypes.layoutManager = LinearLayoutManager(requireContext())
        root.findViewById<View>(R.id.ivClose)!!.setOnClickListener { dismiss() }
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // The list shows nothing until the loader returns, and with no loader or a null result
            // it stays empty. The adapter is created after the load and captures that list, so its
            // rows do not change while shown.
            val modes = onLoadRepaintMode?.invoke().orEmpty()
            rvModeTypes.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = modes.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_repaint_mode, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val mode = modes[position]
                    val view = holder.itemView
                    view.findViewById<TextView>(R.id.tvTitle)!!.text = mode.titleI18n.getText()
                    view.findViewById<TextView>(R.id.tvDesc)!!.text = mode.descI18n.getText()
                    view.findViewById<View>(R.id.ivCheck)!!.isVisible = mode.scene == scene
                    Glide.with(view).load(mode.coverUrl).into(view.findViewById<ImageView>(R.id.ivCover)!!)
                    view.setOnClickListener {
                        // The position passed on is the row's index in the loaded list.
                        onRepaintModeChanged?.invoke(mode, position)
                        dismiss()
                    }
                }
            }
        }
        return root
    }
}
