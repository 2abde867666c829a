/*
 * Stores and reads chat messages in the message4 table through static methods that share the
 * handles opened by KFDatabase. The constructor must run before any static call, since it opens
 * those handles and sets the settings manager whose current username is stamped on every insert
 * and filters every workgroup query. Inserts go through insertMessage, which builds the row with
 * composeContentValues and tags it with a type code: "0" text, "1" image, "2" voice. Updates and
 * deletes key on msgid, on _id, or on username plus workgroup, and getMessagesWithWorkgroup reads
 * one page of the newest rows as KFChatEntity objects.
 */
package com.zaltetro.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltetro.lib.ui.entity.KFChatEntity;
import com.zaltetro.lib.utils.KFSettingsManager;
import com.zaltetro.lib.utils.KFUtils;

import java.util.ArrayList;
import java.util.Collections;

public class KFMessageDatabase extends KFDatabase {
	
	/**
	 * Static and replaced on each construction, so all static methods read the username from the
	 * most recently built instance's settings manager.
	 */
	private static KFSettingsManager m_settings; 
	
	public KFMessageDatabase(Context context){
		super(context);
		
		m_settings = KFSettingsManager.getSettingsManager(context);
	}
	
	
	
	/**
	 * Text rows get type "0" and a voicelength of "0".
	 */
	public static String insertTextMessage(String msgid, String sessionid, String workgroupname, String agentname, String agentnickname, String agentavatar, String content, int issend, int isread, int sendstatus) {		
		return insertMessage(msgid, sessionid, workgroupname, agentname, agentnickname, agentavatar, content, "0", "0", issend, isread, sendstatus);
	}
	
	public static String insertImageMessage(String msgid, String sessionid, String workgroupname, String agentname, String agentnickname, String agentavatar, String content, int issend, int isread, int sendstatus) {
		return insertMessage(msgid, sessionid, workgroupname, agentname, agentnickname, agentavatar, content, "1", "0", issend, isread, sendstatus);
	}
	
	/**
	 * Only voice rows take a caller-supplied voicelength; the type code is "2".
	 */
	public static String insertVoiceMessage(String msgid, String sessionid, String workgroupname, String agentname, String agentnickname, String agentavatar, String content, String voicelength, int issend, int isread, int sendstatus) {
		return insertMessage(msgid, sessionid, workgroupname, agentname, agentnickname, agentavatar, content, "2", voicelength, issend, isread, sendstatus);
	}

	public static boolean updateMessageSendstatus(String msgid, int sendstatus){
		ContentValues cv = new ContentValues();
		
		cv.put("sendstatus", sendstatus);
		
		// update returns the number of rows changed, so no row with this msgid reports false.
		long updated = database.update(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, cv, "msgid = ?", new String[] {String.valueOf(msgid)});
        
        if(updated < 1)
            return false;
        
        return true;
	}
	
	/**
	 * Replaces only the content column, so a retracted image or voice row keeps its type and
	 * voicelength while its content becomes the fixed notice text.
	 */
	public static boolean updateMessageAsRetracted(String msgid){
		ContentValues cv = new ContentValues();
		
		cv.put("content", "提示：消息已撤回");
		
		long updated = database.update(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, cv, "msgid = ?", new String[] {String.valueOf(msgid)});
        
        if(updated == -1)
            return false;
        
        return true;
	}
	
	public static boolean deleteMessageWithId(int id){
		// The int id is joined straight into the where clause, so no selection arguments are
		// needed.
		int deleted = database.delete(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, "_id = " + id, null);
		
		if(deleted == 1)
            return true;
        else
            return false;
	}
	
	public static boolean deleteMessageWithMsgId(String msgid){
		// Every row with this msgid is removed, but true comes back only when exactly one row
		// matched.
		int deleted = database.delete(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, "msgid = ?", new String[] {String.valueOf(msgid)});
		
		if(deleted == 1)
            return true;
        else
            return false;
	}
	
	public static boolean clearAllMessagesWithWorkgroup(String workgroupname){
		// Deletes only the current user's rows in the workgroup; the result is true only when
		// exactly one row was removed, so clearing three messages deletes all three and returns
		// false.
		int deleted = database.delete(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, 
				"username = ? and workgroupname = ?",
				new String[] {String.valueOf(m_settings.getUsername()), String.valueOf(workgroupname)});
		
		if(deleted == 1)
            return true;
		else
			return false;
	}
	
	public static int getUnreadMessageCount(String workgroupname){
		// Shadows the inherited static field with the same read-only handle.
		SQLiteDatabase databaseRO = KFDatabase.databaseRO;
		//select
		Cursor cursor = databaseRO.query(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, 
				new String[] {"_id"},
				"username = ? and workgroupname = ? and isread = 0",
				new String[] {String.valueOf(m_settings.getUsername()), String.valueOf(workgroupname)},
				null, null, null);
		
		// Only _id is selected because the row count alone gives the number of unread messages.
		int unreadMessageCount = cursor.getCount();		
		cursor.close();
		
		return unreadMessageCount;
	}
	
	public static int getMessageSendstatusWith(String msgid){
		SQLiteDatabase databaseRO = KFDatabase.databaseRO;
		//select
		Cursor cursor = databaseRO.query(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, 
				new String[] {"sendstatus"},
				"msgid = ?",
				new String[] {String.valueOf(msgid)}, null, null, null);
		
		// 2 when no such message exists
		int sendstatus = 2;
		if(cursor.moveToFirst()) {

			// If several rows share the msgid, the first row the query returns decides the status.
			sendstatus = cursor.getInt(cursor.getColumnIndex("sendstatus"));
			
		}
		cursor.close();
		
		return sendstatus;
	}
	
	/**
	 * Like the other workgroup queries, this marks only the current user's messages in the
	 * workgroup.
	 */
	public static boolean markAllAsRead(String workgroupname){
		ContentValues cv = new ContentValues();
		
		cv.put("isread", 1);
		
		// Sets isread to 1, which takes these rows out of getUnreadMessageCount's isread = 0
		// filter.
		long updated = database.update(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, cv, "username = ? and workgroupname = ?", new String[] {String.valueOf(m_settings.getUsername()), String.valueOf(workgroupname)});
        
        if(updated == -1)
            return false;
        
        return true;		
	}
	
	public static boolean markMessageAsRead(String msgid){
		ContentValues cv = new ContentValues();
		
		cv.put("isread", 1);
		
		long updated = database.update(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, cv, "msgid = ?", new String[] {String.valueOf(msgid)});
        
        if(updated == -1)
            return false;
        
        return true;
	}
	
	public static ArrayList<KFChatEntity> getMessagesWithWorkgroup(String workgroupname, int startindex, int limitcount){
		ArrayList<KFChatEntity> messages = new ArrayList<KFChatEntity>();
		// SQLite reads "offset,count" here and the query orders by _id descending, so startindex
		// 20 with limitcount 10 skips the 20 newest rows and returns the next 10.
		String limit = startindex + "," + limitcount;
		SQLiteDatabase databaseRO = KFDatabase.databaseRO;
		//select
		Cursor cursor = databaseRO.query(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, 
				new String[] {"_id", "msgid", "sessionid",
							  "username", "workgroupname", "agentname",
							  "agentnickname", "agentavatar", "content",
							  "type", "voicelength", "issend",
							  "isread", "timestamp", "sendstatus"},
				"username = ? and workgroupname = ?",
				new String[] {String.valueOf(m_settings.getUsername()), String.valueOf(workgroupname)},
				null, null, "_id desc", limit);
		
		int count = cursor.getCount();
		
		// The loop is bounded by count, so an empty result never reads from the cursor.
		cursor.moveToFirst();
		
		int i = 0;
		while(i < count) {
			KFChatEntity entity = new KFChatEntity();
			// Column indexes 0 to 14 follow the projection order above, so the two lists must
			// change together.
			int _id = cursor.getInt(0);
			String msgid = cursor.getString(1);
			String sessionid = cursor.getString(2);
			String username = cursor.getString(3);
			String workgroupname_ = cursor.getString(4);
			String agentname = cursor.getString(5);
			String agentnickname = cursor.getString(6);
			String agentavatar = cursor.getString(7);
			String content = cursor.getString(8);
			String type = cursor.getString(9);
			String voicelength = cursor.getString(10);
			int issend = cursor.getInt(11);
			int isread = cursor.getInt(12);
			String timestamp = cursor.getString(13);
			int sendstatus = cursor.getInt(14);
			
			entity.setId(_id);
			entity.setMsgid(msgid);
			entity.setSessionid(sessionid);
			entity.setUsername(username);
			entity.setWorkgroupname(workgroupname_);
			entity.setAgentname(agentname);
			entity.setAgentnickname(agentnickname);
			entity.setAgentavatar(agentavatar);
			entity.setContent(content);
			entity.setType(type);
			entity.setVoicelength(voicelength);			
			entity.setIssend(issend);
			entity.setIsread(isread);
			entity.setTimestamp(timestamp);
			entity.setSendstatus(sendstatus);			
			
			messages.add(entity);
			
			cursor.moveToNext();
			i++;
		}
		cursor.close();
		
		// The page was picked newest-first by _id; the returned order comes from KFChatEntity's
		// own natural ordering.
		Collections.sort(messages);
		
		return messages;
	}
	
	private static String insertMessage(String msgid, String sessionid, String workgroupname, String agentname, String agentnickname, String agentavatar, String content, String type, String voicelength, int issend, int isread, int sendstatus){		
		ContentValues cv = composeContentValues(msgid, sessionid, workgroupname, agentname, agentnickname, agentavatar, content, type, voicelength, issend, isread, sendstatus);
        // Returns the caller's msgid, not the row id that insert produces.
        database.insert(KFDatabaseOpenHelper.MESSAGE_TABLE_NAME4, null, cv);
        
        return msgid;
	}
	
	private static ContentValues composeContentValues(String msgid, String sessionid, String workgroupname, String agentname, String agentnickname, String agentavatar, String content, String type, String voicelength, int issend, int isread, int sendstatus){
		ContentValues cv = new ContentValues();		
		
		cv.put("msgid", msgid);		
		cv.put("sessionid", sessionid);		
		// The owner comes from the settings manager rather than a parameter, which ties each row
		// to the user signed in at insert time.
		cv.put("username", m_settings.getUsername());
		cv.put("workgroupname", workgroupname);
		cv.put("agentname", agentname);
		cv.put("agentnickname", agentnickname);
		cv.put("agentavatar", agentavatar);
		cv.put("content", content);
		cv.put("type", type);
		cv.put("voicelength", voicelength);
		cv.put("issend", issend);
		cv.put("isread", isread);
		// The timestamp is taken when the row is written, not supplied by the caller.
		cv.put("timestamp", KFUtils.getDate());
		cv.put("sendstatus", sendstatus);
		
		return cv;
	}
}
