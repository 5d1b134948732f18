/*
 * A javax.inject scope annotation with no members, kept at runtime and shown in generated Javadoc.
 */
package com.obdavel.xianyidian.presenter.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface RepositoryScope {
}
