/*
 * Keeps a SQLite database of statistics events in one table, each row holding an auto-increment
 * id, an event type and event data, both non-null text. The framework calls onCreate only when the
 * database file is first made, and that call runs the create statement. clear() empties the table
 * but keeps the table and its schema.
 */
package com.obdavel.xianyidian.common.logger.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdavel.xianyidian.common.logger.util.Ln;

public class LogSQLiteOpenHelper extends SQLiteOpenHelper{
    public static final String DBFILE = "zcsy_statistics.db"; // 数据库名字
    public static final int VERSION = 1;//版本
    
    static final String TABLE_STATISTICS = "statistics_event";
    
    static final String COLUMN_ID = "_id";
    static final String COLUMN_EVENT_TYPE = "event_type";
    static final String COLUMN_EVENT_DATA = "event_data";
    
    /**
     * 创建表语句
     */
    static final String CREATE_STATISTICS_SQL = " create table  "+TABLE_STATISTICS+"("+COLUMN_ID+" integer primary key autoincrement,"
                        + COLUMN_EVENT_TYPE+" text not null, "
                        + COLUMN_EVENT_DATA+" text not null"
                        + ");";
    
    public LogSQLiteOpenHelper(Context context) {
        // Passing the application context means the helper holds no reference to the caller's
        // Activity, and the null factory selects the default cursor.
        super( context.getApplicationContext(), DBFILE, null, VERSION );
        Ln.v("statistics","数据库初始化...");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Ln.v("statistics","表创建了...");
        db.execSQL(CREATE_STATISTICS_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public synchronized void close() {
        super.close();
    }
    
    public void clear(){
        // The delete has no WHERE clause, so it removes every row, and it opens the database for
        // writing first if it is not open yet.
        getWritableDatabase().execSQL(" delete from "+TABLE_STATISTICS);
    }
}
