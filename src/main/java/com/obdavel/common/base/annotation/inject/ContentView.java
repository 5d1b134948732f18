/*
 * Annotation that carries a layout resource id on a type; runtime retention lets reflection read
 * it while the app runs.
 */
package com.obdavel.common.base.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面的布局id，BaseActivity/BaseFragment 运行时读取并填充
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    int value();
}
