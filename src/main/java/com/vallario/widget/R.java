package com.vallario.widget;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int none = 2131296956;
        public static int top = 2131297247;
        public static int switchIcon = 2131297189;
        public static int left = 2131296819;
        public static int right = 2131297071;
        public static int bottom = 2131296408;
        public static int alpha = 2131296350;
        public static int zoomAnim = 2131297447;
        public static int defaultAnim = 2131296526;
        public static int color = 2131296484;
    }

    public static final class color {
        private color() {
        }

        public static int color_3A5FCD = 2131099794;
        public static int color_EF4136 = 2131099806;
        public static int color_F47920 = 2131099807;
        public static int color_D3D3D3 = 2131099805;
        public static int color_FFFFFF = 2131099811;
        public static int color_AFB4DB = 2131099802;
        public static int color_45B97C = 2131099797;
    }

    public static final class attr {
        private attr() {
        }

        public static int blurRadius = 2130968942;
        public static int borderColor = 2130968943;
        public static int borderCover = 2130968944;
        public static int borderWidth = 2130968947;
        public static int loadingRes = 2130969524;
        public static int radiusBottomLeft = 2130969731;
        public static int radiusBottomRight = 2130969732;
        public static int radiusTopLeft = 2130969733;
        public static int radiusTopRight = 2130969734;
        public static int radius = 2130969730;
        public static int isCircle = 2130969382;
        public static int paddingColor = 2130969650;
        public static int url = 2130970082;
        public static int isLoadRealSize = 2130969384;
        public static int animDuration = 2130968636;
        public static int loadAnim = 2130969521;
        public static int loadCallback = 2130969522;
        public static int errorRes = 2130969239;
        public static int disable = 2130969165;
        public static int clickAnimType = 2130969046;
        public static int disableBackgroundColor = 2130969166;
        public static int disableTextColor = 2130969169;
        public static int disableEffect = 2130969168;
        public static int icon = 2130969341;
        public static int iconDirection = 2130969342;
        public static int iconWidth = 2130969353;
        public static int iconSpacing = 2130969349;
        public static int iconHeight = 2130969345;
        public static int onIcon = 2130969638;
        public static int isOn = 2130969386;
        public static int offIcon = 2130969635;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] AppButton = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.clickAnimType,
                attr.disable,
                attr.disableBackgroundColor,
                attr.disableEffect,
                attr.disableTextColor,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int AppButton_borderColor = 0;
        public static int AppButton_borderWidth = 1;
        public static int AppButton_clickAnimType = 2;
        public static int AppButton_disable = 3;
        public static int AppButton_disableBackgroundColor = 4;
        public static int AppButton_disableEffect = 5;
        public static int AppButton_disableTextColor = 6;
        public static int AppButton_isCircle = 7;
        public static int AppButton_radius = 8;
        public static int AppButton_radiusBottomLeft = 9;
        public static int AppButton_radiusBottomRight = 10;
        public static int AppButton_radiusTopLeft = 11;
        public static int AppButton_radiusTopRight = 12;

        public static int[] IconTextView = new int[]{attr.icon, attr.iconDirection, attr.iconHeight, attr.iconSpacing, attr.iconWidth};
        public static int IconTextView_icon = 0;
        public static int IconTextView_iconDirection = 1;
        public static int IconTextView_iconHeight = 2;
        public static int IconTextView_iconSpacing = 3;
        public static int IconTextView_iconWidth = 4;

        public static int[] NetworkRoundImageView = new int[]{
                attr.animDuration,
                attr.blurRadius,
                attr.errorRes,
                attr.isLoadRealSize,
                attr.loadAnim,
                attr.loadCallback,
                attr.loadingRes,
                attr.url
        };
        public static int NetworkRoundImageView_animDuration = 0;
        public static int NetworkRoundImageView_blurRadius = 1;
        public static int NetworkRoundImageView_errorRes = 2;
        public static int NetworkRoundImageView_isLoadRealSize = 3;
        public static int NetworkRoundImageView_loadAnim = 4;
        public static int NetworkRoundImageView_loadCallback = 5;
        public static int NetworkRoundImageView_loadingRes = 6;
        public static int NetworkRoundImageView_url = 7;

        public static int[] RoundRelativeLayout = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundRelativeLayout_borderColor = 0;
        public static int RoundRelativeLayout_borderWidth = 1;
        public static int RoundRelativeLayout_isCircle = 2;
        public static int RoundRelativeLayout_radius = 3;
        public static int RoundRelativeLayout_radiusBottomLeft = 4;
        public static int RoundRelativeLayout_radiusBottomRight = 5;
        public static int RoundRelativeLayout_radiusTopLeft = 6;
        public static int RoundRelativeLayout_radiusTopRight = 7;

        public static int[] RoundTextView = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };

        public static int RoundTextView_borderColor = 0;
        public static int RoundTextView_borderWidth = 1;
        public static int RoundTextView_isCircle = 2;
        public static int RoundTextView_radius = 3;
        public static int RoundTextView_radiusBottomLeft = 4;
        public static int RoundTextView_radiusBottomRight = 5;
        public static int RoundTextView_radiusTopLeft = 6;
        public static int RoundTextView_radiusTopRight = 7;

        public static int[] RoundFrameLayout = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundFrameLayout_borderColor = 0;
        public static int RoundFrameLayout_borderWidth = 1;
        public static int RoundFrameLayout_isCircle = 2;
        public static int RoundFrameLayout_radius = 3;
        public static int RoundFrameLayout_radiusBottomLeft = 4;
        public static int RoundFrameLayout_radiusBottomRight = 5;
        public static int RoundFrameLayout_radiusTopLeft = 6;
        public static int RoundFrameLayout_radiusTopRight = 7;

        public static int[] RoundLayout = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundLayout_borderColor = 0;
        public static int RoundLayout_borderWidth = 1;
        public static int RoundLayout_isCircle = 2;
        public static int RoundLayout_radius = 3;
        public static int RoundLayout_radiusBottomLeft = 4;
        public static int RoundLayout_radiusBottomRight = 5;
        public static int RoundLayout_radiusTopLeft = 6;
        public static int RoundLayout_radiusTopRight = 7;

        public static int[] RoundConstraintLayout = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundConstraintLayout_borderColor = 0;
        public static int RoundConstraintLayout_borderWidth = 1;
        public static int RoundConstraintLayout_isCircle = 2;
        public static int RoundConstraintLayout_radius = 3;
        public static int RoundConstraintLayout_radiusBottomLeft = 4;
        public static int RoundConstraintLayout_radiusBottomRight = 5;
        public static int RoundConstraintLayout_radiusTopLeft = 6;
        public static int RoundConstraintLayout_radiusTopRight = 7;

        public static int[] SwitchButton = new int[]{
                attr.isOn,
                attr.offIcon,
                attr.onIcon
        };
        public static int SwitchButton_isOn = 0;
        public static int SwitchButton_offIcon = 1;
        public static int SwitchButton_onIcon = 2;

        public static int[] RoundLinearLayout = new int[]{
                attr.borderColor,
                attr.borderWidth,
                attr.isCircle,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundLinearLayout_borderColor = 0;
        public static int RoundLinearLayout_borderWidth = 1;
        public static int RoundLinearLayout_isCircle = 2;
        public static int RoundLinearLayout_radius = 3;
        public static int RoundLinearLayout_radiusBottomLeft = 4;
        public static int RoundLinearLayout_radiusBottomRight = 5;
        public static int RoundLinearLayout_radiusTopLeft = 6;
        public static int RoundLinearLayout_radiusTopRight = 7;

        public static int[] RoundImageView = new int[]{
                attr.blurRadius,
                attr.borderColor,
                attr.borderCover,
                attr.borderWidth,
                attr.paddingColor,
                attr.radius,
                attr.radiusBottomLeft,
                attr.radiusBottomRight,
                attr.radiusTopLeft,
                attr.radiusTopRight
        };
        public static int RoundImageView_blurRadius = 0;
        public static int RoundImageView_borderColor = 1;
        public static int RoundImageView_borderCover = 2;
        public static int RoundImageView_borderWidth = 3;
        public static int RoundImageView_paddingColor = 4;
        public static int RoundImageView_radius = 5;
        public static int RoundImageView_radiusBottomLeft = 6;
        public static int RoundImageView_radiusBottomRight = 7;
        public static int RoundImageView_radiusTopLeft = 8;
        public static int RoundImageView_radiusTopRight = 9;

        public static int[] NetworkImageView = new int[]{
                attr.animDuration,
                attr.blurRadius,
                attr.errorRes,
                attr.isLoadRealSize,
                attr.loadAnim,
                attr.loadCallback,
                attr.loadingRes,
                attr.url
        };
        public static int NetworkImageView_animDuration = 0;
        public static int NetworkImageView_blurRadius = 1;
        public static int NetworkImageView_errorRes = 2;
        public static int NetworkImageView_isLoadRealSize = 3;
        public static int NetworkImageView_loadAnim = 4;
        public static int NetworkImageView_loadCallback = 5;
        public static int NetworkImageView_loadingRes = 6;
        public static int NetworkImageView_url = 7;
    }

    public static final class layout {
        private layout() {
        }

        public static int view_swicth_button = 2131493192;
    }
}
