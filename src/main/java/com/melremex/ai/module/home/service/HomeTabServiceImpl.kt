/*
 * Registered as an ARouter service so callers can reach it by path and forward a tab id to the
 * Home fragment.
 */
package com.melremex.ai.module.home.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.HomeTabProvider
import com.melremex.ai.module.home.ui.HomeNewFragment

/** Selects the Home tab a link names (`melremex://halloween?id=<tab id>`). */
@Route(path = "/module_home/home_tab_service")
class HomeTabServiceImpl : HomeTabProvider {

    /**
     * A fragment that is not HomeNewFragment is ignored without error.
     */
    override fun setTabId(fragment: Fragment, id: String) {
        (fragment as? HomeNewFragment)?.selectTab(id)
    }

    override fun init(context: Context?) {}
}
