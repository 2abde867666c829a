/*
 * Carries a single timestamp string as a Smack packet extension; toXML wraps whatever value is
 * current at call time in a timestamp element, and getNamespace returns null so no namespace is
 * declared.
 */
package com.zaltetro.lib.xmpp.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgtimestamp implements PacketExtension {
	 private String  msgTimestamp;
	 
	 public Msgtimestamp(String _msgTimestamp)
	 {
		 this.msgTimestamp = _msgTimestamp;
	 }
	 
	 /**
	   * 把xml解析后的对象转成xml文本
	   */
	@Override
	public String toXML()
	{
		StringBuilder buf = new StringBuilder();

	    buf.append("<timestamp>");
	    // With a null value this writes <timestamp>null</timestamp>.
	    buf.append(msgTimestamp);
	    buf.append("</timestamp>");

	    return buf.toString();
	}
	
	/**
	   * 获取Msgtimestamp
	   */
	public String getMsgTimestamp() {
		return msgTimestamp;
	}
	
	/**
	   * 设置Msgtimestamp
	   */
	public void setMsgTimestamp(String _msgTimestamp)
	{
		this.msgTimestamp = _msgTimestamp;
	}

	@Override
	public String getElementName() {
		return "timestamp";
	}

	@Override
	public String getNamespace() {
		return null;
	}

}
