/*
 * Holds the int action and category codes and the string keys passed between screens, plus shared
 * navigation state. Its var fields and the LiveData are process-wide mutable state that any caller
 * can read or change.
 */
package com.melremex.ai.module.common.constants

import androidx.lifecycle.MutableLiveData

object RouterParams {
    /**
     * Starts false, and nothing in this object resets it after a caller sets it.
     */
    var onActonSwitchTasks = false

    const val ACTON_SWITCH_TASKS = 100
    const val ACTON_SWITCH_MINE = 101
    const val ACTON_SWITCH_HOME = 102
    const val ACTON_SWITCH_INSPIRATION = 103

    /**
     * The default of -1 lies outside the 1001 to 1004 range of the CATEGORY_ codes below.
     */
    var category: Int = -1
    /**
     * Created with no initial value, so its value stays null until a pair is set.
     */
    val mineSecondLevelPosition =  MutableLiveData<Pair<Int,Int>>()

    var addCategory: Int = -1

    const val CATEGORY_ALL = 1001
    const val CATEGORY_VIDEO = 1002
    const val CATEGORY_PIC = 1003
    const val CATEGORY_AUDIO = 1004

    //参数
    const val KEY_TASKID = "taskId"
    const val KEY_DATA = "data"
    const val KEY_SID = "sid"
    const val KEY_WSID = "wsid"
    const val KEY_MODEL = "model"
    const val KEY_PIC_PATH = "picPath"
    const val KEY_PUSH_URL = "pushUrl"
    const val KEY_MODE = "mode"
    const val KEY_T2VIDEO = "text2Video"
    const val KEY_I2VIDEO = "image2Video"
    const val KEY_VIDEOCONTINUE = "videoContinuation"
}
