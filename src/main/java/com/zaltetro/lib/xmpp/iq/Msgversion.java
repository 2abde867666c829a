/*
 * Stores a version string and exposes it to Smack as a packet extension; the setter can change the
 * value after construction, and each toXML call rebuilds the version element from it.
 */
package com.zaltetro.lib.xmpp.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgversion implements PacketExtension {
	 private String  msgVersion;
	 
	 public Msgversion(String _msgVersion)
	 {
		 this.msgVersion = _msgVersion;
	 }
	 
	 /**
	   * 把xml解析后的对象转成xml文本
	   */
	@Override
	public String toXML()
	{
		StringBuilder buf = new StringBuilder();

	    buf.append("<version>");
	    // For value 2 the result is <version>2</version>.
	    buf.append(msgVersion);
	    buf.append("</version>");

	    return buf.toString();
	}
	
	/**
	   * 获取Msgversion
	   */
	public String getMsgVersion() {
		return msgVersion;
	}
	
	/**
	   * 设置Msgversion
	   */
	public void setMsgVersion(String _msgVersion)
	{
		this.msgVersion = _msgVersion;
	}
	
	@Override
	public String getElementName() {
		return "version";
	}

	@Override
	public String getNamespace() {
		return null;
	}

}
