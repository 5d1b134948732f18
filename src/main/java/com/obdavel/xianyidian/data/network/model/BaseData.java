/*
 * Empty serializable base type for data classes, with a fixed serialVersionUID.
 */
package com.obdavel.xianyidian.data.network.model;

import java.io.Serializable;

public class BaseData implements Serializable{

    private static final long serialVersionUID = -8436959708326008899L;
}
