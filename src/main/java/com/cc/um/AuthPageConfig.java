/*
 * Sets up the UMVerify one-tap login page for the current Unity activity. The UMAuthUIConfig field
 * holds fixed positions, colours, texts and the two privacy links. SwitchLogin inflates a custom
 * layout, places it 511 dp from the top and wires the given listener to its wechat_icon view. It
 * then registers that layout with the helper under the key switch_wx and installs a UI click
 * listener that shows LoginErrorToast for event code 700002 when isChecked is not true. dp2px
 * converts the margin to pixels, and both SwitchLogin and the toast need
 * UnityPlayer.currentActivity to be set.
 */
package com.cc.um;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPageConfig {


    /**
     * 自定义授权页面
     */
    public final UMAuthUIConfig AuthUIConfig = new UMAuthUIConfig.Builder()
            .setWebNavTextColor(Color.WHITE)
            .setLightColor(true)
            //设置导航栏
            .setNavHidden(false)
            .setNavText("")
            //设置导航栏底色
            .setNavColor(Color.TRANSPARENT)
            //设置导航栏返回按钮图标
            .setNavReturnImgPath("back_icon")
            .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
            //去除窗口顶部的白边
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
            .setStatusBarColor(Color .WHITE)
            //应用logo设置
            .setLogoImgPath("logo")
            .setLogoWidth(375)
            .setLogoHeight(157)
            .setLogoOffsetY(33)
            //号码设置
            .setNumberColor(Color.BLACK)
            .setNumFieldOffsetY(206)
            //slogan设置
            .setSloganTextColor(0xff7f7f7f)
            .setSloganTextSizeDp(13)
            .setSloganOffsetY(244)
            //登录按钮设置
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(0xffFF8412)
            .setLogBtnTextSizeDp(17)
            .setLogBtnBackgroundPath("btn_login")
            .setLogBtnHeight(50)
            .setLogBtnMarginLeftAndRight(25)
            .setLogBtnOffsetY(325)
            .setLogBtnToastHidden(false)

            .setSwitchAccText("其他手机号登录")
            .setSwitchAccTextColor(0xff1D1D1D)
            .setSwitchAccTextSizeDp(13)
            .setSwitchOffsetY(387)
            .setPrivacyState(false)
            .setAppPrivacyOne("用户服务协议", "http://terms.example/agreement/member.html")
            .setAppPrivacyTwo("隐私政策", "http://terms.example/agreement/privacy.html")
            .setAppPrivacyColor(0xff999999,0xffFF8412)
            .setLogBtnToastHidden(true)
            .setPrivacyOffsetY(432).create();

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 511 dp at density 1.5 gives
     * 766.5 + 0.5 = 767.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            // If resources or display metrics cannot be read, for example with a null context, the
            // dp value is returned unscaled and truncated toward zero.
            return (int) dipValue;
        }
        return (int) (dipValue * scale + 0.5f);
    }

    public final void SwitchLogin(UMVerifyHelper mAuthHelper, View.OnClickListener listener){
        //自定义授权页面控件
        View wxButton = LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.custom_login_layout, null);
        // The layout is inflated without a parent, so its size and position come only from these
        // explicit params: full width, content height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        // Only the top margin is set; left, right and bottom stay at zero.
        layoutParams.setMargins(0, dp2px(UnityPlayer.currentActivity, 511), 0, 0);
        wxButton.setLayoutParams(layoutParams);

        //监听点击
        wxButton.findViewById(R.id.wechat_icon).setOnClickListener(listener);

        mAuthHelper.addAuthRegistViewConfig("switch_wx", new UMAuthRegisterViewConfig.Builder()
                        .setView(wxButton).setRootViewId(0)
                .build());
        mAuthHelper.setAuthPageUseDayLight(false);
        mAuthHelper.setUIClickListener((code, context, jsonObjectStr) -> {
            // Starting from an empty object means a null, empty or malformed payload still yields
            // an object whose optBoolean returns false.
            JSONObject jsonObj = new JSONObject();
            try {
                if (!TextUtils.isEmpty(jsonObjectStr)) {
                    jsonObj = new JSONObject(jsonObjectStr);
                }
            } catch (JSONException e) {
                // Malformed JSON leaves jsonObj the empty object, whose optBoolean reads false.
            }
            // Only code 700002 is handled; every other code leaves the switch with no action.
            switch (code) {
                case "700002":
                    // A missing isChecked key also reads as false, so the toast shows in that case
                    // too.
                    if (!jsonObj.optBoolean("isChecked")) {
                        LoginErrorToast();
                    }
                    break;
            }

        });
    }

    /**
     * Uses UnityPlayer.currentActivity as its context, so it needs a current activity just as
     * SwitchLogin does.
     */
    public final void LoginErrorToast() {
        Toast.makeText(UnityPlayer.currentActivity, "请阅读并同意勾选用户协议", Toast.LENGTH_SHORT).show();
    }


}
