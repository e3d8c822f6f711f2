/*
 * Hosts a bottom tab bar whose radio buttons swap fragments inside one container, creating each
 * fragment the first time its tab is chosen and afterwards only hiding and showing it. Every
 * switch runs one transaction: all created fragments are hidden, then the target is shown or
 * added, and the status bar color and text shade are set to match. Event-bus messages can drive
 * the same switch from elsewhere, and leaving by back press needs a second press within two
 * seconds.
 */
package com.vallavia.chn

import android.os.Bundle
import android.support.v4.app.FragmentTransaction

import com.vallavia.chn.base.BaseActivity
import com.vallavia.chn.fragment.CommunityFragment
import com.vallavia.chn.fragment.HomeFragment
import com.vallavia.chn.fragment.MineFragment
import com.vallavia.chn.fragment.NewsFragment
import com.scrb.baselib.entity.MessageEvent

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Each fragment field stays null until its tab is first shown; once set, the same instance is
     * reused, so its state survives tab switches.
     */
    private var homeFragment: HomeFragment? = null
    private var newsFragment: NewsFragment? = null
    private var communityFragment: CommunityFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Time of the last warning back press; starting at 0 makes the first press always warn.
     */
    private var lastTime: Long = 0

    override fun getLayoutID() = R.layout.activity_main

    override fun initView() {

        // Runs before the listener is attached, so it does not trigger a listener call.
        showFragment(0)

        rg_tab.setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {

                R.id.rb_home -> {

                    showFragment(0)

                }

                R.id.rb_news -> {

                    showFragment(1)

                }

                R.id.rb_community -> {

                    showFragment(3)

                }

                R.id.rb_mine -> {

                    showFragment(4)

                }

            }

        }

    }


    /**
     * Positions 0, 1, 3 and 4 map to tabs; any other value hides every fragment and shows none.
     */
    private fun showFragment(pos: Int) {

        val mTransaction = supportFragmentManager.beginTransaction()

        // Hiding first leaves only the target fragment visible after commit.
        hideAllFragment(mTransaction)

        when (pos) {

            0 -> {

                setStatusBarColor(R.color.theme)

                setBarTextColorIsDark(false)

                // An existing fragment is shown; otherwise a new one is stored in its field and
                // added to fl_info.
                homeFragment?.let { mTransaction.show(it) }
                ?: let { mTransaction.add(R.id.fl_info, HomeFragment().also { homeFragment = it }) }

            }

            1 -> {

                setStatusBarColor(R.color.white)

                setBarTextColorIsDark(true)

                newsFragment?.let { mTransaction.show(it) }
                ?: let { mTransaction.add(R.id.fl_info, NewsFragment().also { newsFragment = it }) }

            }

            3 -> {

                setStatusBarColor(R.color.white)

                setBarTextColorIsDark(true)

                communityFragment?.let { mTransaction.show(it) }
                ?: let { mTransaction.add(R.id.fl_info, CommunityFragment().also { communityFragment = it }) }

            }

            4 -> {

                setStatusBarColor(R.color.white)

                setBarTextColorIsDark(true)

                mineFragment?.let { mTransaction.show(it) }
                ?: let { mTransaction.add(R.id.fl_info, MineFragment().also { mineFragment = it }) }

            }
        }

        mTransaction.commit()

    }

    private fun hideAllFragment(mTransaction: FragmentTransaction) {

        homeFragment?.let { mTransaction.hide(it) }

        newsFragment?.let { mTransaction.hide(it) }

        communityFragment?.let { mTransaction.hide(it) }

        mineFragment?.let { mTransaction.hide(it) }


    }

    // Deliberately skips the superclass call so no instance state is saved
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onBackPressed() {

        // Example: with lastTime 0, a press at 10000 ms warns and stores 10000; a press at 11500
        // differs by 1500, so the activity closes.
        if (System.currentTimeMillis() - lastTime > 2000) {

            showToast("再按一次退出程序")

            lastTime = System.currentTimeMillis()

        } else {

            super.onBackPressed()



        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {

        // The event id is used directly as the position. Checking rb_news below also fires the tab
        // listener, which calls showFragment(1) again.
        showFragment(event.id)

        when (event.id) {

            1 -> {

                rb_news.isChecked = true

            }

            2 -> {

                rb_market.isChecked = true

            }

        }



    }


}
