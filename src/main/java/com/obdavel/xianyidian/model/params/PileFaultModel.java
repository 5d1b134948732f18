/*
 * The payload class declares no fields of its own; the nested serializable item carries one fault
 * description string.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;

/**
 * 电桩故障
 */
public class PileFaultModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public static class PileFaultItem implements Serializable {

        private static final long serialVersionUID = 1L;
        public String info; // 故障描述
    }
}
