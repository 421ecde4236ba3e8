package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the one-click phone login service's helper, a sign-in service that is not rebuilt
 * here. It keeps what the code gives it where the login page would read it: the custom views by
 * name, the day-light flag and the UI click listener.
 */
public class UMVerifyHelper {
    public final Map<String, UMAuthRegisterViewConfig> registeredViews = new HashMap<>();
    public boolean authPageUseDayLight = true;
    public UIClickListener uiClickListener;

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        registeredViews.put(name, config);
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        authPageUseDayLight = useDayLight;
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    /** Called by the login page when one of its controls is clicked. */
    public interface UIClickListener {
        void onClick(String code, Context context, String jsonObjectStr);
    }
}
