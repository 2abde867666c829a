/*
 * Holds a robot answer reply as a Smack IQ with two string fields, workgroup name and answer text,
 * and makes it Parcelable so it can ride in an Intent; the provider in this package fills it from
 * parser attributes and the listener broadcasts it.
 */
package com.zaltetro.lib.xmpp.iq;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltetro.lib.utils.KFLog;
import org.jivesoftware.smack.packet.IQ;

public class RobotQueryAnswerBymsgAli extends IQ implements Parcelable {

	/**
	 * Lets Android rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<RobotQueryAnswerBymsgAli> CREATOR = new Parcelable.Creator<RobotQueryAnswerBymsgAli>() {

		@Override
		public RobotQueryAnswerBymsgAli createFromParcel(Parcel source) {
			return new RobotQueryAnswerBymsgAli(source);
		}

		@Override
		public RobotQueryAnswerBymsgAli[] newArray(int size) {
			return new RobotQueryAnswerBymsgAli[size];
		}

	};
	 private String workgroupname;
	 private String answerText;
	 
	 public RobotQueryAnswerBymsgAli(Parcel source)
	 {
		 // Fields must be read in the same order writeToParcel writes them, workgroupname then
		 // answerText.
		 this.workgroupname = source.readString();
		 this.answerText = source.readString();
	 }
	 
	 public RobotQueryAnswerBymsgAli()
	 {
		 
	 }
	 
	 /**
	  * 获取workgroupname
	  */
	 public String getWorkgroupname()
	 {
		 return workgroupname;
	 }
	 
	 /**
	  * 设置workgroupname
	  */
	 public void setWorkgroupname(String workgroupname)
	 {
		 this.workgroupname = workgroupname;
	 }
	 
	 /**
	  * 获取answerText
	  */
	 public String getAnswerText()
	 {
		 return answerText;
	 }
	 
	 /**
	  * 设置answerText
	  */
	 public void setAnswerText(String answerText)
	 {
		 this.answerText = answerText;
	 }
	 
	 @Override
	 public String toString()
	 {
		 String content = "workgroupname:" + workgroupname + " answertext:"+ answerText;
		 // Also logs the text on each call.
		 KFLog.d(content);
		 
		 return content;
	 }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(workgroupname);
		dest.writeString(answerText);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * No child element XML is produced for this IQ.
	 */
	@Override
	public String getChildElementXML() {
		//不需要重写
		return null;
	}

}
