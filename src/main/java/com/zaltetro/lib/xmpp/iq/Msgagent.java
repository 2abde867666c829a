/*
 * Holds one string and renders it as an agent packet extension element for Smack; the value set by
 * the constructor or setter is read only when toXML builds the element text.
 */
package com.zaltetro.lib.xmpp.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgagent implements PacketExtension {
	 private String  msgAgent;
	 
	 public Msgagent(String _msgAgent)
	 {
		 this.msgAgent = _msgAgent;
	 }
	 
	 /**
	   * 把xml解析后的对象转成xml文本
	   */
	@Override
	public String toXML()
	{
		StringBuilder buf = new StringBuilder();

	    buf.append("<agent>");
	    // A null value appears as the text null, giving <agent>null</agent>.
	    buf.append(msgAgent);
	    buf.append("</agent>");

	    return buf.toString();
	}
	
	/**
	   * 获取获取Msgagent
	   */
	public String getMsgAgent() {
		return msgAgent;
	}
	
	/**
	   * 设置Msgagent
	   */
	public void setMsgAgent(String _msgAgent)
	{
		this.msgAgent = _msgAgent;
	}
	
	@Override
	public String getElementName() {
		return "agent";
	}

	@Override
	public String getNamespace() {
		return null;
	}

}
