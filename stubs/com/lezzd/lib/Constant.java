// Stand-in for the ad SDK's settings holder (com.lezzd.lib.Constant): the values the loaded ad config sets.
package com.lezzd.lib;

public class Constant {
    public static int ad_delay;
    public static float banner_alpha;
    public static int push_count_airpush;
    public static int push_policy_airpush;
    public static int push_keep_ap;
    public static boolean push_icon_airpush;
    public static String push_expire_date;
    public static int push_interval;
    public static int push_count;
    public static String splash_expire_date;
    public static String splash_img_expire_date;
    public static String url = "";
    public static boolean laucher_switch;
    public static String laucher_action;
    public static boolean isLoadComplete;
}
