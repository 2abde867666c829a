/*
 * Holds one stored message's columns as fields filled through setters. compareTo orders messages
 * by their integer row id, so sorting puts lower ids first.
 */
package com.zaltetro.lib.ui.entity;

/**
 * One chat message as stored in the message table; messages sort by their row id.
 */
public class KFChatEntity implements Comparable<KFChatEntity> {
    private int id;
    /**
     * username, workgroupname, agentnickname and agentavatar have setters but no getters here.
     */
    private String msgid, sessionid, username, workgroupname, agentname, agentnickname, agentavatar, content, type, voicelength, timestamp;
    /**
     * KFChatActivity writes the send status as 1, 2 or 3: sending, sent or failed.
     */
    private int issend, isread, sendstatus;

    @Override
    public int compareTo(KFChatEntity other) {
        // Integer.compare avoids the overflow that subtracting ids could cause, for example
        // MIN_VALUE minus 1.
        return Integer.compare(id, other.id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWorkgroupname(String workgroupname) {
        this.workgroupname = workgroupname;
    }

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public void setAgentnickname(String agentnickname) {
        this.agentnickname = agentnickname;
    }

    public void setAgentavatar(String agentavatar) {
        this.agentavatar = agentavatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoicelength() {
        return voicelength;
    }

    public void setVoicelength(String voicelength) {
        this.voicelength = voicelength;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getIssend() {
        return issend;
    }

    public void setIssend(int issend) {
        this.issend = issend;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getSendstatus() {
        return sendstatus;
    }

    public void setSendstatus(int sendstatus) {
        this.sendstatus = sendstatus;
    }
}
