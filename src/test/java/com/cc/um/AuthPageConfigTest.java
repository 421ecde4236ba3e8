/*
 * Checks AuthPageConfig.SwitchLogin against the UMVerifyHelper stub, which keeps what it is given
 * in public fields, and checks dp2px. Before each test, setUp gives UnityPlayer a live activity
 * and calls SwitchLogin once with a listener that counts clicks, so every test inspects what that
 * single call registered.
 */
package com.cc.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AuthPageConfigTest {
    private final UMVerifyHelper helper = new UMVerifyHelper();
    private final AuthPageConfig config = new AuthPageConfig();
    private int clicks;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        config.SwitchLogin(helper, view -> clicks++);
    }

    @Test
    public void switchLoginRegistersTheWeChatButton() {
        UMAuthRegisterViewConfig switchWx = helper.registeredViews.get("switch_wx");
        // 0 is also what the stub builder keeps when setRootViewId is never called.
        assertEquals(0, switchWx.rootViewId);
        // 511 dp at density 2.0.
        assertEquals(1022, ((ViewGroup.MarginLayoutParams) switchWx.view.getLayoutParams()).topMargin);
        // performClick returns true only when a click listener is attached, and the counter shows
        // that it is the listener passed to SwitchLogin.
        assertTrue(switchWx.view.findViewById(R.id.wechat_icon).performClick());
        assertEquals(1, clicks);
        // The stub starts with day-light on, so false shows that SwitchLogin turned it off.
        assertFalse(helper.authPageUseDayLight);
    }

    @Test
    public void onlyAnUncheckedAgreementShowsTheToast() {
        // Each row gives a click code, the JSON text and the expected result. Only code 700002
        // shows the toast, and then only unless isChecked is true; broken or empty JSON also shows
        // it.
        String[][] cases = {
                {"700002", "{\"isChecked\":false}", "toast"},
                {"700002", "{\"isChecked\":true}", "none"},
                {"700002", "{not json", "toast"},
                {"700002", "", "toast"},
                {"700001", "{\"isChecked\":false}", "none"},
        };
        for (String[] c : cases) {
            int before = ShadowToast.shownToastCount();
            helper.uiClickListener.onClick(c[0], UnityPlayer.currentActivity, c[1]);
            boolean shown = ShadowToast.shownToastCount() > before;
            // The code and JSON in the message identify which row failed.
            assertEquals(c[0] + " " + c[1], c[2].equals("toast"), shown);
            if (shown) {
                assertEquals("请阅读并同意勾选用户协议", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void dp2pxRoundsAndFallsBackToTheDpValue() {
        // 13.3 dp at density 2.0 is 26.6 px, which rounds up to 27 instead of truncating to 26.
        assertEquals(27, AuthPageConfig.dp2px(UnityPlayer.currentActivity, 13.3f));
        // A ContextWrapper with no base context cannot supply resources, so dp2px falls back to
        // the dp value itself: 13.7 becomes 13, truncated and not rounded.
        assertEquals(13, AuthPageConfig.dp2px(new ContextWrapper(null), 13.7f));
    }
}
