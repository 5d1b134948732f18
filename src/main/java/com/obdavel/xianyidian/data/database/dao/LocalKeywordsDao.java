/*
 * Manages the DBLocalKeywords table: single and batch inserts, a substring search over name,
 * address and their pingyin columns, deleting every row, and counting rows. Every method uses the
 * Dao cached by DBHelper. A SQLException is printed rather than thrown, and the method returns a
 * fallback value instead.
 */
package com.obdavel.xianyidian.data.database.dao;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBLocalKeywords;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 存放本地关键字数据
 *
 */
public class LocalKeywordsDao {

    private Dao<DBLocalKeywords, Integer> localKeywordsDaoOpe;

    public LocalKeywordsDao() {
        DBHelper helper = DBHelper.getHelper();
        this.localKeywordsDaoOpe = helper.getDao(DBLocalKeywords.class);
    }

    /**
     * 添加一条关键字数据
     */
    public int addKeywords(DBLocalKeywords localKeywords) {
        // Holds OrmLite's count of rows created, normally 1; -1 only when create throws.
        int insert_id = -1;
        try {
            insert_id = localKeywordsDaoOpe.create(localKeywords);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return insert_id;
    }

    /**
     * 根据关键字查询实体
     */
    public List<DBLocalKeywords> queryStationByKeywords(String keywords) {
        List<DBLocalKeywords> localKeywords = null;
        try {
            // Wraps the text in % wildcards for a contains match: "abc" becomes "%abc%". A null
            // argument becomes "%null%".
            keywords = "%" + keywords + "%";
            QueryBuilder<DBLocalKeywords, Integer> queryBuilder = localKeywordsDaoOpe.queryBuilder();
            // Six LIKE clauses chained with or(), so a row matches if any one of the columns
            // contains the text.
            Where<DBLocalKeywords, Integer> where = queryBuilder.where();
            where.like("name", keywords);
            where.or();
            where.like("address", keywords);
            where.or();
            where.like("name_pingyin", keywords);
            where.or();
            where.like("name_pingyin_short", keywords);
            where.or();
            where.like("address_pingyin", keywords);
            where.or();
            where.like("address_pingyin_short", keywords);

            // No order or limit is set, so every matching row comes back.
            PreparedQuery<DBLocalKeywords> prepare = queryBuilder.prepare();
            localKeywords = localKeywordsDaoOpe.query(prepare);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return localKeywords;
    }

    /**
     * 删除所有关键字数据
     */
    public int deleteAllKeywords() {
        // With no where clause the delete builder removes every row. line receives the count
        // removed, or stays -1 on failure.
        int line = -1;
        try {
            DeleteBuilder<DBLocalKeywords, Integer> deleteBuilder = localKeywordsDaoOpe.deleteBuilder();
            line = deleteBuilder.delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return line;
    }

    /**
     * 查询所有关键字数据的数量
     */
    public int queryAllKeywordsSum() {
        int sum = 0;
        try {
            // Counts by loading every row into memory and taking the list size.
            List<DBLocalKeywords> allKeywordsList = localKeywordsDaoOpe.queryForAll();
            if (allKeywordsList != null) {
                sum = allKeywordsList.size();
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sum;
    }

    /**
     * 添加一个关键字列表数据
     */
    public void addKeywordsList(final List<DBLocalKeywords> keywordsList) {
        try {
            // All createOrUpdate calls run in one transaction, so a failure on any item rolls back
            // the whole batch; the exception is only printed.
            TransactionManager.callInTransaction(DBHelper.getHelper().getConnectionSource(),
                    new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (DBLocalKeywords dbLocalKeywords : keywordsList) {
                                localKeywordsDaoOpe.createOrUpdate(dbLocalKeywords);
                            }
                            return null;
                        }
                    }
            );
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }
}
