// Stand-in backend for the app's servers: the second half of the quote flow, orders, delivery
// addresses and policies plus the payment page.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendState.Address;
import backend.BackendState.Commission;
import backend.BackendState.Draft;
import backend.BackendState.KindPremium;
import backend.BackendState.Order;
import backend.BackendState.User;
import backend.BackendState.Vehicle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 保存报价、提交投保、支付、订单、收货地址、保单。
 * <p>
 * 订单状态：saveQuotation 建单为 "0"（未完成）；doInsurance 填好配送地址后为 "2"（待支付）并给出支付页；
 * 在支付页付款后出保单，订单为 "6"（已完成），同时记佣金、更新车辆记录。
 * <p>
 * 原接口未知、由替身定下的路径：保单详情 /console/myOrder/phone/tokenCheck/getPolicy（{token, id}），
 * 商业险险种明细 /console/myOrder/phone/tokenCheck/getPolicyItems（{token, businessId}）。
 */
final class OrderApi {

    static final String PAY_PAGE = "/console/unifiedInsure/phone/payPage";

    private final BackendServer server;
    private final BackendState state;

    private OrderApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(BackendServer server) {
        OrderApi api = new OrderApi(server);
        server.route("/console/unifiedInsure/phone/tokenCheck/saveQuotation", api::saveQuotation);
        server.route("/console/unifiedInsure/phone/tokenCheck/doInsurance", api::doInsurance);
        server.route("/console/unifiedInsure/phone/tokenCheck/pay", api::payUrl);
        server.route("/console/unifiedInsure/phone/tokenCheck/sendEleSign", api::sendEleSign);
        server.route(PAY_PAGE, api::payPage);
        server.route("/console/myOrder/phone/tokenCheck/findForPage", call -> api.orderList(call, false));
        server.route("/console/unifiedInsure/phone/tokenCheck/preInsuredRecord", call -> api.orderList(call, true));
        server.route("/console/myOrder/phone/tokenCheck/getOrder", api::orderInfo);
        server.route("/console/unifiedInsure/phone/tokenCheck/contineDoInsure", api::continueOrder);
        server.route("/console/myOrder/phone/tokenCheck/delete", api::deleteOrder);
        server.route("/manager/sys/manager/tokenCheck/updateUserAddress", api::updateOrderAddress);
        server.route("/console/addressInfo/phone/tokenCheck/getAddressList", api::addressList);
        server.route("/console/addressInfo/phone/tokenCheck/save", call -> api.saveAddress(call, false));
        server.route("/console/addressInfo/phone/tokenCheck/update", call -> api.saveAddress(call, true));
        server.route("/console/addressInfo/phone/tokenCheck/delete", api::deleteAddress);
        server.route("/console/myOrder/phone/tokenCheck/getPolicy", api::policyInfo);
        server.route("/console/myOrder/phone/tokenCheck/getPolicyItems", api::policyKinds);
    }

    // ------------------------------------------------------------------ 报价 → 订单 → 支付

    /**
     * D6 保存报价：由报价单建订单（同一用户、车牌、保险公司的未完成订单改用新报价），返回订单号和收货地址
     */
    private Reply saveQuotation(Call call) {
        Draft draft = state.drafts.get(Json.str(call.inner(), "orderMainDrafId"));
        if (draft == null) {
            return Reply.fail("报价已失效，请重新报价");
        }
        if (draft.user != null && draft.user != call.user) {
            return Reply.fail("报价单不属于当前用户");
        }
        draft.user = call.user;
        Order order = null;
        for (Order item : state.orders.values()) {
            if (item.user == call.user && "0".equals(item.ostate) && item.draft.company == draft.company
                    && Json.str(item.draft.vo, "licenseNo").equals(Json.str(draft.vo, "licenseNo"))) {
                order = item;
            }
        }
        if (order == null) {
            order = new Order();
            order.id = state.nextId();
            order.orderId = "BX" + LocalDate.now().format(BackendState.DAY_NO) + order.id;
            order.user = call.user;
            order.cdate = BackendState.now();
            state.orders.put(order.id, order);
        }
        order.draft = draft;
        order.ostate = "0";
        order.eleSign = draft.company.eleSign;
        order.udate = BackendState.now();
        return Reply.ok("报价已保存", Json.obj("orderId", order.orderId, "addressList", addresses(call.user)));
    }

    /**
     * D7 提交投保：填配送地址，订单转为待支付并给出支付页；已提交过的答 5
     */
    private Reply doInsurance(Call call) {
        JSONObject inner = call.inner();
        Order order = findOrder(call.user, Json.str(inner, "id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(order.ostate)) {
            return Reply.envelope(5, "该订单已提交，请在订单列表中查看", null);
        }
        String error = deliveryError(inner);
        if (error != null) {
            return Reply.fail(error);
        }
        setDelivery(order, inner);
        String no = order.draft.company.mark + LocalDate.now().format(BackendState.DAY_NO) + order.id;
        order.underproposal = order.draft.type.contains("2") ? "TDAA" + no : "";
        order.traffUnderproposal = order.draft.type.contains("1") ? "TDZA" + no : "";
        order.combinationProposalNo = "TC" + no;
        order.ostate = "2";
        order.payToken = state.randomHex(24);
        order.udate = BackendState.now();
        return Reply.ok("投保单已提交，请尽快支付", Json.obj("payUrl", payUrlOf(order),
                "orderId", order.orderId, "orderState", order.ostate));
    }

    /**
     * 按订单号（展示用）或数字 id 找当前用户的订单
     */
    private Order findOrder(User user, String id) {
        for (Order order : state.orders.values()) {
            if (order.user == user && (order.orderId.equals(id) || String.valueOf(order.id).equals(id))) {
                return order;
            }
        }
        return null;
    }

    private static String deliveryError(JSONObject json) {
        if (Json.str(json, "pname").isEmpty()) {
            return "请填写收件人";
        }
        if (!Valid.phone(Json.str(json, "pphone"))) {
            return "收件人手机号码不正确";
        }
        if (Json.str(json, "province").isEmpty() || Json.str(json, "pcity").isEmpty()
                || Json.str(json, "paddress").isEmpty()) {
            return "请填写完整的配送地址";
        }
        return null;
    }

    private static void setDelivery(Order order, JSONObject json) {
        order.pname = Json.str(json, "pname");
        order.pphone = Json.str(json, "pphone");
        order.province = Json.str(json, "province");
        order.pcity = Json.str(json, "pcity");
        order.parea = Json.str(json, "parea");
        order.paddress = Json.str(json, "paddress");
    }

    private String payUrlOf(Order order) {
        return server.baseUrl() + PAY_PAGE + "?id=" + order.id + "&payToken=" + order.payToken;
    }

    /**
     * D8 待支付订单的支付页地址
     */
    private Reply payUrl(Call call) {
        Order order = findOrder(call.user, call.str("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"2".equals(order.ostate)) {
            return Reply.fail("该订单当前不能支付");
        }
        return Reply.ok("查询成功", payUrlOf(order));
    }

    /**
     * D9 电子签名：记下签名手机号（签名短信视为已发出）
     */
    private Reply sendEleSign(Call call) {
        Order order = state.order(call.user, Json.lng(call.body, "orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String phone = call.str("eleSignMobilePhone");
        if (!order.eleSign) {
            return Reply.fail("该订单无需电子签名");
        }
        if (!Valid.phone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        order.eleSignMobilePhone = phone;
        order.eleSign = false;
        order.udate = BackendState.now();
        return Reply.ok("电子签名短信已发送至" + phone, null);
    }

    /**
     * 支付页：GET 为订单摘要和“立即支付”按钮；POST 付款（payToken 须对），成功后页面调用 paySuccessReturn
     */
    private Reply payPage(Call call) {
        Order order = state.orders.get(parseLong(call.queryParam("id")));
        if (order == null || order.payToken.isEmpty() || !order.payToken.equals(call.queryParam("payToken"))) {
            return "POST".equals(call.method) ? Reply.fail("支付链接无效") : Reply.html(Pages.page("支付",
                    "<p>支付链接无效</p>"));
        }
        if ("POST".equals(call.method)) {
            if (!"2".equals(order.ostate)) {
                return Reply.fail("该订单当前不能支付");
            }
            pay(state, order, LocalDateTime.now());
            return Reply.ok("支付成功", order.orderId);
        }
        Draft draft = order.draft;
        String body = "<h3>" + Pages.escape(draft.company.name) + "</h3>"
                + "<p>订单号：" + order.orderId + "</p>"
                + "<p>车牌：" + Pages.escape(Json.str(draft.vo, "licenseNo")) + "　车主："
                + Pages.escape(Json.str(draft.vo, "bname")) + "</p>"
                + "<p>商业险：" + draft.business + "　交强险：" + draft.traffic + "　车船税：" + draft.tax + "</p>"
                + "<p><b>应付：" + draft.total + " 元</b></p>"
                + ("2".equals(order.ostate) ? "<button id=\"pay\" onclick=\"pay()\">立即支付</button>"
                : "<p>订单状态：" + order.ostate + "</p>")
                + "<p id=\"msg\"></p>"
                + "<script>function pay(){var x=new XMLHttpRequest();x.open('POST',location.href,true);"
                + "x.onload=function(){var r=JSON.parse(x.responseText);"
                + "document.getElementById('msg').innerText=r.resultMessage;if(r.resultCode!=0)return;"
                + "for(var k in window){try{if(window[k]&&typeof window[k].paySuccessReturn=='function'){"
                + "window[k].paySuccessReturn(x.responseText);break;}}catch(e){}}};x.send('');}</script>";
        return Reply.html(Pages.page("订单支付", body));
    }

    /**
     * 付款：出保单、记佣金（个人、直属上级、二级上级）、更新车辆记录
     */
    static void pay(BackendState state, Order order, LocalDateTime when) {
        Draft draft = order.draft;
        String no = draft.company.mark + when.toLocalDate().format(BackendState.DAY_NO) + order.id;
        order.ostate = "6";
        order.payTime = when;
        order.udate = when.format(BackendState.TIME);
        if (draft.type.contains("2")) {
            order.businessPolicyId = state.nextId();
            order.businessPolicyNo = "PDAA" + no;
        }
        if (draft.type.contains("1")) {
            order.trafficPolicyId = state.nextId();
            order.trafficPolicyNo = "PDZA" + no;
        }
        User user = order.user;
        if (!user.roleCode.isEmpty()) {
            addCommission(state, user, order, "personal",
                    draft.business * QuoteApi.BUSINESS_RATE + draft.traffic * QuoteApi.TRAFFIC_RATE, when);
        }
        if (user.parent != null && !user.parent.roleCode.isEmpty()) {
            addCommission(state, user.parent, order, "level", draft.business * 0.03, when);
            if (user.parent.parent != null && !user.parent.parent.roleCode.isEmpty()) {
                addCommission(state, user.parent.parent, order, "team", draft.business * 0.01, when);
            }
        }
        JSONObject vo = draft.vo;
        String licenseNo = Json.str(vo, "licenseNo");
        Vehicle vehicle = state.vehicles.get(licenseNo);
        if (vehicle == null) {
            vehicle = state.addVehicle(licenseNo, "", "", "", "", "", "", "", "");
        }
        vehicle.carOwner = Json.str(vo, "bname");
        vehicle.identifyNum = Json.str(vo, "bidentifyNumber");
        vehicle.phone = Json.str(vo, "bphone");
        vehicle.brandModel = !Json.str(vo, "modelOfDL").isEmpty() ? Json.str(vo, "modelOfDL")
                : Json.str(vo, "modelCName");
        vehicle.engineNo = Json.str(vo, "engineNo");
        vehicle.frameNo = Json.str(vo, "frameNo");
        vehicle.singeinDate = QuoteApi.date(Valid.date(Json.str(vo, "singeinDateEx")));
        vehicle.chgOwnerFlag = transferred(vo);
        vehicle.ownerDate = vehicle.chgOwnerFlag ? QuoteApi.date(Valid.date(Json.str(vo, "ownerDateEx"))) : "";
        vehicle.autoMoldCode = Json.str(vo, "modelCode");
        vehicle.companyMark = draft.company.mark;
        if (draft.trafficStart != null) {
            vehicle.forceExpireDate = QuoteApi.endDate(draft.trafficStart);
        }
        if (draft.businessStart != null) {
            vehicle.businessExpireDate = QuoteApi.endDate(draft.businessStart);
            vehicle.lastKinds.clear();
            vehicle.lastDeductible.clear();
            for (KindPremium item : draft.kinds) {
                vehicle.lastKinds.put(item.kind.code, item.option.contains("#") ? "1" : item.option);
                if (item.nonDeductible) {
                    vehicle.lastDeductible.add(item.kind.code);
                }
            }
        }
    }

    /**
     * 过户车标记：应用发 "on"/"off"（车辆表单开关），也接受 "1"/"true"
     */
    static boolean transferred(JSONObject vo) {
        String flag = Json.str(vo, "chgOwnerFlag");
        return "on".equals(flag) || "1".equals(flag) || "true".equals(flag);
    }

    private static void addCommission(BackendState state, User user, Order order, String kind, double amount,
                                      LocalDateTime when) {
        Commission commission = new Commission();
        commission.id = state.nextId();
        commission.user = user;
        commission.order = order;
        commission.kind = kind;
        commission.amount = Json.money(amount);
        commission.status = "1";
        String what = "personal".equals(kind) ? "个人出单佣金" : "level".equals(kind) ? "直属团队出单奖励" : "团队出单奖励";
        commission.remark = "订单" + order.orderId + " " + what;
        commission.createTime = when.format(BackendState.TIME);
        commission.updateTime = commission.createTime;
        state.commissions.add(commission);
    }

    // ------------------------------------------------------------------ 订单

    /**
     * E1 订单列表（不含未完成；可按 orderMainVo.ostate 过滤）/ E2 未完成订单列表
     */
    private Reply orderList(Call call, boolean unfinished) {
        String ostate = Json.str(Json.child(call.body, "orderMainVo"), "ostate");
        List<Order> list = new ArrayList<>();
        for (Order order : state.orders.values()) {
            boolean draft = "0".equals(order.ostate);
            if (order.user == call.user && draft == unfinished && (ostate.isEmpty() || ostate.equals(order.ostate))) {
                list.add(0, order);
            }
        }
        int start = (int) Math.max(0, Json.lng(call.body, "start"));
        long length = Json.lng(call.body, "length") <= 0 ? Long.MAX_VALUE : Json.lng(call.body, "length");
        JSONArray rows = new JSONArray();
        for (int i = start; i < list.size() && rows.length() < length; i++) {
            rows.put(listItem(list.get(i)));
        }
        if (rows.length() == 0) {
            return Reply.empty("暂无订单");
        }
        return Reply.ok("查询成功", Json.obj("data", rows, "recordsTotal", list.size()));
    }

    /**
     * 订单列表项（E1/E2/I2）
     */
    static JSONObject listItem(Order order) {
        Draft draft = order.draft;
        JSONObject vo = draft.vo;
        return Json.obj("id", order.id, "orderId", order.orderId,
                "authenticity", "true".equals(Json.str(vo, "authenticity")),
                "companyLogo", draft.company.logo, "companyName", draft.company.name,
                "companyMark", draft.company.mark, "cdate", order.cdate, "userCode", order.user.userCode,
                "bname", Json.str(vo, "bname"), "licenseNo", Json.str(vo, "licenseNo"), "ostate", order.ostate,
                "isVtrafficInsurance", draft.type, "premium", draft.total, "vbusinessPremium", draft.business,
                "vtrafficPremium", draft.traffic, "vehicleVesselTax", draft.tax, "eleSign", order.eleSign,
                "underproposal", order.underproposal, "traffUnderproposal", order.traffUnderproposal,
                "combinationProposalNo", order.combinationProposalNo, "pname", order.pname, "pphone", order.pphone,
                "province", order.province, "pcity", order.pcity, "parea", order.parea, "paddress", order.paddress,
                "deliveryStatus", order.deliveryStatus, "logisticsNum", order.logisticsNum,
                "logisticsCompany", order.logisticsCompany, "vehicleScoring", draft.vehicleScoring,
                "commissionBrokerFee", draft.commissionBrokerFee,
                "pay_time", order.payTime == null ? "" : order.payTime.format(BackendState.TIME));
    }

    /**
     * E3 订单详情
     */
    private Reply orderInfo(Call call) {
        Order order = state.order(call.user, Json.lng(call.body, "id"));
        return order == null ? Reply.empty("订单不存在") : Reply.ok("查询成功", orderInfoJson(order));
    }

    static JSONObject orderInfoJson(Order order) {
        Draft draft = order.draft;
        JSONObject vo = draft.vo;
        JSONArray risks = new JSONArray();
        for (KindPremium item : draft.kinds) {
            risks.put(Json.obj("rationName", item.kind.name, "premium", Json.moneyText(item.premium)));
        }
        return Json.obj("id", order.id, "authenticity", "true".equals(Json.str(vo, "authenticity")),
                "companyLogo", draft.company.logo, "udate", order.udate, "cdate", order.cdate,
                "companyMark", draft.company.mark, "companyName", draft.company.name,
                "combinationProposalNo", order.combinationProposalNo, "bname", Json.str(vo, "bname"),
                "bphone", Json.str(vo, "bphone"), "bprovince", Json.str(vo, "dprovince"),
                "bcity", Json.str(vo, "dcity"), "barea", "", "baddress", "",
                "bidentifyNumber", Json.str(vo, "bidentifyNumber"), "tname", Json.str(vo, "tname"),
                "tphone", Json.str(vo, "bphone"), "tidentifyNumber", Json.str(vo, "bidentifyNumber"),
                "dprovince", Json.str(vo, "dprovince"), "dcity", Json.str(vo, "dcity"),
                "businessPolicyNo", order.businessPolicyNo, "trafficPolicyNo", order.trafficPolicyNo,
                "pname", order.pname, "pphone", order.pphone, "province", order.province, "pcity", order.pcity,
                "parea", order.parea, "paddress", order.paddress, "licenseNo", Json.str(vo, "licenseNo"),
                "modelName", modelName(vo), "engineNo", Json.str(vo, "engineNo"),
                "frameNo", Json.str(vo, "frameNo"), "singeinDate", QuoteApi.date(Valid.date(Json.str(vo, "singeinDateEx"))),
                "isVtrafficInsurance", draft.type, "vbusinessPremium", draft.business,
                "vtrafficPremium", draft.traffic, "vehicleVesselTax", draft.tax,
                "vtrafficInsuranceDateEx", QuoteApi.date(draft.trafficStart),
                "vbusinessInsuranceDateEx", QuoteApi.date(draft.businessStart), "ostate", order.ostate,
                "premium", draft.total, "deliveryStatus", order.deliveryStatus,
                "logisticsNum", order.logisticsNum, "logisticsCompany", order.logisticsCompany,
                "vehicleScoring", draft.vehicleScoring, "commissionBrokerFee", draft.commissionBrokerFee,
                "compbillcor", draft.compbillcor, "orderRiskVoList", risks);
    }

    private static String modelName(JSONObject vo) {
        for (String key : new String[]{"standardName", "modelCName", "modelOfDL"}) {
            if (!Json.str(vo, key).isEmpty()) {
                return Json.str(vo, key);
            }
        }
        return "";
    }

    /**
     * E4 继续投保：未完成订单的全部报价信息和收货地址
     */
    private Reply continueOrder(Call call) throws JSONException {
        Order order = state.order(call.user, Json.lng(call.body, "orderId"));
        if (order == null) {
            return Reply.empty("订单不存在");
        }
        if (!"0".equals(order.ostate)) {
            return Reply.fail("该订单已提交");
        }
        Draft draft = order.draft;
        JSONObject json = new JSONObject(draft.vo.toString());
        JSONArray risks = new JSONArray();
        for (KindPremium item : draft.kinds) {
            risks.put(Json.obj("rationName", item.kind.name, "premium", Json.moneyText(item.premium)));
        }
        String vehicleType = Json.str(draft.vo, "vehicleType");
        Object[] values = {"id", order.id, "authenticity", "true".equals(Json.str(draft.vo, "authenticity")),
                "companyLogo", draft.company.logo, "companyMark", draft.company.mark,
                "companyName", draft.company.name, "standardName", modelName(draft.vo),
                "singeinDate", QuoteApi.date(Valid.date(Json.str(draft.vo, "singeinDateEx"))),
                "isVtrafficInsurance", draft.type, "vbusinessPremium", draft.business,
                "vtrafficPremium", draft.traffic, "vehicleVesselTax", draft.tax,
                "vtrafficInsuranceDateEx", QuoteApi.date(draft.trafficStart),
                "vbusinessInsuranceDateEx", QuoteApi.date(draft.businessStart), "ostate", order.ostate,
                "premium", draft.total, "carType", vehicleType.isEmpty() ? "02" : vehicleType,
                "chgOwnerFlag", transferred(draft.vo) ? "on" : "off",
                "fhtVehicleModelId", String.valueOf(Json.lng(draft.vo, "fhtVehicleModelId")),
                "orderRiskDraftVoList", risks};
        for (int i = 0; i < values.length; i += 2) {
            Json.put(json, (String) values[i], values[i + 1]);
        }
        return Reply.ok("查询成功", Json.obj("orderMainDraft", json, "addressList", addresses(call.user)));
    }

    /**
     * E5 删除订单（只能删未完成的）
     */
    private Reply deleteOrder(Call call) {
        Order order = state.order(call.user, Json.lng(call.body, "id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(order.ostate)) {
            return Reply.fail("只能删除未完成的订单");
        }
        state.orders.remove(order.id);
        return Reply.ok("订单已删除", null);
    }

    /**
     * E6 已完成订单补填配送地址
     */
    private Reply updateOrderAddress(Call call) {
        Order order = state.order(call.user, Json.lng(call.body, "orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"6".equals(order.ostate) || order.deliveryStatus == 1) {
            return Reply.fail("该订单不能修改配送地址");
        }
        String error = deliveryError(call.body);
        if (error != null) {
            return Reply.fail(error);
        }
        setDelivery(order, call.body);
        order.udate = BackendState.now();
        return Reply.ok("配送地址已更新", null);
    }

    // ------------------------------------------------------------------ 收货地址

    /**
     * 用户的收货地址，默认地址在前，其余新的在前
     */
    private JSONArray addresses(User user) {
        List<Address> list = new ArrayList<>();
        for (Address address : state.addresses.values()) {
            if (address.user == user) {
                list.add(address);
            }
        }
        list.sort(Comparator.comparing((Address address) -> !"1".equals(address.isUse))
                .thenComparing(address -> -address.id));
        JSONArray array = new JSONArray();
        for (Address address : list) {
            array.put(Json.obj("id", address.id, "userCode", user.userCode, "name", address.name,
                    "phone", address.phone, "province", address.province, "city", address.city,
                    "district", address.district, "address", address.address, "isUse", address.isUse,
                    "isValid", "1", "cdate", address.cdate, "cuser", user.userCode, "uuser", user.userCode,
                    "version", address.version));
        }
        return array;
    }

    /**
     * F1 收货地址列表
     */
    private Reply addressList(Call call) {
        JSONArray list = addresses(call.user);
        return list.length() == 0 ? Reply.empty("暂无收货地址") : Reply.ok("查询成功", list);
    }

    /**
     * F2 新增 / F3 修改收货地址；设为默认时取消其他默认，用户的第一个地址自动成为默认
     */
    private Reply saveAddress(Call call, boolean update) {
        JSONObject vo = Json.child(call.inner(), "addressInfoVo");
        Address address;
        if (update) {
            address = state.addresses.get(Json.lng(vo, "id"));
            if (address == null || address.user != call.user) {
                return Reply.fail("地址不存在");
            }
        } else {
            address = new Address();
        }
        if (Json.str(vo, "name").isEmpty()) {
            return Reply.fail("请填写收件人");
        }
        if (!Valid.phone(Json.str(vo, "phone"))) {
            return Reply.fail("手机号码格式不正确");
        }
        if (Json.str(vo, "province").isEmpty() || Json.str(vo, "city").isEmpty()
                || Json.str(vo, "address").isEmpty()) {
            return Reply.fail("请填写完整的地址");
        }
        boolean first = addresses(call.user).length() == 0;
        address.name = Json.str(vo, "name");
        address.phone = Json.str(vo, "phone");
        address.province = Json.str(vo, "province");
        address.city = Json.str(vo, "city");
        address.district = Json.str(vo, "district");
        address.address = Json.str(vo, "address");
        address.isUse = first || "1".equals(Json.str(vo, "isUse")) ? "1" : "0";
        address.udate = BackendState.now();
        if (update) {
            address.version++;
        } else {
            address.id = state.nextId();
            address.user = call.user;
            address.cdate = address.udate;
            state.addresses.put(address.id, address);
        }
        if ("1".equals(address.isUse)) {
            for (Address other : state.addresses.values()) {
                if (other.user == call.user && other != address) {
                    other.isUse = "0";
                }
            }
        }
        return Reply.ok(update ? "地址已修改" : "地址已保存", null);
    }

    /**
     * F4 删除收货地址；删掉默认地址时最新的一个成为默认
     */
    private Reply deleteAddress(Call call) {
        Address address = state.addresses.get(parseLong(call.str("id")));
        if (address == null || address.user != call.user) {
            return Reply.fail("地址不存在");
        }
        state.addresses.remove(address.id);
        if ("1".equals(address.isUse)) {
            Address newest = null;
            for (Address other : state.addresses.values()) {
                if (other.user == call.user) {
                    newest = other;
                }
            }
            if (newest != null) {
                newest.isUse = "1";
            }
        }
        return Reply.ok("地址已删除", null);
    }

    // ------------------------------------------------------------------ 保单

    /**
     * G1 保单详情：订单信息 + 商业险保单 + 交强险保单（各自可缺）
     */
    private Reply policyInfo(Call call) {
        Order order = state.order(call.user, Json.lng(call.body, "id"));
        if (order == null || !"6".equals(order.ostate)) {
            return Reply.empty("保单不存在");
        }
        Draft draft = order.draft;
        JSONObject data = Json.obj("orderInfo", orderInfoJson(order));
        if (order.businessPolicyId != 0) {
            Json.put(data, "policyBusiness", Json.obj("id", order.businessPolicyId,
                    "policyNo", order.businessPolicyNo, "premium", draft.business,
                    "beginDate", QuoteApi.date(draft.businessStart), "endDate", QuoteApi.endDate(draft.businessStart),
                    "pstate", policyState(draft.businessStart)));
        }
        if (order.trafficPolicyId != 0) {
            Json.put(data, "policyCompulsory", Json.obj("id", order.trafficPolicyId, "orderId", order.orderId,
                    "policyNo", order.trafficPolicyNo, "premium", Json.money(draft.traffic + draft.tax),
                    "beginDate", QuoteApi.date(draft.trafficStart), "endDate", QuoteApi.endDate(draft.trafficStart),
                    "pstate", policyState(draft.trafficStart), "companyMark", draft.company.mark,
                    "cuser", order.user.userCode));
        }
        return Reply.ok("查询成功", data);
    }

    /**
     * 已支付保单的状态：未起保 "3" 已支付，保险期内 "5" 生效中，到期前 30 天内 "6" 待续保，到期后 "7" 已结束
     */
    private static String policyState(LocalDate start) {
        LocalDate today = BackendState.today();
        LocalDate end = start.plusYears(1).minusDays(1);
        if (today.isBefore(start)) {
            return "3";
        }
        if (today.isAfter(end)) {
            return "7";
        }
        return today.plusDays(30).isAfter(end) ? "6" : "5";
    }

    /**
     * G2 商业险保单的险种明细
     */
    private Reply policyKinds(Call call) {
        long businessId = Json.lng(call.body, "businessId");
        for (Order order : state.orders.values()) {
            if (order.user == call.user && order.businessPolicyId != 0 && order.businessPolicyId == businessId) {
                JSONArray list = new JSONArray();
                for (KindPremium item : order.draft.kinds) {
                    list.put(Json.obj("rationName", item.kind.name, "premium", Json.moneyText(item.premium)));
                }
                return Reply.ok("查询成功", list);
            }
        }
        return Reply.empty("保单不存在");
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 种子：王芳（李娜的下级）一个月前投保、已付款的订单，让团队统计和奖励有数据
     */
    static void seed(BackendServer server) {
        BackendState state = server.state;
        User wangfang = state.userByPhone("13800138002");
        LocalDate start = BackendState.today().minusDays(30);
        JSONObject vo = Json.put(chengduCar("川A88888", "PICC", start, "510107199004152345", "on"),
                "ownerDateEx", "2021-03-10");
        try {
            Draft draft = QuoteApi.quote(state, wangfang, vo, "02");
            Order order = new Order();
            order.id = state.nextId();
            order.orderId = "BX" + start.format(BackendState.DAY_NO) + order.id;
            order.user = wangfang;
            order.draft = draft;
            order.cdate = start.minusDays(1).atTime(10, 0).format(BackendState.TIME);
            order.pname = "刘洋";
            order.pphone = "13698765432";
            order.province = "四川省";
            order.pcity = "成都市";
            order.parea = "锦江区";
            order.paddress = "红星路三段1号";
            order.deliveryStatus = 1;
            order.logisticsCompany = "顺丰速运";
            order.logisticsNum = "SF" + order.id;
            state.orders.put(order.id, order);
            pay(state, order, start.minusDays(1).atTime(10, 30));
        } catch (QuoteApi.QuoteError e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 测试用：给用户加一个在成都投保的订单（车、险别同种子订单，车牌、保险公司和险种另给，明天起保），停在
     * ostate "0" 未完成（车主身份证未填）、"2" 待支付（已填配送地址）或 "6" 已付款、未配送
     */
    static Order addOrder(BackendState state, User user, String licenseNo, String companyMark, String ostate,
                          String types) throws QuoteApi.QuoteError {
        LocalDate start = BackendState.today().plusDays(1);
        JSONObject vo = Json.put(chengduCar(licenseNo, companyMark, start, "0".equals(ostate) ? "" : "510107199004152345",
                "off"), "isVtrafficInsurance", types);
        Order order = new Order();
        order.id = state.nextId();
        order.orderId = "BX" + BackendState.today().format(BackendState.DAY_NO) + order.id;
        order.user = user;
        order.draft = QuoteApi.quote(state, user, vo, "02");
        order.ostate = "0";
        order.eleSign = order.draft.company.eleSign;
        order.cdate = BackendState.now();
        order.udate = order.cdate;
        state.orders.put(order.id, order);
        if (!"0".equals(ostate)) {
            setDelivery(order, Json.obj("pname", "刘洋", "pphone", "13698765432", "province", "四川省",
                    "pcity", "成都市", "parea", "锦江区", "paddress", "红星路三段1号"));
            String no = order.draft.company.mark + BackendState.today().format(BackendState.DAY_NO) + order.id;
            order.underproposal = "TDAA" + no;
            order.traffUnderproposal = "TDZA" + no;
            order.combinationProposalNo = "TC" + no;
            order.ostate = "2";
            order.payToken = state.randomHex(24);
        }
        if ("6".equals(ostate)) {
            pay(state, order, LocalDateTime.now());
        }
        return order;
    }

    /**
     * 种子订单和测试订单共用的报价参数：刘洋的卡罗拉在成都投保交强险和商业险（车损、三者 100 万，均不计免赔），
     * start 起保；车牌、保险公司、车主身份证号和过户标志另给
     */
    private static JSONObject chengduCar(String licenseNo, String companyMark, LocalDate start, String idNumber,
                                         String chgOwnerFlag) {
        return Json.obj("tname", "刘洋", "bname", "刘洋", "bidentifyNumber", idNumber, "authenticity", "true",
                "bphone", "13698765432", "dprovince", "四川省", "dcity", "成都市", "dAreaId", "510000:510100",
                "vbusinessInsuranceDateEx", QuoteApi.date(start), "vtrafficInsuranceDateEx", QuoteApi.date(start),
                "isVtrafficInsurance", "1,2", "licenseType", "02", "recommendType", "2",
                "recommendKindStr", "F1_01_1_00#Y:1-F1_01_9_99:999-F1_02_1_00#Y:1000000-F1_02_9_99:999",
                "licenseNo", licenseNo, "chgOwnerFlag", chgOwnerFlag, "engineNo", "M15A987654",
                "singeinDateEx", "2019-09-01", "frameNo", "LFMAPE2C0K0123456", "modelOfDL", "丰田TV7121CVT轿车",
                "fhtVehicleModelId", 3, "modelCode", "TV7121CVT", "standardName", "一汽丰田 卡罗拉 1.2T 自动先锋版",
                "companyMark", companyMark);
    }
}
