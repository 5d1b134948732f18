package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 账户注销
 */
public class AccountCancelModel extends BaseData {
}
