/*
 * Opens the message database once per process: the first subclass built stores a writable and a
 * readable handle in static fields that all later instances and static queries reuse.
 */
package com.zaltetro.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class KFDatabase {
	
	protected static SQLiteDatabase database;
	protected static SQLiteDatabase databaseRO;
	
	KFDatabase(Context context) {
   		if(database == null) {
	    	KFDatabaseOpenHelper openHelper = new KFDatabaseOpenHelper(context);   		
	    	database = openHelper.getWritableDatabase();   	
			databaseRO = openHelper.getReadableDatabase();	    	    	
   		}   		
   	}
}
