/*
 * Response type for a token check, with no fields beyond those of BaseData.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

public class CheckTokenModel extends BaseData{
}
