/*
 * Feeds the debug menu's tabbed pager. The page count and titles both come from
 * SectionTitles.titles(), and getItem maps each position to a new fragment. Only the visible
 * fragment is resumed.
 */
package app.debugmenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections.
 */
class DebugPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return SectionTitles.titles().size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return SectionTitles.titles()[position]
    }

    override fun getItem(position: Int): Fragment {
        // Position 0 gives the general page, 1 the Google page and 2 the Huawei form, and any
        // later position falls back to the general page.
        return when (position) {
            0 -> DebugGeneralFragment.newInstance(position)
            1 -> DebugMenuGoogleFragment.newInstance(position)
            2 -> DebugMenuFragment.newInstance(position)
            else -> {
                DebugGeneralFragment.newInstance(position)
            }
        }
    }
}
