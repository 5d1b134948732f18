/*
 * Stores the five ids of the latest notice and a "new notice" flag in the "Notice" preferences,
 * but only while a user is logged in. A caller passes a freshly fetched notice to
 * checkShowNewFlagWhenSave, which raises the flag when any id exceeds the stored one.
 * saveLatestNotice then stores the ids, and setNoticeViewed clears the flag. The check must run
 * before saving the same model, because afterwards the ids compare equal and the flag stays
 * unchanged. The class is a lazily created singleton held in a nested holder class.
 */
package com.obdavel.xianyidian.common.widget;

import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.LatestNoticeModel;

public class NoticeManager {

    public static final String PREFERENCE_NAME = "Notice";

    private final String MSG_ID = "msg_id";
    private final String BILL_ID = "bill_id";
    private final String ID = "id";
    private final String COMP_ID = "comp_id";
    private final String RECEIPT_ID = "receipt_id";

    private final String SHOW_NOTICE_FLAG = "show_notice_flag";
    private PreferencesUtil mUserPreferences;

    private NoticeManager() {
        mUserPreferences = PreferencesUtil.get(PREFERENCE_NAME);
    }

    public static NoticeManager getInstance() {
        return NoticeContextHolder.INSTANCE;
    }


    /**
     * Does nothing when logged out, so notices received then are never recorded.
     */
    public void saveLatestNotice(LatestNoticeModel model) {
        if (UserCache.getInstance().isLogined()) {
            mUserPreferences.put(MSG_ID, model.msg_id);
            mUserPreferences.put(BILL_ID, model.bill_id);
            mUserPreferences.put(ID, model.id);
            mUserPreferences.put(COMP_ID, model.comp_id);
            mUserPreferences.put(RECEIPT_ID, model.receipt_id);
        }
    }


    /**
     * Returns null when logged out; ids never stored read as 0, so on first use any positive id
     * counts as new.
     */
    private LatestNoticeModel getLastNotice() {
        LatestNoticeModel model = null;
        if (UserCache.getInstance().isLogined()) {
            model = new LatestNoticeModel();
            model.bill_id = mUserPreferences.getLong(BILL_ID, 0L);
            model.id = mUserPreferences.getLong(ID, 0L);
            model.msg_id = mUserPreferences.getLong(MSG_ID, 0L);
            model.comp_id = mUserPreferences.getLong(COMP_ID, 0L);
            model.receipt_id = mUserPreferences.getLong(RECEIPT_ID, 0L);
        }
        return model;
    }


    public void checkShowNewFlagWhenSave(LatestNoticeModel model) {
        if (model == null) {
            return;
        }
        LatestNoticeModel lastModel = getLastNotice();

        if (lastModel == null) {
            return;
        }

        // Any single larger id is enough, e.g. stored msg_id 5 and new msg_id 6 sets the flag even
        // if every other id is lower. The flag is only raised here; only setNoticeViewed lowers
        // it.
        if (model.msg_id > lastModel.msg_id ||
                model.bill_id > lastModel.bill_id ||
                model.id > lastModel.id ||
                model.comp_id > lastModel.comp_id ||
                model.receipt_id > lastModel.receipt_id) {
            setShowNewNoticeFlag(true);
        }
    }

    /**
     * Reports false whenever logged out, regardless of what is stored.
     */
    public boolean getShowNewFlag() {
        boolean showNoticeFlag = false;
        if (UserCache.getInstance().isLogined()) {
            showNoticeFlag = mUserPreferences.getBoolean(SHOW_NOTICE_FLAG, false);
        }
        return showNoticeFlag;
    }


    private void setShowNewNoticeFlag(boolean flag) {
        if (UserCache.getInstance().isLogined()) {
            mUserPreferences.put(SHOW_NOTICE_FLAG, flag);
        }
    }

    public void setNoticeViewed() {
        setShowNewNoticeFlag(false);
    }


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialisation makes that happen once.
     */
    private static class NoticeContextHolder {
        private static final NoticeManager INSTANCE = new NoticeManager();
    }


}
