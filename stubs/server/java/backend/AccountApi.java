// Stand-in backend for the app's servers: account, SMS code, WeChat login, profile and open-city
// endpoints.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendState.City;
import backend.BackendState.SmsCode;
import backend.BackendState.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;

/**
 * 账号、短信验证码、微信登录、个人资料、开通城市
 */
final class AccountApi {

    /**
     * 短信验证码有效期
     */
    private static final Duration SMS_VALID = Duration.ofMinutes(10);

    /**
     * 微信开放平台的 appid / secret：应用代码里写的值
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private final BackendState state;

    private AccountApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        AccountApi api = new AccountApi(server.state);
        server.route("/manager/sys/applogin/phone/getToken.shtml", api::login);
        server.route("/manager/sys/manager/phone/tokenCheck/register", api::register);
        server.route("/console/user/phone/updatePwd", api::updatePassword);
        server.route("/console/user/phone/sendSMSCode", api::sendSmsCode);
        server.route("/console/user/phone/checkOpenIdExist", api::checkOpenId);
        server.route("/console/user/phone/wechatBindAccount", api::weChatBindPhone);
        server.route("/console/user/phone/tokenCheck/wechatBindAccount", api::weChatBindUser);
        server.route("/sns/oauth2/access_token", api::weChatToken);
        server.route("/console/personalInfo/phone/tokenCheck/findByPK", api::userInfo);
        server.route("/console/personalInfo/phone/tokenCheck/update", api::updateUserInfo);
        server.route("/manager/sys/openCity/phone/getOpenCityList.shtml", api::openCities);
    }

    /**
     * A1 账号密码登录
     */
    private Reply login(Call call) {
        String account = call.str("account");
        String password = call.str("password");
        if (account.isEmpty() || password.isEmpty()) {
            return Reply.fail("请输入账号和密码");
        }
        User user = state.userByPhone(account);
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        if (!user.password.equals(password)) {
            user.loginFailureCount++;
            return Reply.fail("密码错误");
        }
        user.loginFailureCount = 0;
        String openId = call.str("openId");
        if (!openId.isEmpty() && user.openId.isEmpty() && state.userByOpenId(openId) == null) {
            user.openId = openId;
        }
        return Reply.ok("登录成功", loginData(user, state.newToken(user), false));
    }

    /**
     * A2 注册（校验注册验证码，建用户并登录）
     */
    private Reply register(Call call) {
        String phone = call.str("mobilePhone");
        String password = call.str("password");
        String name = call.str("userName");
        if (!Valid.phone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (state.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("密码长度须为6-20位");
        }
        if (name.isEmpty()) {
            return Reply.fail("请填写姓名");
        }
        String smsError = useSmsCode(state, phone, "1", call.str("code"));
        if (smsError != null) {
            return Reply.fail(smsError);
        }
        City home = cityOf(call.str("cityId"), call.str("city"));
        User user = state.addUser(phone, password, name, "", null, home);
        if (home == null) {
            user.province = call.str("province");
            user.city = call.str("city");
        }
        return Reply.ok("注册成功", loginData(user, state.newToken(user), false));
    }

    /**
     * A3 找回密码（校验找回密码验证码，改密码并登录）
     */
    private Reply updatePassword(Call call) {
        String phone = call.str("mobilePhone");
        String password = call.str("password");
        User user = state.userByPhone(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("密码长度须为6-20位");
        }
        String smsType = call.str("smsType").isEmpty() ? "2" : call.str("smsType");
        String smsError = useSmsCode(state, phone, smsType, call.str("code"));
        if (smsError != null) {
            return Reply.fail(smsError);
        }
        user.password = password;
        user.loginFailureCount = 0;
        user.version++;
        return Reply.ok("密码修改成功", loginData(user, state.newToken(user), false));
    }

    /**
     * A4 发短信验证码（不真发，验证码在 data.code 里返回）
     */
    private Reply sendSmsCode(Call call) {
        String phone = call.str("mobilePhone");
        String smsType = call.str("smsType");
        if (!Valid.phone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (smsType.isEmpty()) {
            return Reply.fail("缺少短信类型");
        }
        boolean registered = state.userByPhone(phone) != null;
        if ("1".equals(smsType) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if ("2".equals(smsType) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        SmsCode sms = issueSmsCode(state, phone, smsType);
        String content = "您的验证码是" + sms.code + "，" + SMS_VALID.toMinutes() + "分钟内有效。";
        return Reply.ok("验证码已发送", Json.obj("appCode", "android", "code", sms.code, "content", content,
                "mobilePhone", phone, "name", "", "product", "车险服务", "smsType", smsType,
                "sms_templateCode", "SMS_" + smsType));
    }

    /**
     * 给手机号发一个该类型的新验证码（记下，不真发）
     */
    static SmsCode issueSmsCode(BackendState state, String phone, String smsType) {
        SmsCode sms = new SmsCode();
        sms.phone = phone;
        sms.type = smsType;
        sms.code = state.randomDigits(6);
        sms.sentAt = LocalDateTime.now();
        state.lastSms.put(phone, sms);
        state.smsByPhoneAndType.put(phone + "#" + smsType, sms);
        return sms;
    }

    /**
     * 核对并用掉验证码；通过为 null，否则为错误说明
     */
    static String useSmsCode(BackendState state, String phone, String smsType, String code) {
        if (code.isEmpty()) {
            return "请输入验证码";
        }
        SmsCode sms = state.smsByPhoneAndType.get(phone + "#" + smsType);
        if (sms == null || sms.used || !sms.code.equals(code)) {
            return "验证码错误";
        }
        if (Duration.between(sms.sentAt, LocalDateTime.now()).compareTo(SMS_VALID) > 0) {
            return "验证码已过期，请重新获取";
        }
        sms.used = true;
        return null;
    }

    /**
     * A5 按微信 openId 登录；未绑定答 1
     */
    private Reply checkOpenId(Call call) {
        String openId = call.str("openId");
        if (openId.isEmpty()) {
            return Reply.fail("缺少openId");
        }
        User user = state.userByOpenId(openId);
        if (user == null) {
            return Reply.envelope(1, "该微信尚未绑定账号", null);
        }
        return Reply.ok("登录成功", loginData(user, state.newToken(user), false));
    }

    /**
     * A6 微信绑定手机号：手机号已注册则绑到该账号（返回空密码），否则新建账号（返回生成的密码）
     */
    private Reply weChatBindPhone(Call call) {
        String phone = call.str("mobilePhone");
        String openId = call.str("openId");
        if (!Valid.phone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (openId.isEmpty()) {
            return Reply.fail("缺少openId");
        }
        User bound = state.userByOpenId(openId);
        if (bound != null && !bound.userCode.equals(phone)) {
            return Reply.fail("该微信已绑定其他账号");
        }
        String smsType = call.str("smsType").isEmpty() ? "3" : call.str("smsType");
        String smsError = useSmsCode(state, phone, smsType, call.str("code"));
        if (smsError != null) {
            return Reply.fail(smsError);
        }
        User user = state.userByPhone(phone);
        if (user != null) {
            user.openId = openId;
            user.version++;
            return Reply.ok("绑定成功", loginData(user, state.newToken(user), false));
        }
        String name = call.str("userName");
        user = state.addUser(phone, state.randomDigits(6), name.isEmpty() ? phone : name, "", null,
                state.cityById(440300));
        user.openId = openId;
        return Reply.ok("绑定成功，已为您创建账号", loginData(user, state.newToken(user), true));
    }

    /**
     * A7 把微信绑到已登录用户
     */
    private Reply weChatBindUser(Call call) {
        String openId = call.str("openId");
        if (openId.isEmpty()) {
            return Reply.fail("缺少openId");
        }
        User bound = state.userByOpenId(openId);
        if (bound == call.user) {
            return Reply.ok("已绑定该微信", null);
        }
        if (bound != null) {
            return Reply.fail("该微信已绑定其他账号");
        }
        call.user.openId = openId;
        call.user.version++;
        return Reply.ok("微信绑定成功", null);
    }

    /**
     * A8 微信 OAuth：用 code 换 openid（code 由测试接口 issueWeChatCode 登记，用一次即失效）
     */
    private Reply weChatToken(Call call) {
        if (!WECHAT_APP_ID.equals(call.queryParam("appid"))) {
            return weChatError(40013, "invalid appid");
        }
        if (!WECHAT_APP_SECRET.equals(call.queryParam("secret"))) {
            return weChatError(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(call.queryParam("grant_type"))) {
            return weChatError(40002, "invalid grant_type");
        }
        String openId = state.weChatCodes.remove(call.queryParam("code"));
        if (openId == null) {
            return weChatError(40029, "invalid code");
        }
        // Real WeChat OAuth success replies carry no resultCode or resultMessage, but this stub
        // adds them as 0 and "ok" next to the usual token fields.
        JSONObject json = Json.obj("access_token", state.randomHex(40), "expires_in", 7200,
                "refresh_token", state.randomHex(40), "openid", openId, "scope", "snsapi_userinfo",
                "unionid", "u" + openId, "resultCode", 0, "resultMessage", "ok");
        return Reply.json(json);
    }

    private static Reply weChatError(int code, String message) {
        // WeChat reports errors with errcode and errmsg only, but this stub repeats the same code
        // and message as resultCode and resultMessage.
        return Reply.json(Json.obj("errcode", code, "errmsg", message, "resultCode", code,
                "resultMessage", message));
    }

    /**
     * B1 个人资料
     */
    private Reply userInfo(Call call) {
        User user = call.user;
        return Reply.ok("查询成功", Json.obj("userName", user.userName, "userCode", user.userCode,
                "sex", user.sex, "birthday", user.birthday, "qq", user.qq,
                "identifyNumber", user.identifyNumber, "province", user.province, "city", user.city,
                "address", user.address, "regTime", user.regTime));
    }

    /**
     * B2 修改个人资料
     */
    private Reply updateUserInfo(Call call) {
        User user = call.user;
        JSONObject vo = Json.child(call.body, "sysUserVo");
        if (Json.lng(vo, "id") != user.id || !user.userCode.equals(Json.str(vo, "userCode"))) {
            return Reply.fail("只能修改本人资料");
        }
        String name = Json.str(vo, "userName");
        String sex = Json.str(vo, "sex");
        String birthday = Json.str(vo, "birthdayEx");
        String idNo = Json.str(vo, "identifyNumber");
        String qq = Json.str(vo, "qq");
        if (name.isEmpty()) {
            return Reply.fail("请填写姓名");
        }
        if (!"0".equals(sex) && !"1".equals(sex)) {
            return Reply.fail("请选择性别");
        }
        if (!birthday.isEmpty() && Valid.date(birthday) == null) {
            return Reply.fail("出生日期格式不正确");
        }
        if (!idNo.isEmpty() && !Valid.idCard(idNo)) {
            return Reply.fail("身份证号码不正确");
        }
        if (!qq.isEmpty() && !qq.matches("\\d{5,12}")) {
            return Reply.fail("QQ号码不正确");
        }
        user.userName = name;
        user.sex = sex;
        user.birthday = birthday.isEmpty() ? "" : Valid.date(birthday).format(BackendState.DATE);
        user.identifyNumber = idNo.toUpperCase();
        user.identifyType = Json.str(vo, "identifyType").isEmpty() ? "1" : Json.str(vo, "identifyType");
        user.qq = qq;
        user.address = Json.str(vo, "address");
        if (!Json.str(vo, "province").isEmpty()) {
            user.province = Json.str(vo, "province");
        }
        if (!Json.str(vo, "city").isEmpty()) {
            user.city = Json.str(vo, "city");
        }
        user.version++;
        return Reply.ok("资料已保存", null);
    }

    /**
     * L1 开通城市
     */
    private Reply openCities(Call call) {
        JSONArray list = new JSONArray();
        for (City city : state.cities) {
            list.put(Json.obj("id", city.id, "provinceId", String.valueOf(city.provinceId),
                    "provinceName", city.provinceName, "provinceAlias", city.provinceAlias,
                    "cityId", String.valueOf(city.cityId), "cityName", city.cityName,
                    "cityAlias", city.cityAlias));
        }
        if (list.length() == 0) {
            return Reply.empty("暂无开通城市");
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * 按城市 id 找开通城市，找不到再按城市名找
     */
    private City cityOf(String cityId, String cityName) {
        try {
            City city = state.cityById(Integer.parseInt(cityId));
            if (city != null) {
                return city;
            }
        } catch (NumberFormatException ignored) {
            // 再按名称找
        }
        for (City city : state.cities) {
            if (city.cityName.equals(cityName)) {
                return city;
            }
        }
        return null;
    }

    /**
     * 登录类接口（登录、注册、改密码、微信登录和绑定）的 data；新建账号时才带回明文密码
     */
    static JSONObject loginData(User user, String token, boolean withPassword) {
        JSONObject userInfo = Json.obj("id", user.id, "version", user.version,
                "loginFailureCount", user.loginFailureCount, "userCode", user.userCode,
                "userName", user.userName, "openId", user.openId,
                "password", withPassword ? user.password : "", "realname", user.realname,
                "bankCard", user.bankCard == null ? "" : user.bankCard.cardNo,
                "gradeName", user.gradeName, "gradeType", user.gradeType, "address", user.address,
                "age", "", "answer", "", "birthday", user.birthday, "checked", "1", "city", user.city,
                "deptCode", "", "deptName", user.enterpriseName, "email", "", "emailValid", "0",
                "homePhone", "", "gaCode", "", "identifyNumber", user.identifyNumber,
                "identifyType", user.identifyType, "insertTimeForHis", user.regTime, "isLocal", "1",
                "isLocked", "0", "isSystem", "0", "lastIp", "", "lastLoginFailed", "",
                "lastTime", user.lastTime, "lockedDate", "", "mobilePhone", user.userCode, "msn", "",
                "officePhone", "", "operateTimeForHis", user.regTime, "operators", "",
                "passwordExpireDate", "", "passwordSetDate", "", "postCode", "",
                "province", user.province, "qq", user.qq, "question", "", "regTime", user.regTime,
                "salt", "", "score", "0", "secondValidate", "0", "sex", user.sex, "validStatus", "1");
        JSONObject data = Json.obj("token", token, "roleCode", user.roleCode, "userInfo", userInfo);
        if (user.home != null) {
            Json.put(data, "province", Json.obj("id", user.home.provinceId, "name", user.home.provinceName,
                    "alias", user.home.provinceAlias));
            Json.put(data, "city", Json.obj("id", user.home.cityId, "name", user.home.cityName,
                    "alias", user.home.cityAlias));
        }
        return data;
    }
}
