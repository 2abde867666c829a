/*
 * Wraps a message type string as a Smack packet extension whose XML is a bare type element holding
 * the current value.
 */
package com.zaltetro.lib.xmpp.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgtype implements PacketExtension {
	 private String  msgType;
	 
	 public Msgtype(String _msgType)
	 {
		 this.msgType = _msgType;
	 }
	 
	 /**
	   * 把xml解析后的对象转成xml文本
	   */
	@Override
	public String toXML()
	{
		StringBuilder buf = new StringBuilder();

	    buf.append("<type>");
	    // The value is appended as is; null produces the text null inside the element.
	    buf.append(msgType);
	    buf.append("</type>");

	    return buf.toString();
	}
	
	/**
	   * 获取Msgtype
	   */
	public String getMsgType() {
		return msgType;
	}
	
	/**
	   * 设置Msgtype
	   */
	public void setMsgType(String _msgType)
	{
		this.msgType = _msgType;
	}

	@Override
	public String getElementName() {
		return "type";
	}

	@Override
	public String getNamespace() {
		return null;
	}

}
