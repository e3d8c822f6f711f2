/*
 * Fragment with no code of its own; the test shows it after rb_mine.
 */
package com.vallavia.chn.fragment

import android.support.v4.app.Fragment

class MineFragment : Fragment()
