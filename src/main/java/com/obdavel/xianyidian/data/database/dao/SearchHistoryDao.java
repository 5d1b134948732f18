/*
 * Stores search history in the DBSearchHistory table through the Dao that DBHelper caches. It can
 * add one row, delete one row, delete all rows, and list every row in reversed order.
 * SQLExceptions are printed rather than thrown.
 */
package com.obdavel.xianyidian.data.database.dao;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBSearchHistory;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * 说明：搜索历史
 */
public class SearchHistoryDao {
    private Dao<DBSearchHistory, Integer> searchHistoryDaoOpe;

    public SearchHistoryDao() {
        searchHistoryDaoOpe = DBHelper.getHelper().getDao(DBSearchHistory.class);
    }

    /**
     * 添加一条搜索记录数据
     */
    public int addSearchHistory(DBSearchHistory searchHistory) {
        int insert_id = -1;
        try {
            // Receives OrmLite's count of rows created, not an id; -1 means create threw.
            insert_id = searchHistoryDaoOpe.create(searchHistory);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return insert_id;
    }

    /**
     * 删除一条搜索历史
     */
    public int deleteSearchHistory(DBSearchHistory searchHistory) {
        int delete_id = -1;
        try {
            // Matches the row by the entity's id. The result is the number of rows removed: 0 when
            // none matched and -1 on failure.
            delete_id = searchHistoryDaoOpe.delete(searchHistory);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return delete_id;
    }

    /**
     * 删除所有的搜索记录
     */
    public void deleteAllSearchHistory() {
        try {
            DeleteBuilder<DBSearchHistory, Integer> deleteBuilder = searchHistoryDaoOpe.deleteBuilder();
            // No where clause, so every search history row is removed.
            deleteBuilder.delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 查询所有的搜索记录
     */
    public List<DBSearchHistory> querySearchHistory() {
        List<DBSearchHistory> searchHistories = null;
        try {
            searchHistories = searchHistoryDaoOpe.queryForAll();
            // Reverses the order queryForAll returns, with no limit. If queryForAll throws,
            // reverse is skipped and null is returned.
            Collections.reverse(searchHistories);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return searchHistories;
    }
}
