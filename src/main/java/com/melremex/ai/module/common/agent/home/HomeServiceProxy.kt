package com.melremex.ai.module.common.agent.home

import androidx.lifecycle.MutableLiveData

/** Signals between the main screen and the home module. */
object HomeServiceProxy {

    /** The bottom bar asks the home page to scroll to the top (true) when Home is tapped again. */
    val scrollToTop = MutableLiveData<Boolean>()

    /** The home page tells whether the scroll-to-top button should show. */
    val showScrollToTop = MutableLiveData<Boolean>()

    /** The personalised-recommendation setting (1 on, 0 off). */
    val individuationData = MutableLiveData<Int>()

    fun updateIndividuationData(individuation: Int) = individuationData.postValue(individuation)
}
