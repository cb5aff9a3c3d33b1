package com.facebook.ads;

public final class R {
    public R() {
    }

    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968664;
        public static final int circleCrop = 2130968677;
        public static final int colorScheme = 2130968707;
        public static final int imageAspectRatio = 2130968826;
        public static final int imageAspectRatioAdjust = 2130968827;
        public static final int layoutManager = 2130968840;
        public static final int reverseLayout = 2130968953;
        public static final int scopeUris = 2130968955;
        public static final int spanCount = 2130968970;
        public static final int stackFromEnd = 2130968976;

        public attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099736;
        public static final int common_google_signin_btn_text_dark_default = 2131099737;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099738;
        public static final int common_google_signin_btn_text_dark_focused = 2131099739;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099740;
        public static final int common_google_signin_btn_text_light = 2131099741;
        public static final int common_google_signin_btn_text_light_default = 2131099742;
        public static final int common_google_signin_btn_text_light_disabled = 2131099743;
        public static final int common_google_signin_btn_text_light_focused = 2131099744;
        public static final int common_google_signin_btn_text_light_pressed = 2131099745;

        public color() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165321;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165322;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165323;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230838;
        public static final int common_google_signin_btn_icon_dark = 2131230839;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230840;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230841;
        public static final int common_google_signin_btn_icon_light = 2131230844;
        public static final int common_google_signin_btn_icon_light_focused = 2131230845;
        public static final int common_google_signin_btn_icon_light_normal = 2131230846;
        public static final int common_google_signin_btn_text_dark = 2131230848;
        public static final int common_google_signin_btn_text_dark_focused = 2131230849;
        public static final int common_google_signin_btn_text_dark_normal = 2131230850;
        public static final int common_google_signin_btn_text_light = 2131230853;
        public static final int common_google_signin_btn_text_light_focused = 2131230854;
        public static final int common_google_signin_btn_text_light_normal = 2131230855;

        public drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296288;
        public static final int adjust_width = 2131296289;
        public static final int auto = 2131296303;
        public static final int center = 2131296345;
        public static final int dark = 2131296366;
        public static final int icon_only = 2131296398;
        public static final int item_touch_helper_previous_elevation = 2131296436;
        public static final int light = 2131296446;
        public static final int none = 2131296502;
        public static final int normal = 2131296503;
        public static final int radio = 2131296515;
        public static final int standard = 2131296560;
        public static final int text = 2131296575;
        public static final int text2 = 2131296576;
        public static final int toolbar = 2131296590;
        public static final int wide = 2131296678;
        public static final int wrap_content = 2131296681;

        public id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;

        public integer() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131624021;
        public static final int common_google_play_services_enable_text = 2131624022;
        public static final int common_google_play_services_enable_title = 2131624023;
        public static final int common_google_play_services_install_button = 2131624024;
        public static final int common_google_play_services_install_text = 2131624025;
        public static final int common_google_play_services_install_title = 2131624026;
        public static final int common_google_play_services_notification_ticker = 2131624028;
        public static final int common_google_play_services_unknown_issue = 2131624029;
        public static final int common_google_play_services_unsupported_text = 2131624030;
        public static final int common_google_play_services_update_button = 2131624031;
        public static final int common_google_play_services_update_text = 2131624032;
        public static final int common_google_play_services_update_title = 2131624033;
        public static final int common_google_play_services_updating_text = 2131624034;
        public static final int common_google_play_services_wear_update_text = 2131624035;
        public static final int common_open_on_phone = 2131624036;
        public static final int common_signin_button_text = 2131624037;
        public static final int common_signin_button_text_long = 2131624038;

        public string() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131689789;

        public style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = new int[]{
                attr.adSize, attr.adSizes, attr.adUnitId
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = new int[]{
                attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = new int[]{
                16842948, 16842993, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, attr.layoutManager, attr.reverseLayout, attr.spanCount, attr.stackFromEnd
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = new int[]{
                attr.buttonSize, attr.colorScheme, attr.scopeUris
        };

        public styleable() {
        }
    }
}
