package com.umeng.umverify.view;

import android.view.View;

/**
 * Stand-in for the login service's custom view registration: the view that the login page adds,
 * and the id of the root view it goes into.
 */
public class UMAuthRegisterViewConfig {
    public final View view;
    public final int rootViewId;

    private UMAuthRegisterViewConfig(Builder builder) {
        view = builder.view;
        rootViewId = builder.rootViewId;
    }

    public static class Builder {
        private View view;
        private int rootViewId;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(this);
        }
    }
}
