// Stand-in backend for the app's servers: home content and the first half of the quote flow:
// banners, news, vehicle records, insurers, vehicle models, insurance kinds and the premium
// calculation (with the compulsory-insurance check code where the area asks for it).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendState.CarModel;
import backend.BackendState.City;
import backend.BackendState.Company;
import backend.BackendState.Draft;
import backend.BackendState.Kind;
import backend.BackendState.KindPremium;
import backend.BackendState.Lead;
import backend.BackendState.News;
import backend.BackendState.SortParam;
import backend.BackendState.User;
import backend.BackendState.Vehicle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 首页内容与报价前半段。
 * <p>
 * 保费是替身算法，只由所选险种、车型价格、座位数、排量和保险公司系数算出：
 * 车损 539 + 新车价×1.28%；三者按保额查表；司机座位 保额×0.42%；乘客座位 保额×0.27%×(座位数-1)；
 * 盗抢 120 + 实际价值×0.49%；玻璃 新车价×0.19%（进口 0.31%）；划痕查表；自燃 实际价值×0.12%；
 * 涉水 车损保费×5%；修理期间补偿 天数×日额×6.5%；无法找到第三方 车损保费×2.5%；车上货物 保额×1.1%；
 * 精神损害 保额×0.8%；不计免赔 车损与三者加 15%，其余加 20%；商业险合计再乘保险公司系数。
 * 交强险 6 座以下 950、以上 1100，已有车辆记录且车龄满一年打九折；车船税按排量查表，随交强险收取。
 */
final class QuoteApi {

    /**
     * 代理人佣金比例：商业险、交强险
     */
    static final double BUSINESS_RATE = 0.15;
    static final double TRAFFIC_RATE = 0.04;

    /**
     * 交强险须车主短信验证的投保地区（北京）：首次报价答保费待计算（jsCheckCode 非空、jsQueryCode），
     * 验证码发到车主手机；带回 jsQueryCode 与正确的验证码（jsCheckCode）才算出保费
     */
    static final int CHECK_CODE_PROVINCE = 110000;

    /**
     * 须同时投保车损险的附加险
     */
    private static final Set<String> NEEDS_DAMAGE = new HashSet<>(Arrays.asList("F1_06_2_01", "F1_11_2_01",
            "F1_12_2_01", "F1_13_2_01", "F1_14_2_01", "F1_15_2_01"));

    private static final Map<String, Double> THIRD_PARTY = new HashMap<>();
    private static final Map<String, Double> SCRATCH = new HashMap<>();

    static {
        THIRD_PARTY.put("50000", 673.0);
        THIRD_PARTY.put("100000", 972.0);
        THIRD_PARTY.put("200000", 1204.0);
        THIRD_PARTY.put("500000", 1630.0);
        THIRD_PARTY.put("1000000", 2124.0);
        THIRD_PARTY.put("2000000", 2774.0);
        SCRATCH.put("2000", 400.0);
        SCRATCH.put("5000", 570.0);
        SCRATCH.put("10000", 760.0);
        SCRATCH.put("20000", 1140.0);
    }

    /**
     * 报价参数不合格
     */
    static final class QuoteError extends Exception {
        private static final long serialVersionUID = 1L;

        final int code;

        QuoteError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final BackendState state;

    private QuoteApi(BackendState state) {
        this.state = state;
    }

    static void register(BackendServer server) {
        QuoteApi api = new QuoteApi(server.state);
        server.route("/ims/sys/news/phone/getCarouselList.shtml", call -> api.news(true));
        server.route("/ims/sys/news/phone/getNewsList.shtml", call -> api.news(false));
        server.route("/ims/sys/public/phone/getSortParam.shtml", api::sortParams);
        server.route("/manager/sys/vehicle/phone/tokenCheck/getVehicleInfo.shtml", api::vehicleInfo);
        server.route("/manager/sys/pointExchangeRate/phone/getInsuranceCompany", api::companies);
        server.route("/console/unifiedInsure/phone/tokenCheck/queryVehicleModel", api::vehicleModels);
        server.route("/console/unifiedInsure/phone/findRecommendKind", api::recommendKinds);
        server.route("/console/unifiedInsure/phone/tokenCheck/premiumCalculation", api::premium);
        server.route("/manager/networkMarketing/save.shtml", api::saveLead);
    }

    /**
     * C1 轮播图 / C2 资讯
     */
    private Reply news(boolean carousel) {
        JSONArray list = new JSONArray();
        for (News item : state.news) {
            if (item.carousel != carousel) {
                continue;
            }
            JSONObject json = Json.obj("createTime", item.createTime, "imgName", item.imgName,
                    "imgPath", item.imgPath, "imgUrl", item.imgUrl, "newsTitle", item.title,
                    "newsUrl", item.newsUrl, "summary", item.summary, "typeId", item.typeId);
            if (carousel) {
                Json.put(json, "advertisementUrl", item.advertisementUrl);
            }
            list.put(json);
        }
        return list.length() == 0 ? Reply.empty("暂无内容") : Reply.ok("查询成功", list);
    }

    /**
     * C3 列表排序参数
     */
    private Reply sortParams(Call call) {
        JSONArray list = new JSONArray();
        for (SortParam param : state.sortParams) {
            list.put(Json.obj("createTime", param.createTime, "del", false, "id", param.id,
                    "orderStr", param.orderStr, "sortColumn", param.sortColumn, "sortType", param.sortType,
                    "text", param.text, "unSelectedImg", "upload/sort/" + param.id + "_off.png",
                    "selectedImg", "upload/sort/" + param.id + "_on.png"));
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * D1 按车牌查车辆记录。业务总监可不填车主姓名；其他人须填且与记录一致
     */
    private Reply vehicleInfo(Call call) {
        String licenseNo = call.str("licenseNo").toUpperCase(Locale.ROOT);
        if (licenseNo.isEmpty()) {
            return Reply.fail("请输入车牌号码");
        }
        Vehicle vehicle = state.vehicles.get(licenseNo);
        if (vehicle == null) {
            return Reply.empty("未查询到该车辆的信息");
        }
        String bname = call.str("bname");
        boolean manager = "businessManager".equals(call.user.roleCode);
        if (bname.isEmpty() ? !manager : !bname.equals(vehicle.carOwner)) {
            return Reply.empty("车主姓名与车辆信息不符");
        }
        Company last = state.companies.get(vehicle.companyMark);
        JSONObject car = Json.obj("autoMoldCode", vehicle.autoMoldCode, "companyMark", vehicle.companyMark,
                "forceExpireDate", vehicle.forceExpireDate, "businessExpireDate", vehicle.businessExpireDate,
                "nextForceStartDate", nextStart(vehicle.forceExpireDate),
                "nextBusinessStartDate", nextStart(vehicle.businessExpireDate),
                "licenseNo", vehicle.licenseNo, "brandModel", vehicle.brandModel, "carOwner", vehicle.carOwner,
                "engineNo", vehicle.engineNo, "frameNo", vehicle.frameNo, "identifyNum", vehicle.identifyNum,
                "phone", vehicle.phone, "singeinDate", vehicle.singeinDate, "chgOwnerFlag", vehicle.chgOwnerFlag,
                "ownerDate", vehicle.ownerDate, "companyName", last == null ? "" : last.name,
                "logoImg", last == null ? "" : last.logo);
        JSONObject data = Json.obj("fhtVehicle", car);
        if (last != null && !vehicle.lastKinds.isEmpty()) {
            JSONArray kinds = new JSONArray();
            for (Kind kind : last.kinds) {
                String option = vehicle.lastKinds.get(kind.code);
                kinds.put(kindJson(kind, option == null ? "0" : option, vehicle.lastDeductible.contains(kind.code)));
            }
            Json.put(data, "recommendKindVos", kinds);
        }
        return Reply.ok("查询成功", data);
    }

    /**
     * 上一保单到期的次日；已过期或没有到期日时为明天
     */
    private static String nextStart(String expire) {
        LocalDate date = Valid.date(expire);
        LocalDate tomorrow = BackendState.today().plusDays(1);
        if (date == null || date.plusDays(1).isBefore(tomorrow)) {
            return tomorrow.format(BackendState.DATE);
        }
        return date.plusDays(1).format(BackendState.DATE);
    }

    /**
     * D2 某地区开通的保险公司；areaId 为 "省id:市id"
     */
    private Reply companies(Call call) {
        City city = cityOfArea(state, call.str("areaId"));
        if (city == null) {
            return Reply.empty("该地区暂未开通保险公司");
        }
        JSONArray list = new JSONArray();
        for (Company company : state.companies.values()) {
            if (company.provinces.contains(city.provinceId)) {
                list.put(Json.obj("companyMark", company.mark, "insuranceCompanyName", company.name,
                        "logoImg", company.logo, "insuranceCompanyEnglishName", company.englishName));
            }
        }
        return list.length() == 0 ? Reply.empty("该地区暂未开通保险公司") : Reply.ok("查询成功", list);
    }

    static City cityOfArea(BackendState state, String areaId) {
        String[] parts = areaId.split(":");
        if (parts.length != 2) {
            return null;
        }
        try {
            City city = state.cityById(Integer.parseInt(parts[1].trim()));
            return city != null && city.provinceId == Integer.parseInt(parts[0].trim()) ? city : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * D3 车型查询：搜索词（或车型代码）与品牌、车系、车型名称、车型代码比对；无匹配答 8
     */
    private Reply vehicleModels(Call call) {
        JSONObject inner = call.inner();
        JSONObject vo = Json.child(inner, "carModelVo");
        String text = Json.str(vo, "modelCName").toUpperCase(Locale.ROOT).replace(" ", "");
        String modelCode = Json.str(vo, "modelCode").toUpperCase(Locale.ROOT);
        String companyMark = Json.str(inner, "companyMark");
        if (text.isEmpty() && modelCode.isEmpty()) {
            return Reply.fail("请输入品牌型号");
        }
        JSONArray list = new JSONArray();
        for (CarModel model : state.carModels) {
            boolean match;
            if (text.isEmpty()) {
                match = model.modelCode.equals(modelCode);
            } else {
                match = text.contains(model.modelCode) || model.modelCName.toUpperCase(Locale.ROOT).contains(text)
                        || model.standardName.toUpperCase(Locale.ROOT).replace(" ", "").contains(text)
                        || (model.carBrand + model.familyName).contains(text)
                        || text.contains(model.familyName);
            }
            if (!match) {
                continue;
            }
            double notTax = Json.money(model.purchasePrice / 1.13);
            list.put(Json.obj("id", model.id, "brandName", model.brandName, "carBrand", model.carBrand,
                    "carKind", "客车", "carKindCode", "A0", "exhaustScale", model.exhaustScale,
                    "familyName", model.familyName, "frameNo", Json.str(vo, "frameNo"),
                    "fuleType", model.fuleType, "importFlag", model.importFlag, "marketDate", model.marketDate,
                    "modelCName", model.modelCName, "modelCode", model.modelCode,
                    "platModelCode", companyMark + "-" + model.modelCode, "platModelName", model.standardName,
                    "purchasePrice", model.purchasePrice, "purchasePriceNotTax", notTax,
                    "seatCount", model.seatCount, "standardName", model.standardName,
                    "transmissiontType", model.transmissiontType, "tonCount", 0,
                    "vehicleWeight", model.vehicleWeight, "vehiclefamily", model.familyName,
                    "extendParems", "", "selected", model.modelCode.equals(modelCode),
                    "infotransNo", "IT" + model.id, "modelinfoid", "MI" + model.modelCode));
        }
        return list.length() == 0 ? Reply.empty("未查询到匹配的车型") : Reply.ok("查询成功", list);
    }

    /**
     * D4 保险公司的推荐险种（isInsure 为缺省选项）
     */
    private Reply recommendKinds(Call call) {
        Company company = state.companies.get(call.str("companyMark"));
        if (company == null) {
            return Reply.fail("请选择保险公司");
        }
        JSONArray list = new JSONArray();
        for (Kind kind : company.kinds) {
            list.put(kindJson(kind, kind.defaultOption, !kind.subKindCode.isEmpty() && "1".equals(kind.kindSign)));
        }
        return Reply.ok("查询成功", list);
    }

    static JSONObject kindJson(Kind kind, String option, boolean nonDeductible) {
        JSONArray options = new JSONArray();
        for (Map.Entry<String, String> entry : kind.options.entrySet()) {
            options.put(Json.obj("codeCode", entry.getKey(), "codeName", entry.getValue()));
        }
        return Json.obj("isInsure", option, "subKindCode", kind.subKindCode, "cuser", "system", "factor5", "",
                "isSuminsured", kind.options.size() > 1 ? "1" : "0", "isValid", "1", "fhtKindCode", kind.code,
                "kindSign", kind.kindSign, "nonDeductible", nonDeductible ? "1" : "0", "rationName", kind.name,
                "riskCode", "0511", "riskName", "机动车商业保险", "uuser", "system",
                "valueType", kind.options.size() > 1 ? "2" : "1", "suminsuredName", kind.suminsuredName,
                "subIsInsure", nonDeductible ? "1" : "0", "selectOptionList", options);
    }

    /**
     * D5 保费计算：核对参数、算保费、建报价单
     */
    private Reply premium(Call call) {
        JSONObject inner = call.inner();
        JSONObject vo = inner.optJSONObject("orderMainVo");
        if (vo == null) {
            return Reply.fail("报价参数错误");
        }
        if (Json.str(vo, "companyMark").isEmpty()) {
            Json.put(vo, "companyMark", Json.str(inner, "companyMark"));
        }
        Draft draft;
        try {
            draft = quote(state, call.user, vo, Json.str(inner, "vehicleType"));
        } catch (QuoteError e) {
            return Reply.envelope(e.code, e.getMessage(), null);
        }
        City city = cityOfArea(state, Json.str(vo, "dAreaId"));
        if (draft.type.contains("1") && city.provinceId == CHECK_CODE_PROVINCE) {
            String phone = Json.str(vo, "bphone");
            String queryCode = Json.str(vo, "jsQueryCode");
            if (queryCode.isEmpty()) {
                state.drafts.remove(draft.id);
                queryCode = "JQ" + draft.id;
                AccountApi.issueSmsCode(state, phone, "jq:" + queryCode);
                return Reply.ok("保费待计算", Json.obj("bname", Json.str(vo, "bname"),
                        "companyMark", draft.company.mark, "companyName", draft.company.name,
                        "licenseNo", Json.str(vo, "licenseNo"), "isVtrafficInsurance", draft.type,
                        "remark", "交强险验证码已发送至车主手机" + phone.substring(phone.length() - 4),
                        "jsCheckCode", "1", "jsQueryCode", queryCode));
            }
            String smsError = AccountApi.useSmsCode(state, phone, "jq:" + queryCode, Json.str(vo, "jsCheckCode"));
            if (smsError != null) {
                state.drafts.remove(draft.id);
                return Reply.fail("交强险" + smsError);
            }
        }
        return Reply.ok("报价成功", draftJson(draft));
    }

    /**
     * 报价：核对参数并算出保费，存为报价单
     */
    static Draft quote(BackendState state, User user, JSONObject vo, String vehicleType) throws QuoteError {
        Company company = state.companies.get(Json.str(vo, "companyMark"));
        if (company == null) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请选择保险公司");
        }
        City city = cityOfArea(state, Json.str(vo, "dAreaId"));
        if (city == null || !company.provinces.contains(city.provinceId)) {
            throw new QuoteError(BackendServer.CODE_FAIL, "投保地区暂未开通" + company.name);
        }
        if (Json.str(vo, "bname").isEmpty()) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请填写车主姓名");
        }
        String idNo = Json.str(vo, "bidentifyNumber");
        if (!idNo.isEmpty() && !Valid.idCard(idNo)) {
            throw new QuoteError(BackendServer.CODE_FAIL, "车主身份证号码不正确");
        }
        String licenseNo = Json.str(vo, "licenseNo").toUpperCase(Locale.ROOT);
        if (!Valid.plate(licenseNo)) {
            throw new QuoteError(BackendServer.CODE_FAIL, "车牌号码不正确");
        }
        if (!Valid.phone(Json.str(vo, "bphone"))) {
            Lead lead = null;
            for (Lead item : state.leads) {
                if (item.licenseNo.equals(licenseNo)) {
                    lead = item;
                }
            }
            if (lead == null) {
                throw new QuoteError(100, "请先验证车主手机号");
            }
            Json.put(vo, "bphone", lead.mobilePhone);
        }
        if (Json.str(vo, "frameNo").length() != 17) {
            throw new QuoteError(BackendServer.CODE_FAIL, "车架号须为17位");
        }
        if (Json.str(vo, "engineNo").isEmpty()) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请填写发动机号");
        }
        LocalDate registered = Valid.date(Json.str(vo, "singeinDateEx"));
        if (registered == null) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请填写注册日期");
        }
        CarModel model = state.carModel(Json.lng(vo, "fhtVehicleModelId"));
        double price = model != null ? model.purchasePrice : Json.num(vo, "purchasePrice");
        int seats = model != null ? model.seatCount : (int) Json.num(vo, "seatCount");
        double exhaust = model != null ? model.exhaustScale : Json.num(vo, "exhaustScale");
        if (price <= 0) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请选择车型");
        }
        seats = seats <= 0 ? 5 : seats;

        String type = Json.str(vo, "isVtrafficInsurance");
        if (!"1".equals(type) && !"2".equals(type) && !"1,2".equals(type)) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请选择投保险种");
        }
        Draft draft = new Draft();
        draft.user = user;
        draft.vo = vo;
        draft.company = company;
        draft.type = type;
        if (type.contains("1")) {
            draft.trafficStart = Valid.date(Json.str(vo, "vtrafficInsuranceDateEx"));
            if (draft.trafficStart == null) {
                throw new QuoteError(BackendServer.CODE_FAIL, "请选择交强险起保日期");
            }
        }
        LocalDate start = draft.trafficStart;
        if (type.contains("2")) {
            draft.businessStart = Valid.date(Json.str(vo, "vbusinessInsuranceDateEx"));
            if (draft.businessStart == null) {
                throw new QuoteError(BackendServer.CODE_FAIL, "请选择商业险起保日期");
            }
            start = draft.businessStart;
            long months = Math.max(0, ChronoUnit.MONTHS.between(registered, start));
            double actual = price * Math.max(0.2, 1 - 0.006 * months);
            draft.kinds = kindPremiums(company, Json.str(vo, "recommendKindStr"), price, actual, seats);
            for (KindPremium item : draft.kinds) {
                item.premium = Json.money(item.premium * company.factor);
                draft.business += item.premium;
            }
        }
        int age = (int) Math.max(0, ChronoUnit.YEARS.between(registered, start));
        if (type.contains("1")) {
            boolean known = state.vehicles.containsKey(licenseNo) && age >= 1;
            draft.traffic = (seats <= 6 ? 950 : 1100) * (known ? 0.9 : 1.0);
            draft.tax = vesselTax(exhaust);
        }
        draft.business = Json.money(draft.business);
        draft.traffic = Json.money(draft.traffic);
        draft.total = Json.money(draft.business + draft.traffic + draft.tax);
        String day = BackendState.today().format(BackendState.DAY_NO);
        long seq = state.nextId();
        draft.id = "QD" + day + seq;
        draft.quotationNo = company.mark + day + seq;
        draft.vehicleScoring = (age < 3 ? "A" : age < 6 ? "B" : "C") + "（车龄" + age + "年）";
        draft.commissionBrokerFee = user != null && !user.roleCode.isEmpty()
                ? "商业险" + Math.round(BUSINESS_RATE * 100) + "%，交强险" + Math.round(TRAFFIC_RATE * 100) + "%" : "";
        draft.compbillcor = String.valueOf(company.factor);
        draft.cdate = BackendState.now();
        Json.put(vo, "licenseNo", licenseNo);
        Json.put(vo, "vehicleType", vehicleType);
        state.drafts.put(draft.id, draft);
        return draft;
    }

    /**
     * 解析 recommendKindStr（kindCode[#Y]:option[-subKindCode:999]，以 - 连接）并算各险种基础保费
     */
    private static List<KindPremium> kindPremiums(Company company, String text, double price, double actual,
                                                  int seats) throws QuoteError {
        List<KindPremium> list = new ArrayList<>();
        if (text.isEmpty()) {
            throw new QuoteError(BackendServer.CODE_FAIL, "请选择商业险险种");
        }
        Map<String, KindPremium> byCode = new HashMap<>();
        for (String part : text.split("-")) {
            int colon = part.lastIndexOf(':');
            if (colon <= 0) {
                throw new QuoteError(BackendServer.CODE_FAIL, "险种格式错误：" + part);
            }
            String code = part.substring(0, colon);
            String option = part.substring(colon + 1);
            if ("999".equals(option)) {
                continue;
            }
            boolean deductible = code.endsWith("#Y");
            code = deductible ? code.substring(0, code.length() - 2) : code;
            Kind kind = null;
            for (Kind item : company.kinds) {
                if (item.code.equals(code)) {
                    kind = item;
                }
            }
            if (kind == null) {
                throw new QuoteError(BackendServer.CODE_FAIL, company.name + "不承保该险种：" + code);
            }
            if (deductible && kind.subKindCode.isEmpty()) {
                throw new QuoteError(BackendServer.CODE_FAIL, kind.name + "不能投保不计免赔");
            }
            boolean repair = "F1_14_2_01".equals(code) && option.matches("\\d{1,3}#\\d{1,3}");
            if (!repair && !kind.options.containsKey(option)) {
                throw new QuoteError(BackendServer.CODE_FAIL, kind.name + "的选项不正确");
            }
            KindPremium item = new KindPremium();
            item.kind = kind;
            item.option = option;
            item.nonDeductible = deductible;
            list.add(item);
            byCode.put(code, item);
        }
        KindPremium damage = byCode.get("F1_01_1_00");
        double damageBase = 539 + price * 0.0128;
        for (KindPremium item : list) {
            String code = item.kind.code;
            if (NEEDS_DAMAGE.contains(code) && damage == null) {
                throw new QuoteError(BackendServer.CODE_FAIL, item.kind.name + "须同时投保机动车损失保险");
            }
            if ("F1_16_2_02".equals(code) && !byCode.containsKey("F1_02_1_00")) {
                throw new QuoteError(BackendServer.CODE_FAIL, item.kind.name + "须同时投保第三者责任保险");
            }
            if ("F1_17_2_01".equals(code) && !byCode.containsKey("F1_02_1_00") && !byCode.containsKey("F1_16_2_02")) {
                throw new QuoteError(BackendServer.CODE_FAIL, item.kind.name + "须同时投保第三者责任保险");
            }
            double amount = item.option.matches("\\d+") ? Double.parseDouble(item.option) : 0;
            double base;
            switch (code) {
                case "F1_01_1_00":
                    base = damageBase;
                    break;
                case "F1_02_1_00":
                    base = THIRD_PARTY.get(item.option) * (seats > 6 ? 1.1 : 1.0);
                    break;
                case "F1_03_1_00":
                    base = amount * 0.0042;
                    break;
                case "F1_04_1_00":
                    base = amount * 0.0027 * (seats - 1);
                    break;
                case "F1_05_1_00":
                    base = 120 + actual * 0.0049;
                    break;
                case "F1_06_2_01":
                    base = price * ("2".equals(item.option) ? 0.0031 : 0.0019);
                    break;
                case "F1_11_2_01":
                    base = SCRATCH.get(item.option);
                    break;
                case "F1_12_2_01":
                    base = actual * 0.0012;
                    break;
                case "F1_13_2_01":
                    base = damageBase * 0.05;
                    break;
                case "F1_14_2_01":
                    if (!item.option.contains("#")) {
                        throw new QuoteError(BackendServer.CODE_FAIL, "请填写修理期间的天数和日补偿金额");
                    }
                    String[] repair = item.option.split("#");
                    int days = Integer.parseInt(repair[0]);
                    int money = Integer.parseInt(repair[1]);
                    if (days < 1 || days > 90 || money < 1 || money > 300) {
                        throw new QuoteError(BackendServer.CODE_FAIL, "修理期间补偿须为1-90天、每天1-300元");
                    }
                    base = days * money * 0.065;
                    break;
                case "F1_15_2_01":
                    base = damageBase * 0.025;
                    break;
                case "F1_16_2_02":
                    base = amount * 0.011;
                    break;
                default:
                    base = amount * 0.008;
            }
            boolean mainKind = "F1_01_1_00".equals(code) || "F1_02_1_00".equals(code);
            item.premium = base * (item.nonDeductible ? (mainKind ? 1.15 : 1.2) : 1.0);
        }
        return list;
    }

    /**
     * 车船税（按排量，升）
     */
    private static double vesselTax(double exhaust) {
        if (exhaust <= 0) {
            return 0;
        }
        if (exhaust <= 1.0) {
            return 300;
        }
        if (exhaust <= 1.6) {
            return 420;
        }
        if (exhaust <= 2.0) {
            return 480;
        }
        if (exhaust <= 2.5) {
            return 900;
        }
        if (exhaust <= 3.0) {
            return 1920;
        }
        return exhaust <= 4.0 ? 3480 : 5280;
    }

    static String endDate(LocalDate start) {
        return start == null ? "" : start.plusYears(1).minusDays(1).format(BackendState.DATE);
    }

    static String date(LocalDate date) {
        return date == null ? "" : date.format(BackendState.DATE);
    }

    /**
     * D5 的 data（原样回传给 D6）
     */
    static JSONObject draftJson(Draft draft) {
        JSONObject vo = draft.vo;
        JSONArray kinds = new JSONArray();
        int index = 0;
        for (KindPremium item : draft.kinds) {
            kinds.put(Json.obj("isInsure", item.option, "cdate", draft.cdate,
                    "cuser", draft.user == null ? "" : draft.user.userCode, "factor5", "", "id", ++index,
                    "isSuminsured", item.kind.options.size() > 1 ? "1" : "0", "isValid", "1",
                    "kindCode", item.kind.code, "kindSign", item.kind.kindSign, "mid", index,
                    "nonDeductible", item.nonDeductible ? "1" : "0", "rationName", item.kind.name,
                    "riskCode", "0511", "udate", draft.cdate, "riskName", "机动车商业保险",
                    "uuser", draft.user == null ? "" : draft.user.userCode,
                    "valueType", item.kind.options.size() > 1 ? "2" : "1",
                    "premium", Json.moneyText(item.premium)));
        }
        return Json.obj("orderMainDrafId", draft.id, "bname", Json.str(vo, "bname"),
                "companyMark", draft.company.mark, "companyName", draft.company.name,
                "licenseNo", Json.str(vo, "licenseNo"), "licenseType", Json.str(vo, "licenseType"),
                "platModelName", Json.str(vo, "platModelName"), "quotationNo", draft.quotationNo, "remark", "",
                "resultCode", "0", "vbusinessInsuranceDateEx", date(draft.businessStart),
                "vbusinessInsuranceEndDateEx", endDate(draft.businessStart),
                "vtrafficInsuranceDateEx", date(draft.trafficStart),
                "vtrafficInsuranceEndDateEx", endDate(draft.trafficStart), "premium", draft.total,
                "vehicleVesselTax", draft.tax, "vbusinessPremium", draft.business, "vtrafficPremium", draft.traffic,
                "isVtrafficInsurance", draft.type, "eleSign", draft.company.eleSign,
                "vehicleScoring", draft.vehicleScoring, "commissionBrokerFee", draft.commissionBrokerFee,
                "compbillcor", draft.compbillcor, "jsCheckCode", "", "jsQueryCode", "",
                "recommendKindVoList", kinds);
    }

    /**
     * D10 网销线索：核对验证码后记下车主手机号（之后该车牌报价不再答 100）
     */
    private Reply saveLead(Call call) {
        String phone = call.str("mobilePhone");
        String licenseNo = call.str("licenseNo").toUpperCase(Locale.ROOT);
        if (!Valid.phone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (!Valid.plate(licenseNo)) {
            return Reply.fail("车牌号码不正确");
        }
        String smsError = AccountApi.useSmsCode(state, phone, call.str("smsType"), call.str("code"));
        if (smsError != null) {
            return Reply.fail(smsError);
        }
        Lead lead = new Lead();
        lead.mobilePhone = phone;
        lead.licenseNo = licenseNo;
        lead.createTime = BackendState.now();
        state.leads.add(lead);
        return Reply.ok("手机号验证成功", null);
    }
}
