/*
 * Opens the app's SQLite database through OrmLite as one shared helper. It creates the six entity
 * tables on first open, and drops and recreates them on any version change. The DAO classes obtain
 * their Dao objects from getHelper().getDao, which keeps one Dao per entity class until close
 * empties that cache.
 */
package com.obdavel.xianyidian.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obdavel.xianyidian.data.database.model.DBCache;
import com.obdavel.xianyidian.data.database.model.DBGroup;
import com.obdavel.xianyidian.data.database.model.DBLocalKeywords;
import com.obdavel.xianyidian.data.database.model.DBRoadplanSearchHistory;
import com.obdavel.xianyidian.data.database.model.DBRoadplanWayHistory;
import com.obdavel.xianyidian.data.database.model.DBSearchHistory;
import com.obdavel.xianyidian.presenter.app.YdApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    public static final String DB_NAME = "yidian.db";
    public static final int DB_VERSION = 1;
    private static DBHelper mInstance;
    /**
     * Cache of Dao objects keyed by the entity's simple class name, not its fully qualified name.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Lazily creates the shared helper under a class lock, using the application context rather
     * than any caller's context.
     */
    public static DBHelper getHelper() {
        if (mInstance == null) {
            synchronized (DBHelper.class) {
                if (mInstance == null) {
                    mInstance = new DBHelper(YdApplication.getAppContext());
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failing createTable is printed, not rethrown, so the tables listed after it are
            // not created.
            TableUtils.createTable(connectionSource, DBGroup.class);
            TableUtils.createTable(connectionSource, DBCache.class);
            TableUtils.createTable(connectionSource, DBSearchHistory.class);
            TableUtils.createTable(connectionSource, DBLocalKeywords.class);
            TableUtils.createTable(connectionSource, DBRoadplanSearchHistory.class);
            TableUtils.createTable(connectionSource, DBRoadplanWayHistory.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Every table is dropped with errors ignored, so all stored rows are lost on upgrade;
            // onCreate then builds empty tables.
            TableUtils.dropTable(connectionSource, DBGroup.class, true);
            TableUtils.dropTable(connectionSource, DBCache.class, true);
            TableUtils.dropTable(connectionSource, DBSearchHistory.class, true);
            TableUtils.dropTable(connectionSource, DBLocalKeywords.class, true);
            TableUtils.dropTable(connectionSource, DBRoadplanSearchHistory.class, true);
            TableUtils.dropTable(connectionSource, DBRoadplanWayHistory.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized Dao getDao(Class clazz) {
        Dao dao = null;
        try {
            String className = clazz.getSimpleName();
            if (daos.containsKey(className)) {
                dao = daos.get(className);
            }
            // Also covers a null stored under the key, which is replaced by a fresh Dao.
            if (dao == null) {
                dao = super.getDao(clazz);
                daos.put(className, dao);
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
        // Removes keys from a copy of the key set so the map is not modified while being iterated.
        // The next getDao after close builds new Dao objects.
        for (String key : new ArrayList<String>(daos.keySet())) {
            daos.remove(key);
        }
    }
}
