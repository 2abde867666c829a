/*
 * Creates the SQLite file that holds the single message4 chat table, which KFDatabase opens
 * through this helper.
 */
package com.zaltetro.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltetro.lib.utils.KFLog;

public class KFDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in an existing file, and calls
     * onUpgrade on open when the stored one is lower.
     */
    private static final int DATABASE_VERSION = 4;

    public static final String MESSAGE_TABLE_NAME4 = "message4";
    
    /**
     * Each column is created once by onCreate; _id is assigned by SQLite, and msgid, the app's own
     * message key, carries no uniqueness constraint.
     */
    private static final String MESSAGE_TABLE_CREATE4 =
                "CREATE TABLE " + MESSAGE_TABLE_NAME4 + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "msgid TEXT," +
                "sessionid TEXT," +
                "username TEXT," +
                "workgroupname TEXT, " +
                "agentname TEXT, " +
                "agentnickname TEXT, " +
                "agentavatar TEXT, " +
                "content TEXT, " +
                "type TEXT, " +
                "voicelength TEXT, " +
                "issend INTEGER, " +
                "isread INTEGER, " +
                "timestamp TEXT, " + 
                "sendstatus INTEGER" +
                ")";

    KFDatabaseOpenHelper(Context context) {
        // No cursor factory is passed, so the default cursors are used.
        super(context, "zaltetro4.db", null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	
    	// create message table
		db.execSQL(MESSAGE_TABLE_CREATE4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	
		// A version bump only reaches this log call, so schema edits made to MESSAGE_TABLE_CREATE4
		// take effect only in newly created database files.
		KFLog.d("onUpgrade");
    }
}
