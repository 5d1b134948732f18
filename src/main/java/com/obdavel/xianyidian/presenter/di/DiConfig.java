/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.obdavel.xianyidian.presenter.di;

public class DiConfig {
}
