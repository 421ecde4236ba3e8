package com.unity3d.player;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int back_icon = 2131165284;
        public static final int btn_login = 2131165289;
        public static final int logo = 2131165306;
        public static final int wx_logo = 2131165343;

        private drawable() {}
    }

    public static final class id {
        public static final int title = 2131231130;
        public static final int wechat_icon = 2131231157;
        public static final int wechat_login_text = 2131231158;

        private id() {}
    }

    public static final class layout {
        public static final int custom_login_layout = 2131427360;

        private layout() {}
    }
}
