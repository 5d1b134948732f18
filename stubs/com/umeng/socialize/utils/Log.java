package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng U-Share's log switch (com.umeng.socialize.utils.Log.LOG).
 */
public class Log {

    public static boolean LOG = true;
}
