/*
 * Keeps Roadplan route history in the DBRoadplanWayHistory table. It supports insert or replace,
 * delete by id, clear, and a query for the rows with the highest ids. SQLExceptions are printed,
 * not thrown.
 */
package com.obdavel.xianyidian.data.database.dao;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;

import java.sql.SQLException;
import java.util.List;

/**
 * Roadplan路线历史
 */
public class RoadplanWayHistoryDao {

    /**
     * Upper bound for query results; rows past this count remain in the table.
     */
    private final long SQ_LIMIT_COUNT = 20L;

    private DBHelper helper;
    private Dao<DBRoadplanWayHistory, Integer> roadplanWayHistoryDaoOpe;

    public RoadplanWayHistoryDao(Context context) {
        helper = DBHelper.getHelper();
        roadplanWayHistoryDaoOpe = helper.getDao(DBRoadplanWayHistory.class);
    }

    public void insert(DBRoadplanWayHistory item) {
        try {
            // An item whose id already exists overwrites that row instead of adding a duplicate.
            roadplanWayHistoryDaoOpe.createOrUpdate(item);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void delete(DBRoadplanWayHistory item) {
        try {
            // item must be non-null, and only its id is used.
            roadplanWayHistoryDaoOpe.deleteById(item.getId());
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public List<DBRoadplanWayHistory> query() {
        List<DBRoadplanWayHistory> entities = null;
        try {
            QueryBuilder<DBRoadplanWayHistory, Integer> builder = roadplanWayHistoryDaoOpe.queryBuilder();
            // Descending id with limit 20: for ids 1 to 30 this returns 30 down to 11. A
            // SQLException leaves the result null.
            builder.orderBy("id", false);
            builder.limit(SQ_LIMIT_COUNT);
            entities = builder.query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return entities;
    }

    public void clear() {
        try {
            DeleteBuilder<DBRoadplanWayHistory, Integer> deleteBuilder = roadplanWayHistoryDaoOpe.deleteBuilder();
            // Deletes every row; the count returned by delete is discarded.
            deleteBuilder.delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
