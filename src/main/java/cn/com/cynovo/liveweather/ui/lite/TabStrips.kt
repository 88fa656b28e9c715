package cn.com.cynovo.liveweather.ui.lite

import android.view.ViewGroup
import com.ogaclejapan.smarttablayout.SmartTabLayout

/** The strip that holds a SmartTabLayout's tab views (its only child). */
val SmartTabLayout.tabsContainer: ViewGroup
    get() = getChildAt(0) as ViewGroup
