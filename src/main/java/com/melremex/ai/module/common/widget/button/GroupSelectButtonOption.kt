package com.melremex.ai.module.common.widget.button

import androidx.annotation.DrawableRes

/**
 * One choice of a [GroupSelectButton]: the label shown ([text], given as `value`), the value it
 * stands for ([value], given as `checkedId`), an optional icon, whether it carries the members'
 * tag ([needSubscribeTag], given as `isChecked`) and whether it is the group's default.
 */
class GroupSelectButtonOption(
    value: String,
    checkedId: Any,
    @DrawableRes val drawableId: Int? = null,
    isChecked: Boolean = false,
    val isDefaultSelected: Boolean = false,
) {
    val text: String = value
    val value: Any = checkedId
    val needSubscribeTag: Boolean = isChecked
}
