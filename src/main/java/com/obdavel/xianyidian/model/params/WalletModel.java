/*
 * Holds wallet amounts in two units: integer cents in assure_money and money, and a yuan string in
 * wallet_money.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 钱包：押金（预授权）和余额
 */
public class WalletModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public int is_assure;       // 是否已缴押金
    public int assure_money;    // 押金（分）
    public int money;           // 余额（分）
    public String wallet_money; // 账户余额（元）
}
