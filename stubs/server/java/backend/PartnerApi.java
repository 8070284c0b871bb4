// Stand-in backend for the app's servers: commission and withdrawal, notices, team, stores and bank
// card.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendState.Announcement;
import backend.BackendState.BankCard;
import backend.BackendState.Commission;
import backend.BackendState.Order;
import backend.BackendState.Store;
import backend.BackendState.StoreCar;
import backend.BackendState.StoreInsurance;
import backend.BackendState.User;
import backend.BackendState.Withdrawal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 佣金、提现、公告、团队、门店、银行卡。
 * <p>
 * 原接口未知、由替身定下的路径：银行卡信息 /manager/sys/bankCard/tokenCheck/getBankCardInfo.shtml（{token}，
 * 未绑卡答 4），绑定银行卡 /manager/sys/bankCard/tokenCheck/bindBankCard.shtml（{token, cardName, bankCard}）。
 */
final class PartnerApi {

    /**
     * 门店到期查询签名的盐：应用代码里写的值
     */
    private static final String STORE_SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private static final DateTimeFormatter SEARCH_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /**
     * 卡号前六位 → 银行简称、银行名称、卡名、卡种（1 借记卡，2 信用卡）
     */
    private static final String[][] CARD_BINS = {
            {"622202", "ICBC", "中国工商银行", "牡丹灵通卡", "1"},
            {"621700", "CCB", "中国建设银行", "龙卡储蓄卡", "1"},
            {"622848", "ABC", "中国农业银行", "金穗借记卡", "1"},
            {"621661", "BOC", "中国银行", "长城电子借记卡", "1"},
            {"622588", "CMB", "招商银行", "一卡通", "1"},
            {"622575", "CMB", "招商银行", "信用卡", "2"},
    };

    private final BackendState state;

    private PartnerApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        PartnerApi api = new PartnerApi(server.state);
        server.route("/manager/team/tokenCheck/getCommission.shtml", api::commission);
        server.route("/manager/sys/weChat/drawCash/tokenCheck/findAuditingStatusByUser", api::withdrawStatus);
        server.route("/manager/sys/weChat/drawCash/tokenCheck/applyForDrawCash.shtml", call -> api.withdraw(call, false));
        server.route("/manager/sys/weChat/drawCash/tokenCheck/applyForPoint.shtml", call -> api.withdraw(call, true));
        server.route("/manager/sys/AuditPolicy/tokenCheck/getWithDrawCashSubOrderList.shtml", api::commissionList);
        server.route("/manager/announcement/tokenCheck/showAnnouncementListByAccount.shtml", api::notices);
        server.route("/manager/preJobExamination/tokenCheck/index", api::examination);
        server.route("/manager/sys/team/phone/tokenCheck/getMyTeamUsers.shtml", api::team);
        server.route("/manager/weChat/buyInsurance/tokenCheck/countPremiumAndDetailsList.shtml", api::statistics);
        server.route("/manager/team/tokenCheck/showTeamRewardList.shtml", api::teamReward);
        server.route("/api/fht/getStoreListByMobile", api::stores);
        server.route("/api/fht/jinchang", api::storeCars);
        server.route("/api/fht/baoxianExpireList", api::storeInsurances);
        server.route("/manager/sys/bankCard/tokenCheck/getBankCardInfo.shtml", api::bankCard);
        server.route("/manager/sys/bankCard/tokenCheck/bindBankCard.shtml", api::bindBankCard);
    }

    // ------------------------------------------------------------------ 佣金与提现

    private List<Commission> available(User user) {
        List<Commission> list = new ArrayList<>();
        for (Commission commission : state.commissions) {
            if (commission.user == user && "1".equals(commission.status)) {
                list.add(commission);
            }
        }
        return list;
    }

    private static double sum(List<Commission> list, String kind) {
        double sum = 0;
        for (Commission commission : list) {
            if (kind == null || kind.equals(commission.kind)) {
                sum += commission.amount;
            }
        }
        return Json.money(sum);
    }

    private Withdrawal pending(User user) {
        for (Withdrawal withdrawal : state.withdrawals) {
            if (withdrawal.user == user && "0".equals(withdrawal.status)) {
                return withdrawal;
            }
        }
        return null;
    }

    /**
     * H1 可提现佣金（0 写作 "0.0"）
     */
    private Reply commission(Call call) {
        User user = call.user;
        if (user.roleCode.isEmpty()) {
            return Reply.fail("暂无佣金账户");
        }
        List<Commission> list = available(user);
        return Reply.ok("查询成功", Json.obj("commission", Json.moneyText(sum(list, null)), "id", user.id,
                "levelBonus", Json.moneyText(sum(list, "level")), "personalBonus", Json.moneyText(sum(list, "personal")),
                "teamBonus", Json.moneyText(sum(list, "team")), "userId", String.valueOf(user.id),
                "userName", user.realname));
    }

    /**
     * H2 有审核中的提现时答非 0，resultMessage 为状态说明
     */
    private Reply withdrawStatus(Call call) {
        Withdrawal withdrawal = pending(call.user);
        if (withdrawal == null) {
            return Reply.ok("暂无审核中的提现", null);
        }
        return Reply.envelope(1, "提现审核中：" + Json.moneyText(withdrawal.amount) + "元（" + withdrawal.createTime
                + "申请）", null);
    }

    /**
     * H3 申请提现 / H4 申请兑换积分（仅金牌服务）：全部可提现佣金转为审核中
     */
    private Reply withdraw(Call call, boolean points) {
        User user = call.user;
        if (user.roleCode.isEmpty()) {
            return Reply.fail("暂无佣金账户");
        }
        if (points && !"flagshipStore".equals(user.roleCode)) {
            return Reply.fail("仅金牌服务可申请兑换积分");
        }
        if (pending(user) != null) {
            return Reply.fail("已有申请在审核中，请耐心等待");
        }
        List<Commission> list = available(user);
        double total = sum(list, null);
        if (total <= 0) {
            return Reply.fail("暂无可提现的佣金");
        }
        if (!points) {
            if (Math.abs(Json.num(call.body, "commission") - total) > 0.005) {
                return Reply.fail("可提现金额已变化，请刷新后重试");
            }
            if (user.bankCard == null) {
                return Reply.fail("请先绑定银行卡");
            }
        }
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = state.nextId();
        withdrawal.user = user;
        withdrawal.amount = total;
        withdrawal.status = "0";
        withdrawal.createTime = BackendState.now();
        state.withdrawals.add(withdrawal);
        for (Commission commission : list) {
            commission.status = "0";
            commission.updateTime = withdrawal.createTime;
        }
        return Reply.ok(points ? "积分兑换申请已提交，请等待审核" : "提现申请已提交，请等待审核", "");
    }

    /**
     * H5 佣金明细（新的在前）
     */
    private Reply commissionList(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Commission commission : state.commissions) {
            if (commission.user == call.user) {
                rows.add(0, Json.obj("commission", Json.moneyText(commission.amount),
                        "createTime", commission.createTime, "remark", commission.remark,
                        "status", commission.status, "updateTime", commission.updateTime));
            }
        }
        JSONArray page = page(rows, call.body);
        if (page.length() == 0) {
            return Reply.empty("暂无佣金明细");
        }
        return Reply.ok("查询成功", Json.obj("total", rows.size(), "rows", page));
    }

    /**
     * 按 page / limit 分页（数字或数字文本）
     */
    private static JSONArray page(List<JSONObject> rows, JSONObject body) {
        long pageNo = Math.max(1, Json.lng(body, "page"));
        long limit = Json.lng(body, "limit") <= 0 ? Long.MAX_VALUE : Json.lng(body, "limit");
        JSONArray array = new JSONArray();
        long from = (pageNo - 1) * limit;
        for (long i = from; i >= 0 && i < rows.size() && array.length() < limit; i++) {
            array.put(rows.get((int) i));
        }
        return array;
    }

    /**
     * H6 佣金公告：全国公告和用户所在城市的公告
     */
    private Reply notices(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Announcement announcement : state.announcements) {
            if ("全国".equals(announcement.cityName) || announcement.cityName.equals(call.user.city)) {
                rows.add(0, Json.obj("id", announcement.id, "cityName", announcement.cityName,
                        "createTime", announcement.createTime, "remark", announcement.remark,
                        "enterpriseName", announcement.enterpriseName));
            }
        }
        if (rows.isEmpty()) {
            return Reply.empty("暂无公告");
        }
        return Reply.ok("查询成功", Json.obj("total", rows.size(), "rows", page(rows, call.body)));
    }

    /**
     * H7 岗前考试
     */
    private Reply examination(Call call) {
        if (call.user.roleCode.isEmpty()) {
            return Reply.fail("请先成为服务人员");
        }
        return Reply.ok("岗前考试已通过", null);
    }

    // ------------------------------------------------------------------ 团队

    /**
     * I1 团队成员：leaf "1" 为直属下级，"2" 为下级的下级
     */
    private Reply team(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (User member : state.users.values()) {
            int level = BackendState.level(call.user, member);
            if (level > 0) {
                rows.add(0, Json.obj("leaf", String.valueOf(level), "userName", member.userCode,
                        "createTime", member.regTime, "enterpriseName", member.enterpriseName,
                        "gradeName", member.gradeName, "realName", member.realname));
            }
        }
        if (rows.isEmpty()) {
            return Reply.empty("暂无团队成员");
        }
        return Reply.ok("查询成功", Json.obj("total", rows.size(), "rows", page(rows, call.body)));
    }

    /**
     * I2 出单统计：accountStr 须为本人、团队成员或本人负责门店的投保账号；
     * search 为 "AND_BT_D_pay_time@开始#结束"（yyyy/MM/dd HH:mm:ss，"null" 为不限）
     */
    private Reply statistics(Call call) {
        User user = call.user;
        String account = call.str("accountStr").isEmpty() ? user.userCode : call.str("accountStr");
        User target = state.userByPhone(account);
        boolean allowed = target != null && (target == user || BackendState.level(user, target) > 0);
        for (Store store : state.stores) {
            allowed |= target != null && store.yewuMobile.equals(user.userCode) && store.toubaoUsername.equals(account);
        }
        if (!allowed) {
            return Reply.fail("无权查看该账号的统计");
        }
        LocalDateTime begin = null;
        LocalDateTime end = null;
        String search = call.str("search");
        int at = search.indexOf('@');
        if (at >= 0) {
            String[] bounds = search.substring(at + 1).split("#", -1);
            begin = searchTime(bounds[0]);
            end = bounds.length > 1 ? searchTime(bounds[1]) : null;
        }
        List<Order> orders = new ArrayList<>();
        for (Order order : state.orders.values()) {
            if (order.user == target && order.payTime != null && (begin == null || !order.payTime.isBefore(begin))
                    && (end == null || !order.payTime.isAfter(end))) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> b.payTime.compareTo(a.payTime));
        double business = 0;
        double traffic = 0;
        double tax = 0;
        int policies = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (Order order : orders) {
            business += order.draft.business;
            traffic += order.draft.traffic;
            tax += order.draft.tax;
            policies += order.draft.type.split(",").length;
            rows.add(OrderApi.listItem(order));
        }
        JSONObject count = Json.obj("businessPremium", Json.moneyText(business), "currentusername", user.userCode,
                "gradename", target.gradeName, "gradetype", target.gradeType, "policys", String.valueOf(policies),
                "realname", target.realname, "roleName", target.gradeName,
                "totalpremium", Json.moneyText(business + traffic + tax), "trafficPremium", Json.moneyText(traffic),
                "username", target.userCode, "vehicleTax", Json.moneyText(tax));
        JSONArray countList = new JSONArray();
        countList.put(count);
        return Reply.ok("查询成功", Json.obj("countStatistics", countList,
                "orderMainDips", Json.obj("total", rows.size(), "rows", page(rows, call.body))));
    }

    private static LocalDateTime searchTime(String text) {
        try {
            return LocalDateTime.parse(text.trim(), SEARCH_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * I3 本月团队奖励 / I4 历史奖励（showHistory 为 "true"，data.content 为往月的奖励）
     */
    private Reply teamReward(Call call) {
        User user = call.user;
        YearMonth current = YearMonth.now();
        if (!"true".equals(call.str("showHistory"))) {
            return Reply.ok("查询成功", award(user, current));
        }
        TreeSet<YearMonth> months = new TreeSet<>();
        for (Order order : state.orders.values()) {
            YearMonth month = order.payTime == null ? null : YearMonth.from(order.payTime);
            if (month != null && month.isBefore(current)
                    && (order.user == user || BackendState.level(user, order.user) > 0)) {
                months.add(month);
            }
        }
        List<JSONObject> content = new ArrayList<>();
        for (YearMonth month : months.descendingSet()) {
            content.add(award(user, month));
        }
        if (content.isEmpty()) {
            return Reply.empty("暂无历史奖励");
        }
        return Reply.ok("查询成功", Json.obj("content", page(content, call.body), "totalElements", content.size()));
    }

    /**
     * 某月的团队奖励：本人、直属下级（twoLevel）、二级下级（threeLevel）的出单和佣金
     */
    private JSONObject award(User user, YearMonth month) {
        double[][] sums = new double[3][4];
        int[] members = new int[3];
        for (User member : state.users.values()) {
            int level = member == user ? 0 : BackendState.level(user, member);
            if (member == user || level > 0) {
                members[level]++;
            }
        }
        for (Order order : state.orders.values()) {
            if (order.payTime == null || !YearMonth.from(order.payTime).equals(month)) {
                continue;
            }
            int level = order.user == user ? 0 : BackendState.level(user, order.user);
            if (order.user != user && level == 0) {
                continue;
            }
            sums[level][0] += order.draft.type.split(",").length;
            sums[level][1] += order.draft.total;
            sums[level][2] += order.draft.business;
            sums[level][3] += order.draft.traffic;
        }
        double[] commissions = new double[3];
        for (Commission commission : state.commissions) {
            if (commission.user == user && YearMonth.from(LocalDateTime.parse(commission.createTime,
                    BackendState.TIME)).equals(month)) {
                commissions["personal".equals(commission.kind) ? 0 : "level".equals(commission.kind) ? 1 : 2] +=
                        commission.amount;
            }
        }
        return Json.obj("businessPremium", Json.money(sums[0][2]),
                "commission", Json.money(commissions[0] + commissions[1] + commissions[2]),
                "createDate", month.toString(), "createTime", BackendState.now(),
                "levelCommission", Json.money(commissions[1] + commissions[2]),
                "personalCommission", Json.money(commissions[0]), "policys", (int) sums[0][0],
                "teamPolicys", (int) (sums[0][0] + sums[1][0] + sums[2][0]), "premium", Json.money(sums[0][1]),
                "teamBusinessPremium", Json.money(sums[0][2] + sums[1][2] + sums[2][2]),
                "teamName", user.enterpriseName.isEmpty() ? user.realname + "的团队" : user.enterpriseName,
                "teamPremium", Json.money(sums[0][1] + sums[1][1] + sums[2][1]),
                "threeLevelBusinessPremium", Json.money(sums[2][2]), "threeLevelCommission", Json.money(commissions[2]),
                "threeLevelNum", members[2], "threeLevelPolicys", (int) sums[2][0],
                "threeLevelPremium", Json.money(sums[2][1]), "threeLeveltrafficPremium", Json.money(sums[2][3]),
                "trafficPremium", Json.money(sums[0][3]), "twoLevelBusinessPremium", Json.money(sums[1][2]),
                "twoLevelCommission", Json.money(commissions[1]), "twoLevelNum", members[1],
                "twoLevelPolicys", (int) sums[1][0], "twoLevelPremium", Json.money(sums[1][1]),
                "twoLevelTrafficPremium", Json.money(sums[1][3]));
    }

    // ------------------------------------------------------------------ 门店（无 token）

    /**
     * J1 业务员负责的门店
     */
    private Reply stores(Call call) {
        JSONArray list = new JSONArray();
        for (Store store : state.stores) {
            if (store.yewuMobile.equals(call.str("mobile"))) {
                list.put(Json.obj("id", store.id, "business_name", store.businessName, "account", store.account,
                        "address_info", store.addressInfo, "contact", store.contact, "phone", store.phone,
                        "yewu_name", store.yewuName, "yewu_mobile", store.yewuMobile, "real_name", store.realName,
                        "toubao_username", store.toubaoUsername));
            }
        }
        return list.length() == 0 ? Reply.empty("暂无门店") : Reply.ok("查询成功", list);
    }

    /**
     * J2 门店进厂车辆；exp_date 为距保险到期的天数
     */
    private Reply storeCars(Call call) {
        long businessId = Json.lng(call.body, "business_id");
        List<StoreCar> cars = new ArrayList<>();
        for (StoreCar car : state.storeCars) {
            if (car.businessId == businessId) {
                cars.add(car);
            }
        }
        cars.sort((a, b) -> b.jcTime.compareTo(a.jcTime));
        JSONArray list = new JSONArray();
        for (StoreCar car : cars) {
            list.put(Json.obj("id", car.id, "baoxian_name", car.baoxianName, "car_user_name", car.carUserName,
                    "jc_time", QuoteApi.date(car.jcTime),
                    "exp_date", ChronoUnit.DAYS.between(BackendState.today(), car.nxTime),
                    "nj_time", QuoteApi.date(car.njTime), "nx_time", QuoteApi.date(car.nxTime),
                    "mobile", car.mobile, "serialno", car.serialno));
        }
        return list.length() == 0 ? Reply.empty("暂无进厂车辆") : Reply.ok("查询成功", list);
    }

    /**
     * J3 门店保险到期车辆：sign 须为 MD5(start_date + end_date + 盐) 大写（end_date 缺省时按文本 "null"）
     */
    private Reply storeInsurances(Call call) {
        String start = call.str("start_date");
        String end = call.body.isNull("end_date") ? null : call.str("end_date");
        if (!Valid.md5(start + end + STORE_SIGN_SALT).equals(call.str("sign"))) {
            return Reply.fail("签名错误");
        }
        LocalDate from = Valid.date(start);
        LocalDate to = end == null ? null : Valid.date(end);
        if (from == null || (end != null && to == null)) {
            return Reply.fail("日期格式错误");
        }
        long businessId = Json.lng(call.body, "business_id");
        List<StoreInsurance> items = new ArrayList<>();
        for (StoreInsurance item : state.storeInsurances) {
            if (item.businessId == businessId && !item.bxTime.isBefore(from) && (to == null || !item.bxTime.isAfter(to))) {
                items.add(item);
            }
        }
        items.sort((a, b) -> a.bxTime.compareTo(b.bxTime));
        JSONArray list = new JSONArray();
        for (StoreInsurance item : items) {
            list.put(Json.obj("id", item.id, "brand", item.brand, "bx_time_str", QuoteApi.date(item.bxTime),
                    "car_num", item.carNum, "color", item.color, "companyName", item.companyName,
                    "exp_date", ChronoUnit.DAYS.between(BackendState.today(), item.bxTime),
                    "pre_notice_time_str", QuoteApi.date(item.bxTime.minusDays(30)), "real_name", item.realName,
                    "mobile", item.mobile));
        }
        return list.length() == 0 ? Reply.empty("暂无到期车辆") : Reply.ok("查询成功", list);
    }

    // ------------------------------------------------------------------ 银行卡

    /**
     * K1 银行卡信息（卡号只露后四位）；未绑卡答 4
     */
    private Reply bankCard(Call call) {
        BankCard card = call.user.bankCard;
        if (card == null) {
            return Reply.envelope(4, "尚未绑定银行卡", null);
        }
        return Reply.ok("查询成功", bankCardJson(card));
    }

    private static JSONObject bankCardJson(BankCard card) {
        String masked = "**** **** **** " + card.cardNo.substring(card.cardNo.length() - 4);
        return Json.obj("bankcard", masked, "bankname", card.bankName, "abbreviation", card.abbreviation,
                "cardTime", card.cardTime, "iscreditcard", card.isCreditCard, "cardname", card.cardName,
                "bankimage", "https://images.example/bank/" + card.abbreviation.toLowerCase() + ".png");
    }

    /**
     * 绑定银行卡：持卡人须为本人（实名），卡号须过 Luhn 校验且属于支持的银行
     */
    private Reply bindBankCard(Call call) {
        User user = call.user;
        String name = call.str("cardName");
        String cardNo = call.str("bankCard").replace(" ", "");
        if (user.roleCode.isEmpty()) {
            return Reply.fail("暂无佣金账户，无需绑定银行卡");
        }
        if (!name.equals(user.realname)) {
            return Reply.fail("持卡人须为本人");
        }
        if (!Valid.cardNo(cardNo)) {
            return Reply.fail("银行卡号不正确");
        }
        for (String[] bin : CARD_BINS) {
            if (cardNo.startsWith(bin[0])) {
                BankCard card = new BankCard();
                card.cardNo = cardNo;
                card.abbreviation = bin[1];
                card.bankName = bin[2];
                card.cardName = bin[3];
                card.isCreditCard = Integer.parseInt(bin[4]);
                card.cardTime = BackendState.now();
                user.bankCard = card;
                user.version++;
                return Reply.ok("银行卡绑定成功", bankCardJson(card));
            }
        }
        return Reply.fail("暂不支持该银行的卡");
    }
}
