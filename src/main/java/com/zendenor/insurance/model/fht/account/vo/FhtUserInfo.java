/*
 * Holds the account record of a signed-in user as plain fields and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel emits all 53 fields in one fixed
 * sequence, and the protected Parcel constructor reads them back in that same sequence. CREATOR is
 * the entry point Android uses to rebuild an instance from that stream. The order of the write
 * calls and the read calls is the only contract between the two sides: adding, removing or
 * reordering a field means changing both methods identically. Setters fill the object; many fields
 * have no getter but still travel through the parcel.
 */
package com.zendenor.insurance.model.fht.account.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

/**
 * 登录用户信息
 * <p>
 * Built by Json2FhtUserInfo from the login response and held by FhtLoginHelper. userCode is the
 * user's mobile phone number.
 */
public class FhtUserInfo extends BaseVO {

    /**
     * Defaults to 0 until set. It is the first value in the parcel stream, written with writeInt
     * and read with readInt, so both ends must keep treating it as an int.
     */
    private int id;
    private String address;
    /**
     * Age is kept as text, not a number. It has a setter and no getter here, yet both parcel
     * methods carry it, so a value set before parcelling is still present on the rebuilt copy.
     */
    private String age;
    private String answer;
    /**
     * 已绑定的银行卡号，未绑定时为空
     */
    private String bankCard;
    private String birthday;
    private String checked;
    private String city;
    private String deptCode;
    private String deptName;
    private String email;
    private String emailValid;
    private String gaCode;
    /**
     * 等级名称
     */
    private String gradeName;
    private String gradeType;
    private String homePhone;
    /**
     * 证件号码
     */
    private String identifyNumber;
    private String identifyType;
    private String insertTimeForHis;
    private String isLocal;
    private String isLocked;
    private String isSystem;
    private String lastIp;
    private String lastLoginFailed;
    private String lastTime;
    private String lockedDate;
    /**
     * One of only three int fields, with id and version. In the stream it sits after 25 strings
     * (address through lockedDate), so reading it with readString instead of readInt would shift
     * every later field.
     */
    private int loginFailureCount;
    private String msn;
    private String officePhone;
    /**
     * 所属城市（开通城市）
     */
    private OpenCity openCity;
    /**
     * 绑定的微信openId，未绑定时为空
     */
    private String openId;
    private String operateTimeForHis;
    private String operators;
    private String password;
    private String passwordExpireDate;
    private String passwordSetDate;
    private String postCode;
    private String province;
    private String qq;
    private String question;
    /**
     * 真实姓名（只有业务角色才有）
     */
    private String realname;
    private String regTime;
    /**
     * 角色代码，空为普通车主
     */
    private String roleCode;
    /**
     * 角色名称，由roleCode换算
     */
    private String roleName;
    private String salt;
    private String score;
    private String secondValidate;
    private String sex;
    /**
     * 登录令牌
     */
    private String token;
    /**
     * 用户编号，即登录手机号
     */
    private String userCode;
    private String userName;
    private String validStatus;
    /**
     * Defaults to 0 and is the last value in the parcel stream, so new fields appended after it
     * must also be appended at the end of the Parcel constructor.
     */
    private int version;

    /**
     * Leaves the 49 String fields and openCity null and the three int fields at 0; everything else
     * comes from the setters.
     */
    public FhtUserInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailValid(String emailValid) {
        this.emailValid = emailValid;
    }

    public void setGaCode(String gaCode) {
        this.gaCode = gaCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public void setInsertTimeForHis(String insertTimeForHis) {
        this.insertTimeForHis = insertTimeForHis;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLastLoginFailed(String lastLoginFailed) {
        this.lastLoginFailed = lastLoginFailed;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLockedDate(String lockedDate) {
        this.lockedDate = lockedDate;
    }

    public void setLoginFailureCount(int loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public OpenCity getOpenCity() {
        return openCity;
    }

    public void setOpenCity(OpenCity openCity) {
        this.openCity = openCity;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOperateTimeForHis(String operateTimeForHis) {
        this.operateTimeForHis = operateTimeForHis;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordExpireDate(String passwordExpireDate) {
        this.passwordExpireDate = passwordExpireDate;
    }

    public void setPasswordSetDate(String passwordSetDate) {
        this.passwordSetDate = passwordSetDate;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * Stores the value exactly as given. Nothing in this class computes it from roleCode, so the
     * caller that sets roleCode must set this field too if the two are to agree.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSecondValidate(String secondValidate) {
        this.secondValidate = secondValidate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns 0 because none of the flattened fields is a file descriptor, which is the only case
     * the Parcelable contract asks this bitmask to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of FhtUserInfo(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stream layout for a user with id 7: int 7, then 25 strings, then the failure count as an
        // int, then msn and officePhone, then openCity, then 22 strings from openId to
        // validStatus, then version as an int; 53 values in all.
        dest.writeInt(this.id);
        dest.writeString(this.address);
        dest.writeString(this.age);
        dest.writeString(this.answer);
        dest.writeString(this.bankCard);
        dest.writeString(this.birthday);
        dest.writeString(this.checked);
        dest.writeString(this.city);
        dest.writeString(this.deptCode);
        dest.writeString(this.deptName);
        dest.writeString(this.email);
        dest.writeString(this.emailValid);
        dest.writeString(this.gaCode);
        dest.writeString(this.gradeName);
        dest.writeString(this.gradeType);
        dest.writeString(this.homePhone);
        dest.writeString(this.identifyNumber);
        dest.writeString(this.identifyType);
        dest.writeString(this.insertTimeForHis);
        dest.writeString(this.isLocal);
        dest.writeString(this.isLocked);
        dest.writeString(this.isSystem);
        dest.writeString(this.lastIp);
        dest.writeString(this.lastLoginFailed);
        dest.writeString(this.lastTime);
        dest.writeString(this.lockedDate);
        // Written as an int in the middle of the strings. The constructor reads it with readInt at
        // the same position, which keeps msn and every later field aligned.
        dest.writeInt(this.loginFailureCount);
        dest.writeString(this.msn);
        dest.writeString(this.officePhone);
        // Passing flags on lets OpenCity see the same write flags as this object, such as the flag
        // Android sets when the parcel carries a return value.
        dest.writeParcelable(this.openCity, flags);
        dest.writeString(this.openId);
        dest.writeString(this.operateTimeForHis);
        dest.writeString(this.operators);
        dest.writeString(this.password);
        dest.writeString(this.passwordExpireDate);
        dest.writeString(this.passwordSetDate);
        dest.writeString(this.postCode);
        dest.writeString(this.province);
        dest.writeString(this.qq);
        dest.writeString(this.question);
        dest.writeString(this.realname);
        dest.writeString(this.regTime);
        dest.writeString(this.roleCode);
        dest.writeString(this.roleName);
        dest.writeString(this.salt);
        dest.writeString(this.score);
        dest.writeString(this.secondValidate);
        dest.writeString(this.sex);
        dest.writeString(this.token);
        dest.writeString(this.userCode);
        dest.writeString(this.userName);
        dest.writeString(this.validStatus);
        // Written last. A parcel produced by an older field order would still be read field by
        // field in the current order, so readers and writers must come from the same class layout.
        dest.writeInt(this.version);
    }

    /**
     * Called only by CREATOR. Each line mirrors the write line at the same position in
     * writeToParcel; Parcel does not label values, so a mismatch puts data into the wrong fields
     * instead of failing cleanly.
     */
    protected FhtUserInfo(Parcel in) {
        // Must be readInt because the first value written is the int id. Reading a string here
        // would consume the id's bytes as text.
        this.id = in.readInt();
        this.address = in.readString();
        this.age = in.readString();
        this.answer = in.readString();
        this.bankCard = in.readString();
        this.birthday = in.readString();
        this.checked = in.readString();
        this.city = in.readString();
        this.deptCode = in.readString();
        this.deptName = in.readString();
        this.email = in.readString();
        this.emailValid = in.readString();
        this.gaCode = in.readString();
        this.gradeName = in.readString();
        this.gradeType = in.readString();
        this.homePhone = in.readString();
        this.identifyNumber = in.readString();
        this.identifyType = in.readString();
        this.insertTimeForHis = in.readString();
        this.isLocal = in.readString();
        this.isLocked = in.readString();
        this.isSystem = in.readString();
        this.lastIp = in.readString();
        this.lastLoginFailed = in.readString();
        this.lastTime = in.readString();
        this.lockedDate = in.readString();
        this.loginFailureCount = in.readInt();
        this.msn = in.readString();
        this.officePhone = in.readString();
        // Passing OpenCity's class loader lets the Parcel load the app class named in the stream.
        // The framework's default loader may not find application classes, and the nested city
        // could then fail to rebuild.
        this.openCity = in.readParcelable(OpenCity.class.getClassLoader());
        this.openId = in.readString();
        this.operateTimeForHis = in.readString();
        this.operators = in.readString();
        this.password = in.readString();
        this.passwordExpireDate = in.readString();
        this.passwordSetDate = in.readString();
        this.postCode = in.readString();
        this.province = in.readString();
        this.qq = in.readString();
        this.question = in.readString();
        this.realname = in.readString();
        this.regTime = in.readString();
        this.roleCode = in.readString();
        this.roleName = in.readString();
        this.salt = in.readString();
        this.score = in.readString();
        this.secondValidate = in.readString();
        this.sex = in.readString();
        this.token = in.readString();
        this.userCode = in.readString();
        this.userName = in.readString();
        this.validStatus = in.readString();
        // Consumes the final value, leaving the Parcel's read position just past this object so an
        // enclosing parcel can go on reading its own next field.
        this.version = in.readInt();
    }

    /**
     * Android finds this public static final field by its exact name CREATOR through reflection
     * whenever it rebuilds an FhtUserInfo, for example from an Intent extra or from a
     * readParcelable call in an enclosing object.
     */
    public static final Parcelable.Creator<FhtUserInfo> CREATOR = new Parcelable.Creator<FhtUserInfo>() {
        @Override
        public FhtUserInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads every field from the source's
            // current position in the fixed order.
            return new FhtUserInfo(source);
        }

        @Override
        public FhtUserInfo[] newArray(int size) {
            // Used when a typed array of these objects is unparcelled; it returns an array of the
            // requested length filled with nulls, which the framework then fills one element at a
            // time.
            return new FhtUserInfo[size];
        }
    };
}
