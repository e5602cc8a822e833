package com.zenrivel.app.otpforworded;

/**
 * One row of either table: a "registration" row of MySQLiteOpenHelper2 (name, email, user type,
 * contact, dates, code, flag) or a "userinfo" row of MySQLiteOpenHelper (professional code, SIMs,
 * contacts, GST/Income Tax types, user type, updated date).
 */
public class User {

    private String _id;
    private String _name;
    private String _email;
    private String _userType;
    private String _contact;
    private String _startDate;
    private String _expiredDate;
    private String _code;
    private String _flag;
    private String _professionalCode;
    private String _receivedsim1;
    private String _receivedsim2;
    private String _sendsim;
    private String _gsttype1;
    private String _gsttype2;
    private String _updatedDate;

    public User(String name, String email, String userType, String contact, String startDate, String expiredDate, String code, String flag) {
        this._name = name;
        this._email = email;
        this._userType = userType;
        this._contact = contact;
        this._startDate = startDate;
        this._expiredDate = expiredDate;
        this._code = code;
        this._flag = flag;
    }

    public User(String professionalCode, String receivedsim1, String receivedsim2, String sendsim, String contact, String gsttype1, String gsttype2, String userType, String updatedDate) {
        this._professionalCode = professionalCode;
        this._receivedsim1 = receivedsim1;
        this._receivedsim2 = receivedsim2;
        this._sendsim = sendsim;
        this._contact = contact;
        this._gsttype1 = gsttype1;
        this._gsttype2 = gsttype2;
        this._userType = userType;
        this._updatedDate = updatedDate;
    }

    public User() {
    }

    public void setid(String id) {
        this._id = id;
    }

    public String getid() {
        return _id;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getName() {
        return _name;
    }

    public void setEmail(String email) {
        this._email = email;
    }

    public String getEmail() {
        return _email;
    }

    public void setUserType(String userType) {
        this._userType = userType;
    }

    public String getUserType() {
        return _userType;
    }

    public void setconatct(String contact) {
        this._contact = contact;
    }

    public String getcontact() {
        return _contact;
    }

    public void setStartDate(String startDate) {
        this._startDate = startDate;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setExpiredDate(String expiredDate) {
        this._expiredDate = expiredDate;
    }

    public String getExpiredDate() {
        return _expiredDate;
    }

    public void setCode(String code) {
        this._code = code;
    }

    public String getCode() {
        return _code;
    }

    public void setFlag(String flag) {
        this._flag = flag;
    }

    public String getFlag() {
        return _flag;
    }

    public void setProfessionalCode(String professionalCode) {
        this._professionalCode = professionalCode;
    }

    public String getProfessionalCode() {
        return _professionalCode;
    }

    public void setreceivedsim1(String receivedsim1) {
        this._receivedsim1 = receivedsim1;
    }

    public String getreceivedsim1() {
        return _receivedsim1;
    }

    public void setreceivedsim2(String receivedsim2) {
        this._receivedsim2 = receivedsim2;
    }

    public String getreceivedsim2() {
        return _receivedsim2;
    }

    public void setsendsim(String sendsim) {
        this._sendsim = sendsim;
    }

    public String getsendsim() {
        return _sendsim;
    }

    public void setgsttype1(String gsttype1) {
        this._gsttype1 = gsttype1;
    }

    public String getgsttype1() {
        return _gsttype1;
    }

    public void setgsttype2(String gsttype2) {
        this._gsttype2 = gsttype2;
    }

    public String getgsttype2() {
        return _gsttype2;
    }

    public void setUpdatedDate(String updatedDate) {
        this._updatedDate = updatedDate;
    }

    public String getUpdatedDate() {
        return _updatedDate;
    }
}
