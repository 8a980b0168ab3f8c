package com.obnovia.easypermission;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099705;
        public static final int colorPrimary = 2131099709;
        public static final int colorPrimaryDark = 2131099710;

        private color() {
        }
    }

    public static final class string {
        public static final int rationale_ask = 2131755160;
        public static final int rationale_ask_again = 2131755161;
        public static final int title_settings_dialog = 2131755189;

        private string() {
        }
    }

    public static final class style {
        public static final int EasyPermissions = 2131820769;
        public static final int EasyPermissions_Transparent = 2131820770;

        private style() {
        }
    }
}
