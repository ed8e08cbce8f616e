/*
 * Hosts three pages in a ViewPager2 that the user cannot swipe, with a bottom navigation bar
 * driving it. Selecting a menu item moves the pager. Each page change then restyles the status bar
 * and checks the matching menu item, so the bar follows the pager and not the tap. After setup,
 * the event manager's statEventFirst is called with this activity.
 */
package com.ixmeren.module_host

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.ll.module_build.base.activity.BaseActivity
import com.ll.module_mine.mine.MineFragment
import com.viterbi.basecore.VTBEventMgr
import com.ixmeren.module_host.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        intent.getStringExtra("channelType")
        // List order fixes page positions: 0 home, 1 wallpaper, 2 MineFragment. The menu handling
        // and the position check rely on it. Each entry makes a new Fragment whenever the pager asks;
        // the cast throws if a route yields no Fragment.
        val list = arrayListOf<() -> Fragment>(
            { ARouter.getInstance().build("/home/route/HOME_PAGE").navigation() as Fragment },
            { ARouter.getInstance().build("/wallpaper/route/FRAGMENT_WALLPAPER_CATEGORY").navigation() as Fragment },
            { MineFragment() }
        )
        withBinding {
            viewPager.apply {
                // With swiping off, pages change only through setCurrentItem calls from the bottom
                // menu.
                isUserInputEnabled = false
                // FragmentStateAdapter may destroy off-screen pages and later call createFragment
                // again. The list therefore holds factories rather than fragment instances.
                adapter = object : FragmentStateAdapter(this@MainActivity) {
                    override fun getItemCount(): Int {
                        return list.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return list[position]()
                    }
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Page 2 gets a transparent status bar with dark icons and content drawn
                        // beneath it. The other pages get a solid light bar with content fitted
                        // below it.
                        if (position == 2) {
                            ImmersionBar.with(this@MainActivity)
                                .statusBarDarkFont(true)
                                .fitsSystemWindows(false)
                                .transparentStatusBar()
                                .init()
                        } else {
                            ImmersionBar.with(this@MainActivity)
                                .statusBarColor("#F6F7F9")
                                .fitsSystemWindows(true)
                                .init()
                        }
                        // getItem(position) needs the menu to have at least as many items as there
                        // are pages. Checking the item here keeps the bar in step even when the
                        // page changes from code.
                        binding.bottomNavigationView.menu.getItem(position).isChecked = true

                    }
                })
            }
            // A null tint list keeps each icon's own colours.
            bottomNavigationView.itemIconTintList = null
            // Returning false stops the view from marking the tapped item itself; onPageSelected
            // checks it once the pager moves. Unknown ids leave the pager where it is.
            bottomNavigationView.setOnNavigationItemSelectedListener {
                when (it.itemId) {
                    R.id.bottom1 -> binding.viewPager.setCurrentItem(0)
                    R.id.bottom2 -> binding.viewPager.setCurrentItem(1)
                    R.id.bottom3 -> binding.viewPager.setCurrentItem(2)
                }
                false
            }
        }
        // This runs after the pager and menu have been set up.
        VTBEventMgr.getInstance().statEventFirst(this)
    }
}
