/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdavel.xianyidian.presenter.notification;

public class NotifyHelper {
}
