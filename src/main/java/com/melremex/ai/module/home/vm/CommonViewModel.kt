/*
 * Holds UI flags shared between screens: whether the home and mine pages sit at the top, and
 * whether the loading veil shows. Each flag is a private MutableLiveData written with postValue
 * and exposed through distinctUntilChanged.
 */
package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melremex.ai.module.common.extensions.distinctUntilChanged

class CommonViewModel : ViewModel() {

    private val _homeTopPosition = MutableLiveData<Boolean>()
    val homeTopPosition: LiveData<Boolean> = _homeTopPosition.distinctUntilChanged()

    private val _mineTopPosition = MutableLiveData<Boolean>()
    val mineTopPosition: LiveData<Boolean> = _mineTopPosition.distinctUntilChanged()

    /**
     * Starts true, so the veil shows until something posts false.
     */
    private val _isShowVeilLayout = MutableLiveData(true)
    val isShowVeilLayoutLiveData:LiveData<Boolean> = _isShowVeilLayout.distinctUntilChanged()

    /** Whether the pages show their loading veil; setting it posts like [setShowVeilLayout]. */
    @set:JvmName("postShowVeilLayout")
    var showVeilLayout: Boolean
        get() = _isShowVeilLayout.value == true
        set(value) = setShowVeilLayout(value)

    /**
     * Kotlin would name the showVeilLayout setter setShowVeilLayout, clashing with this function's
     * JVM signature; the JvmName on that setter avoids it.
     */
    fun setShowVeilLayout(isShow:Boolean){
        this._isShowVeilLayout.postValue(isShow)
    }

    fun updateHomeTopPosition(isToTop: Boolean) {
        // postValue lets these updates come from any thread, but showVeilLayout's getter reads
        // value directly and can miss a post not yet dispatched.
        _homeTopPosition.postValue(isToTop)
    }

    fun updateMineTopPosition(isToTop: Boolean) {
        _mineTopPosition.postValue(isToTop)
    }
}
