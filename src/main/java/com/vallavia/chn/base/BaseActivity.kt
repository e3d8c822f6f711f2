/*
 * Base screen that sets the content view from the subclass's layout id, registers itself on the
 * default EventBus until onDestroy, and then calls initView. It also offers helpers for status bar
 * color, status bar icon darkness and short toasts.
 */
package com.vallavia.chn.base

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Toast

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutID(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutID())
        EventBus.getDefault().register(this)
        // Runs after setContentView, so subclasses can look up views here.
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = getColor(colorRes)
    }

    fun setBarTextColorIsDark(isDark: Boolean) {
        // Assigning 0 clears every system UI flag on the decor view, not only the light status bar
        // one.
        window.decorView.systemUiVisibility = if (isDark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
