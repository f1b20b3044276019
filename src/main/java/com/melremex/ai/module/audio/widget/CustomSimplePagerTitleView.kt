package com.melremex.ai.module.audio.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A label-tab title of the audio pages, which set its text, style and colours themselves. */
open class CustomSimplePagerTitleView(context: Context) : SimplePagerTitleView(context)
