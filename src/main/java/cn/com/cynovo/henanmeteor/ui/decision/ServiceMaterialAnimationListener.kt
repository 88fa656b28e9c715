package cn.com.cynovo.henanmeteor.ui.decision

import android.view.animation.Animation

/**
 * Sets up ServiceMaterialFragment's pager once its opening animation has ended (so the lists do
 * not load while the screen slides in): the pages, the tab strip on them, the first tab's colour.
 */
class ServiceMaterialAnimationListener(private val fragment: ServiceMaterialFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The view may be gone if the screen was closed while it slid in.
        if (fragment.view == null) return
        val binding = fragment.binding
        fragment.pagerAdapter = fragment.MyPagerAdapter(fragment.childFragmentManager)
        binding.viewPager.adapter = fragment.pagerAdapter
        val tabListener = TabPageChangeListener(fragment)
        binding.tabLayout.setOnPageChangeListener(tabListener)
        binding.tabLayout.setViewPager(binding.viewPager)
        tabListener.onPageSelected(0)
    }
}
