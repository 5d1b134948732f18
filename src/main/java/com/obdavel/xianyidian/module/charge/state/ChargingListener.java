/*
 * Callback contract through which ChargingManager reports each stage of a charging session: rule
 * loading, the session check, start, progress and finish, plus errors as a numeric code with an
 * optional message.
 */
package com.obdavel.xianyidian.module.charge.state;

import com.obdavel.xianyidian.model.params.ChargeRuleInfo;
import com.obdavel.xianyidian.model.params.PileChargingData;

public interface ChargingListener {
    void onRuleLoaded(ChargeRuleInfo rule);

    void onCheckDone();

    void onChargingStarted();

    void onProgressStart();

    void onProgress(PileChargingData chargingData, String timer);

    void onChargingFinished(PileChargingData chargingData);

    void onError(int type, String msg);
}
