/*
 * Marks methods, constructors and fields with one required Class value, model, and keeps the
 * annotation at runtime so reflection can read it.
 */
package com.obdavel.xianyidian.presenter.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface BindView {
    Class<?> model();
}
