package com.umeng.socialize;

/**
 * Stand-in for Umeng U-Share's Config switches (no registry serves U-Share). Only the fields the
 * app sets.
 */
public class Config {

    public static String REDIRECT_URL = "";
    public static boolean dialogSwitch = true;
    public static boolean IsToastTip = true;
}
