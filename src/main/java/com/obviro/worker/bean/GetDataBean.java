/*
 * Flat, mutable profile record of thirty-seven private fields covering identity, contact,
 * location, audit, balance, rank and image data. Each field has exactly one getter and one setter
 * that read or assign it directly, with no checks, conversions or links between fields. Several
 * values come in pairs, an int code with a name string, or a single string with a list, and the
 * class never derives one member of a pair from the other, so whoever fills the bean must set
 * both. Int fields read 0, and String and List fields read null, until set.
 */
package com.obviro.worker.bean;

import java.util.List;

public class GetDataBean {
    /**
     * Name text for the Channel int below; it is stored separately, so setChannel leaves this
     * value as it was.
     */
    private String Channelname;
    /**
     * Name paired with the Leaderrank int; nothing here keeps the two in step.
     */
    private String Leaderrankname;
    /**
     * Name paired with the Workinglife int and set independently of it.
     */
    private String Workinglifename;
    private String Achivement;
    private String Address;
    private String AuditTime;
    private int Auditadminid;
    private int Audited;
    /**
     * Balance and Bonuspoint are ints, so only whole numbers can be held; a value such as 12.5
     * cannot be stored here.
     */
    private int Balance;
    private int Bonuspoint;
    /**
     * Single-string form of the certificate images; Certificateimagelist holds a list form and is
     * set separately, so the two can disagree.
     */
    private String Certificateimage;
    private List<String> Certificateimagelist;
    private int Certify;
    private int Channel;
    private String City;
    /**
     * Cityid and Regionid are Strings here, unlike the int Regionid in AddressBean, so callers
     * compare them as text.
     */
    private String Cityid;
    private int Completedata;
    private String CreateTime;
    private int Headimageid;
    private String Headimageurl;
    private int Id;
    private String Idcard;
    /**
     * Idcardimage and Idcardimagelist are stored independently, like the certificate pair.
     */
    private String Idcardimage;
    private List<String> Idcardimagelist;
    private int Leader;
    private int Leaderrank;
    private String Name;
    private String Otherplatform;
    private String Phone;
    private String Province;
    private String Region;
    private String Regionid;
    private int Sex;
    private String Skill;
    /**
     * Tos and Toslist follow the same split, neither derived from the other.
     */
    private String Tos;
    private List<String> Toslist;
    private int Workinglife;

    public String getChannelname() {
        return Channelname;
    }

    public void setChannelname(String channelname) {
        Channelname = channelname;
    }

    public String getLeaderrankname() {
        return Leaderrankname;
    }

    public void setLeaderrankname(String leaderrankname) {
        Leaderrankname = leaderrankname;
    }

    public String getWorkinglifename() {
        return Workinglifename;
    }

    public void setWorkinglifename(String workinglifename) {
        Workinglifename = workinglifename;
    }

    public String getAchivement() {
        return Achivement;
    }

    public void setAchivement(String Achivement) {
        this.Achivement = Achivement;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public int getAuditadminid() {
        return Auditadminid;
    }

    public void setAuditadminid(int Auditadminid) {
        this.Auditadminid = Auditadminid;
    }

    public int getAudited() {
        return Audited;
    }

    public void setAudited(int Audited) {
        this.Audited = Audited;
    }

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int Balance) {
        this.Balance = Balance;
    }

    public int getBonuspoint() {
        return Bonuspoint;
    }

    public void setBonuspoint(int Bonuspoint) {
        this.Bonuspoint = Bonuspoint;
    }

    public String getCertificateimage() {
        return Certificateimage;
    }

    public void setCertificateimage(String Certificateimage) {
        this.Certificateimage = Certificateimage;
    }

    public int getCertify() {
        return Certify;
    }

    public void setCertify(int Certify) {
        this.Certify = Certify;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int Channel) {
        this.Channel = Channel;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCityid() {
        return Cityid;
    }

    public void setCityid(String Cityid) {
        this.Cityid = Cityid;
    }

    public int getCompletedata() {
        return Completedata;
    }

    public void setCompletedata(int Completedata) {
        this.Completedata = Completedata;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getHeadimageid() {
        return Headimageid;
    }

    public void setHeadimageid(int Headimageid) {
        this.Headimageid = Headimageid;
    }

    public String getHeadimageurl() {
        return Headimageurl;
    }

    public void setHeadimageurl(String Headimageurl) {
        this.Headimageurl = Headimageurl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getIdcard() {
        return Idcard;
    }

    public void setIdcard(String Idcard) {
        this.Idcard = Idcard;
    }

    public String getIdcardimage() {
        return Idcardimage;
    }

    public void setIdcardimage(String Idcardimage) {
        this.Idcardimage = Idcardimage;
    }

    public int getLeader() {
        return Leader;
    }

    public void setLeader(int Leader) {
        this.Leader = Leader;
    }

    public int getLeaderrank() {
        return Leaderrank;
    }

    public void setLeaderrank(int Leaderrank) {
        this.Leaderrank = Leaderrank;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOtherplatform() {
        return Otherplatform;
    }

    public void setOtherplatform(String Otherplatform) {
        this.Otherplatform = Otherplatform;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getRegionid() {
        return Regionid;
    }

    public void setRegionid(String Regionid) {
        this.Regionid = Regionid;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String Skill) {
        this.Skill = Skill;
    }

    public String getTos() {
        return Tos;
    }

    public void setTos(String Tos) {
        this.Tos = Tos;
    }

    public int getWorkinglife() {
        return Workinglife;
    }

    public void setWorkinglife(int Workinglife) {
        this.Workinglife = Workinglife;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean; null until setCertificateimagelist is called.
     */
    public List<String> getCertificateimagelist() {
        return Certificateimagelist;
    }

    /**
     * Keeps the passed reference as is; passing null makes the getter return null again.
     */
    public void setCertificateimagelist(List<String> certificateimagelist) {
        Certificateimagelist = certificateimagelist;
    }

    public List<String> getIdcardimagelist() {
        return Idcardimagelist;
    }

    public void setIdcardimagelist(List<String> idcardimagelist) {
        Idcardimagelist = idcardimagelist;
    }

    public List<String> getToslist() {
        return Toslist;
    }

    public void setToslist(List<String> toslist) {
        Toslist = toslist;
    }
}
