/*
 * Turns a login or registration reply into an FhtUserInfo and, on success, records it in app
 * state. The reply's data object supplies the token, role code, optional province and city, and a
 * userInfo object whose fields are copied one by one; the role code picks a display role name and
 * can swap in the real name for the user name. Only after the object is complete does it go to
 * FhtLoginHelper and to SharedUtils, together with the password the caller sent. A missing data or
 * userInfo, or any parse exception, yields null.
 */
package com.zendenor.insurance.model.fht.account.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.base.utils.SharedUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * Json转用户信息
 */

public class Json2FhtUserInfo {
    /**
     * Both request tasks call this from parseResponse, passing the password they sent so it can be
     * saved with the login info; context is only used for that save.
     */
    public static FhtUserInfo json2FhtUserInfo(Context context, JSONObject jsonObject, String password) {
        FhtUserInfo fhtUserInfo = null;
        // Stays empty unless data holds a token; it is read before userInfo is checked but only
        // stored if userInfo exists.
        String token = "";

        // isNull is true both for an absent key and for a JSON null, so either case returns null
        // before any parsing.
        if (jsonObject == null || jsonObject.isNull("data")) {
            return null;
        }

        try {
            // Throws if data is not an object, for example a plain string, which lands in the
            // catch and gives null.
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            token = JsonUtils.getStringFromJson(dataJsonObject, "token");
            String roleCode = JsonUtils.getStringFromJson(dataJsonObject, "roleCode");

            //用户信息
            if (dataJsonObject == null || dataJsonObject.isNull("userInfo")) {
                // Returning here skips every side effect below, so a reply without userInfo
                // neither updates FhtLoginHelper nor saves login info.
                return null;
            }

            //所属城市
            OpenCity openCity = new OpenCity();

            // Both keys must be present; if either is missing, the empty OpenCity made above is
            // still attached to the user, so later readers see its unset fields rather than null.
            if (!dataJsonObject.isNull("province") && !dataJsonObject.isNull("city")) {

                JSONObject provinceJsonObject = dataJsonObject.getJSONObject("province");
                JSONObject cityJsonObject = dataJsonObject.getJSONObject("city");

                String provinceAlias = JsonUtils.getStringFromJson(provinceJsonObject, "alias");
                String provinceName = JsonUtils.getStringFromJson(provinceJsonObject, "name");
                int provinceId = JsonUtils.getIntFromJson(provinceJsonObject, "id");


                String cityAlias = JsonUtils.getStringFromJson(cityJsonObject, "alias");
                String cityName = JsonUtils.getStringFromJson(cityJsonObject, "name");
                int cityId = JsonUtils.getIntFromJson(cityJsonObject, "id");

                openCity.setCityAlias(cityAlias);
                // The ids arrive as numbers and are stored as text, so an id of 12 becomes "12".
                openCity.setCityId(String.valueOf(cityId));
                openCity.setCityName(cityName);
                openCity.setProvinceAlias(provinceAlias);
                openCity.setProvinceId(String.valueOf(provinceId));
                openCity.setProvinceName(provinceName);
            }

            // Checked for presence above, but this still throws into the catch if userInfo is not
            // an object.
            JSONObject userMsgJsonObject = dataJsonObject.getJSONObject("userInfo");
            String address = JsonUtils.getStringFromJson(userMsgJsonObject, "address");
            String age = JsonUtils.getStringFromJson(userMsgJsonObject, "age");
            String answer = JsonUtils.getStringFromJson(userMsgJsonObject, "answer");
            String birthday = JsonUtils.getStringFromJson(userMsgJsonObject, "birthday");
            String checked = JsonUtils.getStringFromJson(userMsgJsonObject, "checked");
            String city = JsonUtils.getStringFromJson(userMsgJsonObject, "city");
            String deptCode = JsonUtils.getStringFromJson(userMsgJsonObject, "deptCode");
            String deptName = JsonUtils.getStringFromJson(userMsgJsonObject, "deptName");
            String email = JsonUtils.getStringFromJson(userMsgJsonObject, "email");
            String emailValid = JsonUtils.getStringFromJson(userMsgJsonObject, "emailValid");
            String homePhone = JsonUtils.getStringFromJson(userMsgJsonObject, "homePhone");
            String gaCode = JsonUtils.getStringFromJson(userMsgJsonObject, "gaCode");
            String identifyNumber = JsonUtils.getStringFromJson(userMsgJsonObject, "identifyNumber");
            String identifyType = JsonUtils.getStringFromJson(userMsgJsonObject, "identifyType");
            String insertTimeForHis = JsonUtils.getStringFromJson(userMsgJsonObject, "insertTimeForHis");
            String isLocal = JsonUtils.getStringFromJson(userMsgJsonObject, "isLocal");
            String isLocked = JsonUtils.getStringFromJson(userMsgJsonObject, "isLocked");
            String isSystem = JsonUtils.getStringFromJson(userMsgJsonObject, "isSystem");
            String lastIp = JsonUtils.getStringFromJson(userMsgJsonObject, "lastIp");
            String lastLoginFailed = JsonUtils.getStringFromJson(userMsgJsonObject, "lastLoginFailed");
            String lastTime = JsonUtils.getStringFromJson(userMsgJsonObject, "lastTime");
            String lockedDate = JsonUtils.getStringFromJson(userMsgJsonObject, "lockedDate");
            //不使用用户信息中的手机号
            String mobilePhone = JsonUtils.getStringFromJson(userMsgJsonObject, "mobilePhone");
            String msn = JsonUtils.getStringFromJson(userMsgJsonObject, "msn");
            String officePhone = JsonUtils.getStringFromJson(userMsgJsonObject, "officePhone");
            String operateTimeForHis = JsonUtils.getStringFromJson(userMsgJsonObject, "operateTimeForHis");
            String operators = JsonUtils.getStringFromJson(userMsgJsonObject, "operators");
            // This is the server's copy of the password and goes onto the user object; the
            // caller's password argument is kept apart and only saved at the end.
            String mPassword = JsonUtils.getStringFromJson(userMsgJsonObject, "password");
            String passwordExpireDate = JsonUtils.getStringFromJson(userMsgJsonObject, "passwordExpireDate");
            String passwordSetDate = JsonUtils.getStringFromJson(userMsgJsonObject, "passwordSetDate");
            String postCode = JsonUtils.getStringFromJson(userMsgJsonObject, "postCode");
            String province = JsonUtils.getStringFromJson(userMsgJsonObject, "province");
            String qq = JsonUtils.getStringFromJson(userMsgJsonObject, "qq");
            String question = JsonUtils.getStringFromJson(userMsgJsonObject, "question");
            String regTime = JsonUtils.getStringFromJson(userMsgJsonObject, "regTime");
            String salt = JsonUtils.getStringFromJson(userMsgJsonObject, "salt");
            String score = JsonUtils.getStringFromJson(userMsgJsonObject, "score");
            String secondValidate = JsonUtils.getStringFromJson(userMsgJsonObject, "secondValidate");
            String sex = JsonUtils.getStringFromJson(userMsgJsonObject, "sex");
            String userCode = JsonUtils.getStringFromJson(userMsgJsonObject, "userCode");
            String userName = JsonUtils.getStringFromJson(userMsgJsonObject, "userName");
            String openId = JsonUtils.getStringFromJson(userMsgJsonObject, "openId");
            String gradeName = JsonUtils.getStringFromJson(userMsgJsonObject, "gradeName");
            String gradeType = JsonUtils.getStringFromJson(userMsgJsonObject, "gradeType");
            String validStatus = JsonUtils.getStringFromJson(userMsgJsonObject, "validStatus");
            int version = JsonUtils.getIntFromJson(userMsgJsonObject, "version");
            int id = JsonUtils.getIntFromJson(userMsgJsonObject, "id");
            // version, id and loginFailureCount are the only userInfo fields read as numbers; all
            // the others stay strings, even age.
            int loginFailureCount = JsonUtils.getIntFromJson(userMsgJsonObject, "loginFailureCount");

            fhtUserInfo = new FhtUserInfo();
            // An empty or missing role code gets the label 贵宾车主, and bankCard and realname are
            // then never read or set.
            if (TextUtils.isEmpty(roleCode)) {
                fhtUserInfo.setRoleName("贵宾车主");
            } else {
                String bankCard = JsonUtils.getStringFromJson(userMsgJsonObject, "bankCard");
                String realname = JsonUtils.getStringFromJson(userMsgJsonObject, "realname");
                fhtUserInfo.setBankCard(bankCard);
                fhtUserInfo.setRealname(realname);

                // When the server's user name fails validation, the real name replaces it, and
                // that value is what setUserName stores below; for example roleCode salesMan with
                // an invalid userName yields role name 服务经理 and the realname as user name.
                if (!ValidationUtils.validateUserName(userName)) {
                    userName = realname;
                }
                // Unknown codes fall to the same label as an empty code, but unlike that case they
                // still keep bankCard, realname and the user name substitution.
                switch (roleCode) {
                    case "businessManager":
                        fhtUserInfo.setRoleName("业务总监");
                        break;
                    case "salesMan":
                        fhtUserInfo.setRoleName("服务经理");
                        break;
                    case "flagshipStore":
                        fhtUserInfo.setRoleName("金牌服务");
                        break;
                    default:
                        fhtUserInfo.setRoleName("贵宾车主");
                }
            }
            //用户信息
            fhtUserInfo.setId(id);
            fhtUserInfo.setAddress(address);
            fhtUserInfo.setAge(age);
            fhtUserInfo.setAnswer(answer);
            fhtUserInfo.setBirthday(birthday);
            fhtUserInfo.setChecked(checked);
            fhtUserInfo.setCity(city);
            fhtUserInfo.setDeptCode(deptCode);
            fhtUserInfo.setDeptName(deptName);
            fhtUserInfo.setEmail(email);
            fhtUserInfo.setEmailValid(emailValid);
            fhtUserInfo.setGaCode(gaCode);
            fhtUserInfo.setMsn(msn);
            fhtUserInfo.setHomePhone(homePhone);
            fhtUserInfo.setIdentifyNumber(identifyNumber);
            fhtUserInfo.setIdentifyType(identifyType);
            fhtUserInfo.setInsertTimeForHis(insertTimeForHis);
            fhtUserInfo.setIsLocal(isLocal);
            fhtUserInfo.setIsSystem(isSystem);
            fhtUserInfo.setIsLocked(isLocked);
            fhtUserInfo.setLastIp(lastIp);
            fhtUserInfo.setLastLoginFailed(lastLoginFailed);
            fhtUserInfo.setLoginFailureCount(loginFailureCount);
            fhtUserInfo.setLastTime(lastTime);
            fhtUserInfo.setLockedDate(lockedDate);
            fhtUserInfo.setVersion(version);
            fhtUserInfo.setValidStatus(validStatus);
            fhtUserInfo.setUserName(userName);
            fhtUserInfo.setUserCode(userCode);
            // The token comes from the data level, not from userInfo.
            fhtUserInfo.setToken(token);
            fhtUserInfo.setSex(sex);
            fhtUserInfo.setSecondValidate(secondValidate);
            fhtUserInfo.setScore(score);
            fhtUserInfo.setSalt(salt);
            fhtUserInfo.setRegTime(regTime);
            fhtUserInfo.setQuestion(question);
            fhtUserInfo.setQq(qq);
            fhtUserInfo.setProvince(province);
            fhtUserInfo.setPostCode(postCode);
            fhtUserInfo.setPassword(mPassword);
            fhtUserInfo.setPasswordExpireDate(passwordExpireDate);
            fhtUserInfo.setPasswordSetDate(passwordSetDate);
            fhtUserInfo.setOperators(operators);
            fhtUserInfo.setOperateTimeForHis(operateTimeForHis);
            fhtUserInfo.setOfficePhone(officePhone);
            fhtUserInfo.setOpenId(openId);
            fhtUserInfo.setRoleCode(roleCode);
            fhtUserInfo.setOpenCity(openCity);
            fhtUserInfo.setGradeName(gradeName);
            fhtUserInfo.setGradeType(gradeType);

            // Shared state is touched only after the whole object is built, so a parse failure
            // above leaves FhtLoginHelper and the saved login info as they were.
            FhtLoginHelper.INSTANCE.initCommonData(fhtUserInfo);
            // The account saved is userCode, not userName, paired with the password the request
            // sent rather than the server's copy.
            SharedUtils.putLoginInfo(context, userCode, password, openId);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("Json2CompanyUser Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            // Clearing the result makes any exception, including one thrown by the two saving
            // calls, come back from this method as null.
            fhtUserInfo = null;
        }

        return fhtUserInfo;
    }
}
