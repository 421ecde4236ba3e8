/*
 * Keeps each page setting in a map under the setter's name without "set"; the two-value setters
 * store a two-item list. create copies the map, so builder calls made afterwards do not change a
 * config that has already been built.
 */
package com.umeng.umverify.view;

import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the login service's page settings, a sign-in service that is not rebuilt here. Each
 * setter keeps its value under its own name, without "set", where the login page would read it.
 */
public class UMAuthUIConfig {
    public final Map<String, Object> settings;

    private UMAuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            return put("webNavTextColor", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setNavText(String value) {
            return put("navText", value);
        }

        public Builder setNavColor(int value) {
            return put("navColor", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType value) {
            return put("navReturnScaleType", value);
        }

        public Builder setStatusBarUIFlag(int value) {
            return put("statusBarUIFlag", value);
        }

        public Builder setStatusBarColor(int value) {
            return put("statusBarColor", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("logoImgPath", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("sloganTextSizeDp", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("logBtnTextSizeDp", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("logBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("logBtnToastHidden", value);
        }

        public Builder setSwitchAccText(String value) {
            return put("switchAccText", value);
        }

        public Builder setSwitchAccTextColor(int value) {
            return put("switchAccTextColor", value);
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            return put("switchAccTextSizeDp", value);
        }

        public Builder setSwitchOffsetY(int value) {
            return put("switchOffsetY", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("appPrivacyOne", Arrays.asList(first, second));
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("appPrivacyTwo", Arrays.asList(first, second));
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("appPrivacyColor", Arrays.asList(first, second));
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(settings));
        }
    }
}
