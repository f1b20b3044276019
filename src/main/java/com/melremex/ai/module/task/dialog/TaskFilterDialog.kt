/*
 * Presents a bottom sheet where the user picks one task type and one task status, then reports the
 * pair through a callback. The companion show() sets the callback and both selections before the
 * sheet is shown. The lazily built filterItems list reads those selections once, on first access,
 * so they must be set before then. filterItems drives a two-column grid: its entries fill the
 * adapter, and the span lookup and spacing decoration index into it by adapter position. Chip taps
 * flow from LabelAdapter into the selected fields, and confirm or reset hands those fields to the
 * callback and dismisses.
 */
package com.melremex.ai.module.task.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.widget.recycler.diver.GridItemDecoration
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.common.widget.recycler.list.getPosition
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.DialogTaskFilterBinding
import com.melremex.ai.module.task.databinding.ItemFilterLableBinding
import com.melremex.ai.module.task.databinding.ItemFilterLableTitleBinding
import com.melremex.ai.module.task.entity.FilterLabelItem
import com.melremex.ai.module.task.entity.TaskFilterStatusType
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.getChineseTitle
import com.ws.libs.utils.dp

class TaskFilterDialog : MyBaseBottomSheetDialog() {
    private val bindingProvider = ViewBindingProvider(DialogTaskFilterBinding::class.java)
    private val binding: DialogTaskFilterBinding by bindingProvider

    
    /**
     * Current picks. Both start at the first enum entry, which resetFilters also treats as the
     * default.
     */
    private var selectedTaskType: TaskFilterType = TaskFilterType.entries.first()
    private var selectedTaskStatus: TaskFilterStatusType = TaskFilterStatusType.entries.first()

    
    /**
     * Receives the final type and status on confirm or reset. When null, those buttons only close
     * the sheet.
     */
    private var onFilterSelected: ((TaskFilterType, TaskFilterStatusType) -> Unit)? = null

    init {
        setViewProvider(bindingProvider)
    }

    companion object {
        fun show(
            childFragmentManager: FragmentManager,
            defaultTaskType: TaskFilterType = TaskFilterType.entries.first(),
            defaultTaskStatus: TaskFilterStatusType = TaskFilterStatusType.entries.first(),
            onFilterSelected: ((TaskFilterType, TaskFilterStatusType) -> Unit)? = null
        ) {
            // The fields are assigned on the fresh instance before show(). That way filterItems,
            // built lazily on first read, marks the chosen defaults as selected.
            val dialog = TaskFilterDialog()
            dialog.onFilterSelected = onFilterSelected
            dialog.selectedTaskType = defaultTaskType
            dialog.selectedTaskStatus = defaultTaskStatus
            dialog.show(childFragmentManager, "TaskFilterDialog")
        }
    }

    /**
     * A flat list: a title row (type 0) followed by one chip (type 1) per enum entry, first for
     * types and then for statuses. For example, with three types and two statuses it holds 1+3+1+2
     * = 7 entries. Each chip carries its enum constant in data, which is how clicks tell the two
     * groups apart.
     */
    private val filterItems by lazy {
        mutableListOf<FilterLabelItem>().apply {
            add(FilterLabelItem(getStr(R.string.type), 0))
            TaskFilterType.entries.forEach { type ->
                add(FilterLabelItem(type.title, 1, data = type).apply { selected = (type == selectedTaskType) })
            }
            add(FilterLabelItem(getStr(R.string.status), 0))
            TaskFilterStatusType.entries.forEach { type ->
                add(FilterLabelItem(type.title, 1, data = type).apply { selected = (type == selectedTaskStatus) })
            }
        }
    }

    override fun onInitialize() {
        binding.ivClose.onLightClickListener { dismiss() }
        binding.btnSure.onLightClickListener {
            // Tracking runs before applying, so the reported type and status are exactly the pair
            // about to be passed to the callback.
            trackFilterClick("确认")
            applyFilters()
        }
        binding.btnRest.onLightClickListener {
            // Tracked before the reset runs, so the event carries the selections the user had when
            // tapping, not the defaults.
            trackFilterClick("重置")
            resetFilters()
        }

        binding.rvLab.apply {
            // The adapter is filled from filterItems in order, so adapter positions match
            // filterItems indices. The span lookup and decoration below rely on that match.
            adapter = labelAdapter.apply { addItems(filterItems) }
            // Two columns: titles span both and chips take one each, so chips sit in pairs under
            // their heading.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 如果当前项是标题，则占满两列
                        return if (filterItems[position].type == 0) 2 else 1
                    }
                }
            }
            layoutManager = gridLayoutManager

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // A view not bound to an adapter position reports NO_POSITION. Returning early
                    // avoids indexing filterItems with it.
                    if (position == RecyclerView.NO_POSITION) return

                    // Only chips get spacing, and titles keep zero offsets. A GridItemDecoration
                    // is built on each call just to borrow its offset calculation.
                    if (filterItems[position].type == 1) {
                        GridItemDecoration(8.dp, 16.dp, 8.dp).getItemOffsets(
                            outRect,
                            view,
                            parent,
                            state
                        )
                    }
                }
            })
        }
    }

    private val labelAdapter by lazy {
        LabelAdapter {
            // Invoked by TagHolder after the adapter has already updated its own rows for the tap.
            handleItemClick(it)
        }
    }

    /**
     * Dispatches on the enum class carried in data and ignores anything else. It stores the pick
     * in the matching field, then re-marks only that group's chips.
     */
    private fun handleItemClick(item: FilterLabelItem) {
        val data = item.data
        when (data) {
            is TaskFilterType -> {
                selectedTaskType = item.data as TaskFilterType
                updateTaskTypeSelections()
            }

            is TaskFilterStatusType -> {
                selectedTaskStatus = item.data as TaskFilterStatusType
                updateTaskStatusSelections()
            }
        }
    }

    /**
     * Invokes the callback first, then dismisses.
     */
    private fun applyFilters() {
        onFilterSelected?.invoke(selectedTaskType, selectedTaskStatus)
        dismiss()
    }

    /**
     * Restores both first entries and re-marks every chip against them. It then applies, so a
     * reset also delivers the defaults to the callback and closes the sheet.
     */
    private fun resetFilters() {
        selectedTaskType = TaskFilterType.entries.first()
        selectedTaskStatus = TaskFilterStatusType.entries.first()

        // Update UI
        filterItems.forEachIndexed { index, item ->
            when (item.data) {
                is TaskFilterType -> {
                    item.selected = item.data == selectedTaskType
                    filterItems[index] = item
                    labelAdapter.setItem(index, item)
                }
                is TaskFilterStatusType -> {
                    item.selected = item.data == selectedTaskStatus
                    filterItems[index] = item
                    labelAdapter.setItem(index, item)
                }
            }
        }

        applyFilters()
    }

    /**
     * Marks the one type chip equal to selectedTaskType and clears the rest of that group. It
     * changes the FilterLabelItem objects in filterItems and refreshes each type row; status chips
     * are untouched.
     */
    private fun updateTaskTypeSelections() {
        filterItems.forEachIndexed { index, item ->
            if (item.data is TaskFilterType) {
                item.selected = item.data == selectedTaskType
                labelAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Status-group counterpart of updateTaskTypeSelections, keyed on selectedTaskStatus.
     */
    private fun updateTaskStatusSelections() {
        filterItems.forEachIndexed { index, item ->
            if (item.data is TaskFilterStatusType) {
                item.selected = item.data == selectedTaskStatus
                labelAdapter.notifyItemChanged(index)
            }
        }
    }

    inner class LabelAdapter(val onChecked: (selected: FilterLabelItem) -> Unit) :
        ListAdapter<FilterLabelItem, RecyclerView.ViewHolder>() {
        /**
         * The view type is the item's type: 0 for titles and 1 for chips. onCreateViewHolder maps
         * it to a holder.
         */
        override fun getItemViewType(position: Int): Int {
            return currentList[position].type
        }

        inner class TagHolder(val binding: ItemFilterLableBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: FilterLabelItem) {
                binding.apply {
                    root.isSelected = item.selected
                    tvName.isSelected = item.selected
                    tvName.text = item.title
                    // When the tapped chip is unselected, the others in its group are cleared
                    // first, then this row is marked selected. Tapping an already selected chip
                    // skips both steps and only reports the click.
                    tvName.onLightClickListener {
                        val position = getPosition(item)
                        if (!item.selected) {
                            val data = item.data
                            if (data is TaskFilterType) {
                                // 取消掉其它选中的
                                filterItems.forEachIndexed { i, v ->
                                    if (v.data is TaskFilterType && i != position) {
                                        v.selected = false
                                        setItem(i, v)
                                    }
                                }
                            } else if (data is TaskFilterStatusType) {
                                // 取消掉其它选中的
                                filterItems.forEachIndexed { i, v ->
                                    if (v.data is TaskFilterStatusType && i != position) {
                                        v.selected = false
                                        setItem(i, v)
                                    }
                                }
                            }
                            // A copy with selected = true replaces the row, so the adapter holds a
                            // changed item at this position. The filterItems entry is marked
                            // afterwards by handleItemClick's update pass.
                            setItem(position, item.copy(selected = true))
                        }
                        // Runs on every tap, selected or not, so handleItemClick re-applies the
                        // choice even when nothing changed.
                        onChecked(item)
                    }
                }
            }

        }

        inner class TitleHolder(val binding: ItemFilterLableTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(title: String) {
                binding.apply {
                    tvName.text = title
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Type 0 inflates a title row; any other value is treated as a chip.
            return if (viewType == 0) {
                val binding = ItemFilterLableTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleHolder(binding)
            } else {
                val binding =
                    ItemFilterLableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TagHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = currentList[position]
            if (holder is TitleHolder) {
                holder.bind(item.title)
            } else if (holder is TagHolder) {
                holder.bind(item)
            }
        }
    }

    /**
     * Sends task_filter_click with the button label and the current type and status, each passed
     * through getChineseTitle.
     */
    private fun trackFilterClick(clickType: String) {
        TrackQTManager.track(
            "task_filter_click",
            mapOf(
                "click" to clickType,
                "task_type" to getChineseTitle(selectedTaskType),
                "task_status" to getChineseTitle(selectedTaskStatus)
            )
        )
    }
}
