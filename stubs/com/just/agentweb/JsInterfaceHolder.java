/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb, Justson): JsInterfaceHolder, puts Java objects
 * into the page's JavaScript under a name.
 */
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
