package cn.com.cynovo.henanmeteor.ui

import android.view.animation.Animation

/**
 * Sets up LawFragment's pager once its opening animation has ended (so the pages do not load while
 * the screen slides in): the pages, the tab strip on them, and the first tab's colour.
 */
class LawInitAction(private val fragment: LawFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // The view may be gone if the screen was closed while it slid in.
        if (fragment.view == null) return
        val binding = fragment.binding
        fragment.pagerAdapter = fragment.MyPagerAdapter(fragment.childFragmentManager)
        binding.viewPager.adapter = fragment.pagerAdapter
        binding.viewPager.offscreenPageLimit = fragment.pagerAdapter.count
        val tabListener = TabPageChangeListener(fragment)
        // The listener goes on before setViewPager, which builds the tabs it recolours.
        binding.tabBar.setOnPageChangeListener(tabListener)
        binding.tabBar.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = LawFragment.initialPage
        tabListener.onPageSelected(LawFragment.initialPage)
    }
}
