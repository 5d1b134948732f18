/*
 * Keeps Roadplan search history in the DBRoadplanSearchHistory table. It can insert or replace by
 * id, delete by id, clear all rows, and read back at most SQ_LIMIT_COUNT rows with the highest
 * ids. SQLExceptions are printed and never reach the caller.
 */
package com.obdavel.xianyidian.data.database.dao;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBRoadplanSearchHistory;

import java.sql.SQLException;
import java.util.List;

/**
 * Roadplan搜索历史
 */
public class RoadplanSearchHistoryDAO {

    /**
     * Caps only how many rows query returns; the table itself is never trimmed.
     */
    private final int SQ_LIMIT_COUNT = 20;

    private DBHelper helper;
    private Dao<DBRoadplanSearchHistory, Integer> roadplanSearchHistoryDaoOpe;

    public RoadplanSearchHistoryDAO(Context context) {
        helper = DBHelper.getHelper();
        roadplanSearchHistoryDaoOpe = helper.getDao(DBRoadplanSearchHistory.class);
    }

    public void insert(DBRoadplanSearchHistory item) {
        try {
            // createOrUpdate replaces the row whose id matches the item's id and creates one
            // otherwise.
            roadplanSearchHistoryDaoOpe.createOrUpdate(item);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void delete(DBRoadplanSearchHistory item) {
        try {
            // Deletes by id only; an id with no row deletes nothing.
            roadplanSearchHistoryDaoOpe.deleteById(item.getId());
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public List<DBRoadplanSearchHistory> query() {
        List<DBRoadplanSearchHistory> entities = null;
        try {
            QueryBuilder<DBRoadplanSearchHistory, Integer> builder = roadplanSearchHistoryDaoOpe.queryBuilder();
            // Highest ids come first: with 25 rows, the 20 with the largest ids are returned and
            // the other 5 stay stored but hidden. Null is returned if the query throws.
            builder.orderBy("id", false);
            builder.limit((long) SQ_LIMIT_COUNT);
            entities = builder.query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return entities;
    }

    public void clear() {
        try {
            DeleteBuilder<DBRoadplanSearchHistory, Integer> deleteBuilder = roadplanSearchHistoryDaoOpe.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
