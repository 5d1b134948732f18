/*
 * Drives one charging session through start, progress monitoring and finish by chaining network
 * loaders with delayed Handler tasks, and sends every state change to the registered
 * ChargingListener objects. While the pile reports pending, the start request is re-sent every 3
 * s; then beginProgressPolling takes over, loading progress data again 5 s after each reply, with
 * a 1 s tick that only refreshes the elapsed-time text. All callbacks share and update the sid,
 * the pile identifiers and the isCharging, isMonitoring and isChecking flags, and callers also
 * read them; resetState clears the flags. Ending is requested separately through requestEnd, and
 * completion is detected only when a progress reply reports status 2.
 */
package com.obdavel.xianyidian.module.charge.state;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.common.utils.StatisticsAgent;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileChargeRuleLoader;
import com.obdavel.xianyidian.data.network.loader.PileEndLoader;
import com.obdavel.xianyidian.data.network.loader.PileIsChargingLoader;
import com.obdavel.xianyidian.data.network.loader.PileProgressLoader;
import com.obdavel.xianyidian.data.network.loader.PileStartLoader;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.ChargeRuleInfo;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.model.params.PileCode;
import com.obdavel.xianyidian.model.params.PileStatus;
import com.obdavel.xianyidian.model.params.RecordListModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.app.YdApplication;

import java.util.HashSet;

/**
 * Charging state manager
 */
public class ChargingManager {
    /**
     * Action of the local broadcast sent when checkCharging finds a session in progress.
     */
    public static final String CHECK_CHARGING_ACTION = "ChargingCheckIsCharging";
    /**
     * 150000 ms is 2.5 minutes, measured from the first "pending" or state 4 start reply.
     */
    public static final int START_TIMEOUT_MS = 150000;
    /**
     * Window, counted from a successful end request, within which a progress reply must report
     * status 2 before error -8 is raised.
     */
    public static final int END_TIMEOUT_MS = 150000;
    /**
     * Delay between start re-polls; 150000 / 3000 fits about 50 polls inside the start window.
     */
    public static final int POLL_INTERVAL_MS = 3000;
    /**
     * Period of tickTask, so the elapsed-time text updates once a second.
     */
    public static final int TICK_INTERVAL_MS = 1000;
    public static final int RETRY_LIMIT = 50;

    /**
     * Preferences key holding the SystemClock.uptimeMillis value at which charging began;
     * checkCharging reads it back to resume the timer.
     */
    private static final String BEGIN_TIME_KEY = "ChargingBeginTime";

    private static ChargingManager instance;

    /**
     * A set, so adding the same listener twice still delivers each event to it once; delivery
     * order is not defined.
     */
    private HashSet<ChargingListener> listeners = new HashSet<>();

    /**
     * Uptime of the first pending start reply, or 0 while none has arrived; isStartTimedOut
     * measures from it.
     */
    private long waitStartTime = 0;
    /**
     * Uptime at which the end request succeeded; isEndTimedOut compares against it.
     */
    private long endRequestTime = 0;
    private long beginTime = 0;
    /**
     * Built with no Looper argument, so it binds to the thread that creates the manager, and every
     * poll and tick runs on that thread.
     */
    private Handler handler = new Handler();

    public boolean isCharging = false;
    public boolean isMonitoring = false;
    public boolean isChecking = false;

    private String pileCode;
    private String pileId;
    /**
     * Sent with each start re-poll: 0 on a fresh request, 1 after a state 2 (pending) reply.
     */
    private int requestType = 0;
    private boolean active = false;
    /**
     * Set once the end request succeeds; cleared after a finish, a status 3 reply or an end
     * timeout.
     */
    private boolean endConfirmed = false;
    /**
     * Guards against delivering the finish twice to user type 0 when several status 2 replies
     * arrive.
     */
    private boolean finishHandled = false;

    public ChargeRuleInfo ruleInfo;
    public RecordListModel.BillInfo bill;
    public PileChargingData chargingData;
    public String sid;
    public PileStartLoader startLoader;
    private PileProgressLoader progressLoader;
    private PileEndLoader endLoader;

    //开启充电loadListener
    private LoaderListener<PileStatus> startListener = new LoaderListener<PileStatus>() {
        // Maps the pile's reply to the next step. State 0 starts monitoring and state 2 keeps
        // polling. State 4 keeps polling but still reports an error. State 5 with a message, and a
        // timed-out wait, abort with -9. Any other state aborts with the state as the code.
        @Override
        public void onLoadEnd(int pageFlag, PileStatus model) {
            if (model != null) {
                Logger.debug("Charge:start pile status:" + model.state);
            }

            User user = UserCache.getInstance().getUser();
            // A user of type 0 who is already being monitored ignores late start replies, so they
            // cannot restart or abort the session.
            if (user.user_type == 0 && isMonitoring) {
                return;
            }

            if (model == null) {
                abortCharging(-6, null);
            } else {
                if (model.state == 0) {
                    // Success, begin progress polling
                    StatisticsAgent.onEvent(YdApplication.getAppContext(), "start_charge_success", "charge");
                    // The sid is replaced only by a non-empty one, keeping any sid from an earlier
                    // pending reply.
                    if (!TextUtils.isEmpty(model.sid)) {
                        sid = model.sid;
                    }
                    beginTime = SystemClock.uptimeMillis();
                    // Persisted so checkCharging can restore the timer if the session is picked up
                    // again.
                    PreferencesUtil.get().put(BEGIN_TIME_KEY, beginTime);
                    beginProgressPolling();
                } else if (model.state == 2) {
                    // Keep waiting and polling
                    sid = model.sid;
                    isCharging = true;
                    isMonitoring = false;
                    requestType = 1;
                    // Set only on the first pending reply, so re-polls do not push the deadline
                    // back. For example, if the first reply comes at uptime 10000, the abort comes
                    // on the first reply after 160000.
                    if (waitStartTime == 0) {
                        waitStartTime = SystemClock.uptimeMillis();
                    }
                    if (!isStartTimedOut()) {
                        handler.postDelayed(startPollTask, POLL_INTERVAL_MS);
                        // Listeners get onChargingStarted on every pending reply, not only the
                        // first.
                        notifyChargingStarted();
                    } else {
                        abortCharging(-9, null);
                    }
                } else if (model.state == 5 && model.msg != null && model.msg.length() > 0) {
                    // State 5 aborts with -9 only when the server sent a message; without one it
                    // falls through to the final branch and aborts with 5.
                    abortCharging(-9, null);
                } else if (model.state == 4){
                    if (waitStartTime == 0) {
                        waitStartTime = SystemClock.uptimeMillis();
                    }
                    // abortCharging below runs resetState, which zeroes waitStartTime, so the
                    // first value is kept here and restored afterwards to keep the 150 s window
                    // running across state 4 replies.
                    long firstWait = waitStartTime;
                    if (isStartTimedOut()) {
                        abortCharging(-9, null);
                    } else {
                        // Posted before abortCharging because an error code of 4 is the one case
                        // in which abortCharging leaves startPollTask queued.
                        handler.postDelayed(startPollTask, POLL_INTERVAL_MS);
                        abortCharging(model.state, null);
                        waitStartTime = firstWait;
                    }
                } else{
                    abortCharging(model.state, null);
                }
            }
        }

        @Override
        public void onLoadError(int pageFlag, int errCode, String errMsg) {
            // A failed start request aborts with -4 and passes on the error text.
            abortCharging(-4, errMsg);
        }
    };

    private Runnable startPollTask = new Runnable() {
        @Override
        public void run() {
            // Re-sends the start request with the current requestType and sid; one of the start
            // methods must have created startLoader first.
            startLoader.setRequestParams(requestType, sid);
            startLoader.load(startListener);
        }
    };

    //开启过程中的loadListener
    private LoaderListener<PileChargingData> progressListener = new LoaderListener<PileChargingData>() {
        @Override
        public void onLoadEnd(int pageFlag, PileChargingData model) {
            if (model != null) {
                Logger.debug("Charge:update pile status:" + model.status);
            }

            // Replies are dropped once monitoring stops, so a late response after a finish or
            // reset does not schedule another poll.
            if (isMonitoring) {
                // Uptime restarts at boot, so a stored beginTime can be later than now; Math.max
                // keeps the elapsed time at 0 instead of negative.
                handleChargingData(model, TimeUtil.getTimeCount(Math.max(0, SystemClock.uptimeMillis() - beginTime)));
            }
        }

        @Override
        public void onLoadError(int pageFlag, int errCode, String errMsg) {
            if (isMonitoring) {
                // A failed load is passed on as null data, which skips the status checks but still
                // schedules the next poll.
                handleChargingData(null, TimeUtil.getTimeCount(Math.max(0, SystemClock.uptimeMillis() - beginTime)));
            }
        }
    };

    private Runnable progressPollTask = new Runnable() {
        @Override
        public void run() {
            progressLoader.load(progressListener);
        }
    };

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Null data tells listeners that only the timer text changed. The task re-posts itself
            // until removeCallbacks cancels it.
            notifyProgress(null, TimeUtil.getTimeCount(Math.max(0, SystemClock.uptimeMillis() - beginTime)));

            handler.postDelayed(tickTask, TICK_INTERVAL_MS);
        }
    };

    //结束充电loadListener
    private LoaderListener<PileChargingData> endListener = new LoaderListener<PileChargingData>() {
        @Override
        public void onLoadEnd(int pageFlag, PileChargingData model) {
            if (model != null) {
                Logger.debug("Charge:end pile status:" + model.status);
            }

            // Success does not stop monitoring; the finish still arrives through a status 2
            // progress reply, and this timestamp starts the end timeout.
            endConfirmed = true;
            endRequestTime = SystemClock.uptimeMillis();
        }

        @Override
        public void onLoadError(int pageFlag, int errCode, String errMsg) {
            Logger.e("End charging failed, errCode:" + errCode + ", errMsg");
            Logger.print(errMsg);
            // A failed end request is reported to listeners as -5.
            notifyError(-5, null);
        }
    };

    public void notifyRuleLoaded(ChargeRuleInfo ruleInfo) {
        for (ChargingListener listener : listeners) {
            listener.onRuleLoaded(ruleInfo);
        }
    }

    public void notifyCheckDone() {
        for (ChargingListener listener : listeners) {
            listener.onCheckDone();
        }
    }

    public void notifyChargingStarted() {
        for (ChargingListener listener : listeners) {
            listener.onChargingStarted();
        }
    }

    public void notifyProgressStart() {
        for (ChargingListener listener : listeners) {
            listener.onProgressStart();
        }
    }


    public void notifyProgress(PileChargingData chargingData, String timer) {
        for (ChargingListener listener : listeners) {
            listener.onProgress(chargingData, timer);
        }
    }

    public void notifyChargingFinished(PileChargingData chargingData) {
        for (ChargingListener listener : listeners) {
            listener.onChargingFinished(chargingData);
        }
    }

    public void notifyError(int errorCode, String errorMsg) {
        // Every error, whatever its code, is also counted as end_charge_error.
        StatisticsAgent.onEvent(YdApplication.getAppContext(), "end_charge_error", "charge");
        for (ChargingListener listener : listeners) {
            listener.onError(errorCode, errorMsg);
        }
    }

    public void addListener(ChargingListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChargingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Clears the session flags and timing stamps but keeps the pile, sid, rule and bill data.
     */
    public void resetState() {
        isCharging = false;
        isMonitoring = false;
        isChecking = false;
        requestType = 0;
        active = true;
        waitStartTime = 0;
        endRequestTime = 0;
        endConfirmed = false;
    }

    /**
     * Cancels all three delayed tasks before clearing, so none fires against the cleared state;
     * listeners stay registered.
     */
    public void release() {
        handler.removeCallbacks(startPollTask);
        handler.removeCallbacks(progressPollTask);
        handler.removeCallbacks(tickTask);
        resetState();
        pileId = null;
        pileCode = null;
        ruleInfo = null;
        progressLoader = null;
    }

    /**
     * Creates the shared instance when none exists and returns it.
     */
    public static ChargingManager getInstance() {
        if (instance == null) {
            synchronized (ChargingManager.class) {
                instance = new ChargingManager();
            }
        }
        return instance;
    }

    /**
     * Asks the server whether this user has a session in progress and picks it up. The bill is
     * first filled from the preferences that loadChargeRule saved. For user type 0, a session
     * still starting re-sends the start request, and a running one resumes progress polling from
     * the stored beginTime. Other user types only get isMonitoring set. Every outcome, including
     * errors, clears isChecking and fires onCheckDone.
     */
    public void checkCharging() {
        User user = UserCache.getInstance().getUser();
        if (user.user_type == 0 && isMonitoring) {
            return;
        }
        isChecking = true;
        bill = new RecordListModel.BillInfo();
        bill.title = PreferencesUtil.get().getString("site_name", "");
        bill.station_pic = PreferencesUtil.get().getString("station_pic", "");
        bill.pile_id = PreferencesUtil.get().getString("pile_id", "");

        PileIsChargingLoader pileIsChargingLoader = new PileIsChargingLoader();
        pileIsChargingLoader.load(new LoaderListener<PileCode>() {
            @Override
            public void onLoadEnd(int pageFlag, PileCode model) {
                if (model != null) {
                    // A reply missing any of pile_id, sid or pile_code means there is no session
                    // to pick up.
                    if (TextUtils.isEmpty(model.pile_id) || TextUtils.isEmpty(model.sid) ||
                            TextUtils.isEmpty(model.pile_code)) {
                        isCharging = false;
                        isMonitoring = false;
                    } else {
                        sid = model.sid;
                        pileId = model.pile_id;
                        pileCode = model.pile_code;

                        User user = UserCache.getInstance().getUser();
                        if (user.user_type == 0) {
                            if (model.is_starting) {
                                isCharging = true;
                                isMonitoring = false;
                                startChargeWithStoredPile();
                            } else {
                                isCharging = false;
                                isMonitoring = true;
                                // Falls back to the current uptime when no begin time was stored,
                                // so the timer starts from zero.
                                beginTime = PreferencesUtil.get().getLong(BEGIN_TIME_KEY, SystemClock.uptimeMillis());
                                beginProgressPolling();
                            }
                        } else {
                            if (model.is_starting) {
                                isCharging = false;
                                isMonitoring = true;
                            } else {
                                isCharging = false;
                                isMonitoring = true;
                            }
                        }

                        // Broadcast only when a session was found.
                        Intent intent = new Intent(CHECK_CHARGING_ACTION);
                        LocalBroadcastManager.getInstance(YdApplication.getAppContext()).sendBroadcast(intent);
                    }
                }
                isChecking = false;
                notifyCheckDone();
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                isChecking = false;
                notifyCheckDone();
            }
        });
    }

    public String getPileCode() {
        return pileCode != null ? pileCode : null;
    }

    /**
     * Loads the pricing rule for a pile code. An offline pile (is_downline 1) raises 1000 and an
     * empty reply raises -7. Otherwise the rule, pile id and bill are stored, the site name,
     * picture and pile id are persisted for checkCharging, and onRuleLoaded fires.
     */
    public void loadChargeRule(String pileCode) {
        this.pileCode = pileCode;
        PileChargeRuleLoader pileChargeRuleLoader = new PileChargeRuleLoader(pileCode);
        pileChargeRuleLoader.load(new LoaderListener<ChargeRuleInfo>() {
            @Override
            public void onLoadEnd(int pageFlag, ChargeRuleInfo model) {
                if (model != null) {
                    if (model.is_downline == 1) {
                        // Add tip for offline piles
                        notifyError(1000, null);
                    } else {
                        ruleInfo = model;
                        pileId = model.pile_id;
                        bill = new RecordListModel.BillInfo();
                        bill.title = model.site_name;
                        bill.station_pic = model.sitepic;
                        bill.pile_id = model.pile_id;
                        PreferencesUtil.get().put("site_name", model.site_name);
                        PreferencesUtil.get().put("station_pic", model.sitepic);
                        PreferencesUtil.get().put("pile_id", model.pile_id);
                        notifyRuleLoaded(model);
                    }
                } else {
                    notifyError(-7, null);
                }
            }

            @Override
            public void onLoadError(int pageFlag, int errCode, String errMsg) {
                Logger.e("Pile charge rule failed. errCode:" + errCode + ", errMsg:");
                Logger.print(errMsg);
                // Error codes map as 800 to -7, 1000 (pile offline) to -10, and anything else to
                // -1.
                if (errCode == 800) {
                    notifyError(-7, errMsg);
                } else if (errCode == 1000) {    //充电桩掉线
                    notifyError(-10, errMsg);
                } else {
                    notifyError(-1, errMsg);
                }
            }
        });
    }

    /**
     * Starts with the pileId already held from checkCharging or loadChargeRule; requestType 0 and
     * a null sid mark a fresh request. endConfirmed and finishHandled are cleared so the new
     * session can end and finish afresh.
     */
    public void startChargeWithStoredPile() {
        startLoader = new PileStartLoader(pileId);
        startLoader.setRequestParams(0, null);
        startLoader.load(startListener);
        endConfirmed = false;
        finishHandled = false;
    }

    /**
     * Same as startChargeWithStoredPile, but records the given pileId first.
     */
    public void startChargeForPile(String pileId) {
        this.pileId = pileId;
        startLoader = new PileStartLoader(this.pileId);
        startLoader.setRequestParams(0, null);
        startLoader.load(startListener);
        endConfirmed = false;
        finishHandled = false;
    }

    private boolean isStartTimedOut() {
        // Callers set waitStartTime before asking, so this measures the time since the first
        // pending reply.
        return SystemClock.uptimeMillis() - waitStartTime > START_TIMEOUT_MS;
    }

    private boolean isEndTimedOut() {
        return SystemClock.uptimeMillis() - endRequestTime > END_TIMEOUT_MS;
    }

    /**
     * Resets the session and reports the error. Code 4 leaves a queued start re-poll alive, so the
     * state 4 branch can keep polling while listeners still see the error.
     */
    private void abortCharging(int errCode, String errMsg) {
        StatisticsAgent.onEvent(YdApplication.getAppContext(), "start_charge_error", "charge");
        resetState();
        if(errCode != 4){
            handler.removeCallbacks(startPollTask);
        }
        notifyError(errCode, errMsg);
    }

    /**
     * Switches from starting to monitoring. It cancels start re-polls, fires onProgressStart,
     * loads progress once now and starts the one-second tick; handleChargingData schedules the
     * later progress loads. Does nothing without a pileId.
     */
    private void beginProgressPolling() {
        if (TextUtils.isEmpty(pileId)) {
            return;
        }
        isCharging = false;
        isMonitoring = true;
        requestType = 0;
        active = true;
        handler.removeCallbacks(startPollTask);

        notifyProgressStart();

        // A fresh loader binds the current pileId and sid.
        progressLoader = new PileProgressLoader(pileId, sid);
        progressLoader.load(progressListener);
        handler.postDelayed(tickTask, TICK_INTERVAL_MS);
    }

    /**
     * Makes the same switch as beginProgressPolling, for a caller that supplies the pile id and
     * sid itself.
     */
    public void resumeCharging(String pileId, String sid) {
        if (TextUtils.isEmpty(pileId)) {
            return;
        }
        this.pileId = pileId;
        this.sid = sid;
        isCharging = false;
        isMonitoring = true;
        requestType = 0;
        active = true;
        handler.removeCallbacks(startPollTask);

        notifyProgressStart();

        progressLoader = new PileProgressLoader(this.pileId, this.sid);
        progressLoader.load(progressListener);
        handler.postDelayed(tickTask, TICK_INTERVAL_MS);
    }

    /**
     * Handles one progress reply and decides whether to poll again. An end request confirmed more
     * than 150 s ago with no finish yet gives -8. Status 3 reports -8 when the server sent a
     * message, else -5, but monitoring continues. Every reply is forwarded with the timer text and
     * kept in chargingData. Status 2 finishes the session and stops re-polling; any other reply,
     * or null, schedules the next load in 5000 ms.
     */
    private void handleChargingData(PileChargingData data, String chargeTimeCount) {
        // End charging timed out
        if (endConfirmed && isEndTimedOut()) {
            notifyError(-8, null);
            // Cleared so the timeout error fires only once per end request.
            endConfirmed = false;
            endRequestTime = 0;
        }
        // Report an error status from the server
        if (data != null) {
            data.ruleInfo = ruleInfo;
            if (data.status == 3) {
                if (data.msg != null && data.msg.length() > 0) {
                    notifyError(-8, null);
                } else {
                    notifyError(-5, null);
                }
                endConfirmed = false;
                endRequestTime = 0;

            }
            notifyProgress(data, chargeTimeCount);
            this.chargingData = data;
            if (data.status == 2) {
                // Only user type 0 sets this flag, so for them repeated status 2 replies deliver
                // the finish once.
                if (finishHandled) {
                    return;
                }

                User user = UserCache.getInstance().getUser();
                if (user.user_type == 0) {
                    finishHandled = true;
                    handleChargeFinished(data);
                    endConfirmed = false;
                    endRequestTime = 0;
                } else {
                    // Other user types leave the flag clear and finish through
                    // handleChargeFinishedOther.
                    finishHandled = false;
                    handleChargeFinishedOther(data);
                    endConfirmed = false;
                    endRequestTime = 0;
                }

                // Returning here skips the re-post below, so polling stops after a finish.
                return;
            }
        }
        // Poll after 5 seconds
        handler.postDelayed(progressPollTask, 5000);
    }

    /**
     * Sends the end request for the current pile and sid; the outcome arrives through endListener.
     */
    public void requestEnd() {
        endLoader = new PileEndLoader(pileId, sid);
        endLoader.load(endListener);
    }

    /**
     * Stops all three delayed tasks without touching flags, ids or loaders.
     */
    public void cancelCallbacks() {
        handler.removeCallbacks(startPollTask);
        handler.removeCallbacks(progressPollTask);
        handler.removeCallbacks(tickTask);
    }

    /**
     * Finishes for user type 0: resets the flags, cancels progress polls and ticks, attaches the
     * rule and fires onChargingFinished.
     */
    private void handleChargeFinished(PileChargingData model) {
        // Reset state
        resetState();
        // Stop polling
        handler.removeCallbacks(progressPollTask);
        // Stop ticking
        handler.removeCallbacks(tickTask);

        // The rule is attached so listeners receive it together with the final data.
        model.ruleInfo = ruleInfo;
        notifyChargingFinished(model);
    }

    /**
     * Like handleChargeFinished, this stops the one-second ticks.
     */
    private void handleChargeFinishedOther(PileChargingData model) {
        // resetState turns off isMonitoring, so progressListener ignores any later progress reply.
        resetState();
        handler.removeCallbacks(tickTask);
        model.ruleInfo = ruleInfo;

        notifyChargingFinished(model);
    }

}
