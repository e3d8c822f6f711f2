/*
 * Robolectric tests of MainActivity: tab clicks swap the page in fl_info by hiding the old
 * fragment, the status bar color and icon flag follow the tab, a posted MessageEvent selects the
 * news page and button, and back must be pressed twice to finish.
 */
package com.vallavia.chn;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import com.scrb.baselib.entity.MessageEvent;
import com.vallavia.chn.fragment.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly created and resumed
     * activity.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    Fragment page() {
        // Runs queued main looper tasks so pending fragment transactions commit before the lookup.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_info);
    }

    @Test
    public void tabsSwitchPages() {
        Fragment home = page();
        assertTrue(home instanceof HomeFragment);
        assertEquals(activity.getColor(R.color.theme), activity.getWindow().getStatusBarColor());
        activity.findViewById(R.id.rb_mine).performClick();
        Fragment mine = page();
        // The home fragment is still attached but hidden, so the earlier reference stays valid.
        assertTrue(mine instanceof MineFragment && !mine.isHidden() && home.isHidden());
        assertEquals(activity.getColor(R.color.white), activity.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, activity.getWindow().getDecorView().getSystemUiVisibility());
        activity.findViewById(R.id.rb_home).performClick();
        page();
        assertTrue(mine.isHidden() && !home.isHidden());
    }

    @Test
    public void eventMovesToNews() {
        EventBus.getDefault().post(new MessageEvent(1));
        assertTrue(page() instanceof NewsFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_news)).isChecked());
    }

    @Test
    public void secondBackPressExits() {
        activity.onBackPressed();
        // The first press only shows a toast with this exact text.
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
