/*
 * Inserts DBGroup rows through the Dao that DBHelper caches for that entity.
 */
package com.obdavel.xianyidian.data.database.dao;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBGroup;

import java.sql.SQLException;

public class GroupDao {
    private Dao<DBGroup, Integer> userDaoOpe;

    public GroupDao() {
        DBHelper helper = DBHelper.getHelper();
        userDaoOpe = helper.getDao(DBGroup.class);
    }

    /**
     * 添加一个用户
     */
    public int addUser(DBGroup user) {
        // OrmLite's create returns the number of rows added, normally 1, not an id; -1 remains
        // only when the insert throws.
        int insert_id = -1;
        try {
            insert_id = userDaoOpe.create(user);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return insert_id;
    }
}
