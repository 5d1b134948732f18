/*
 * A plain holder that pairs one data string with a list of string ids.
 */
package com.obdavel.xianyidian.common.logger.db;

import java.util.ArrayList;

public class MessageModel {

    public ArrayList<String> idList = new ArrayList<String>();
    public String data;

}
