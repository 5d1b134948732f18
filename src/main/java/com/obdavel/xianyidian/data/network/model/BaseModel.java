/*
 * Generic serializable response wrapper that holds a payload of type T, an integer ret code and a
 * msg string; both item accessors here return null.
 */
package com.obdavel.xianyidian.data.network.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    T data;
    public int ret;
    public String msg;

    public T getdata() {
        return data;
    }

    public ShowItemIfo getFirstItem() {
        return null;
    }

    public ShowItemIfo getLastItem() {
        return null;
    }
}
