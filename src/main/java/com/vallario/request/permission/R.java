package com.vallario.request.permission;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_permission_desc = 2131230838;
    }

    public static final class style {
        private style() {
        }

        public static int TranslucentStyle = 2131821130;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_request_permission = 2131492928;
    }

    public static final class id {
        private id() {
        }

        public static int main = 2131296871;
        public static int permissionDesc = 2131296998;
        public static int tipsView = 2131297236;
    }

    public static final class color {
        private color() {
        }

        public static int request_permission_desc_text_color = 2131100110;
        public static int request_permission_title_text_color = 2131100111;
    }

}
