// Stand-in backend for the app's servers: the in-memory state (the entities the endpoints keep) and the seed
// data created at start.
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 后台替身的全部状态。所有访问都在 synchronized (state) 里进行。
 * <p>
 * 启动时建的种子数据：开通城市、保险公司及险种、车型库、两条车辆记录、轮播图与资讯、排序参数、公告、门店。
 * <p>
 * 演示用户（README 的启动命令用它登录）：手机号 13800138000，密码 123456，姓名张伟，
 * 角色 businessManager（业务总监），所属城市广东省深圳市，已绑定银行卡。
 * 他的团队：13800138001 李娜（服务经理，直属下级）和 13800138002 王芳（金牌服务，李娜的下级），
 * 密码都是 123456。
 */
final class BackendState {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY_NO = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final SecureRandom random = new SecureRandom();
    private long sequence = 10000;

    final List<City> cities = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, SmsCode> lastSms = new HashMap<>();
    final Map<String, SmsCode> smsByPhoneAndType = new HashMap<>();
    final Map<String, String> weChatCodes = new HashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final List<Kind> kinds = new ArrayList<>();
    final List<CarModel> carModels = new ArrayList<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<Long, Address> addresses = new LinkedHashMap<>();
    final Map<String, Draft> drafts = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<Commission> commissions = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Announcement> announcements = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<SortParam> sortParams = new ArrayList<>();
    final List<Store> stores = new ArrayList<>();
    final List<StoreCar> storeCars = new ArrayList<>();
    final List<StoreInsurance> storeInsurances = new ArrayList<>();
    final List<Lead> leads = new ArrayList<>();

    BackendState() {
        seed();
    }

    // ------------------------------------------------------------------ 实体

    /**
     * 开通城市（id 用国家行政区划代码；alias 为车牌简称：省为汉字，市为字母）
     */
    static final class City {
        int id;
        int provinceId;
        String provinceName;
        String provinceAlias;
        int cityId;
        String cityName;
        String cityAlias;
    }

    static final class User {
        int id;
        String userCode;
        String password;
        String userName;
        String realname;
        String openId = "";
        String roleCode = "";
        String gradeName;
        String gradeType;
        String sex = "0";
        String birthday = "";
        String qq = "";
        String identifyNumber = "";
        String identifyType = "1";
        String province = "";
        String city = "";
        String address = "";
        String regTime;
        String lastTime = "";
        String enterpriseName = "";
        City home;
        User parent;
        int loginFailureCount;
        int version = 1;
        BankCard bankCard;
    }

    static final class BankCard {
        String cardNo;
        String bankName;
        String abbreviation;
        String cardName;
        String cardTime;
        int isCreditCard;
    }

    static final class SmsCode {
        String phone;
        String type;
        String code;
        LocalDateTime sentAt;
        boolean used;
    }

    static final class Address {
        long id;
        User user;
        String name;
        String phone;
        String province;
        String city;
        String district;
        String address;
        String isUse;
        String cdate;
        String udate;
        int version = 1;
    }

    /**
     * 商业险险种；options 为 codeCode → codeName
     */
    static final class Kind {
        String code;
        String name;
        String subKindCode;
        String kindSign;
        String defaultOption;
        String suminsuredName;
        final Map<String, String> options = new LinkedHashMap<>();
    }

    static final class Company {
        String mark;
        String name;
        String englishName;
        String logo;
        final Set<Integer> provinces = new LinkedHashSet<>();
        double factor;
        boolean eleSign;
        final List<Kind> kinds = new ArrayList<>();
    }

    static final class CarModel {
        long id;
        String brandName;
        String carBrand;
        String familyName;
        String modelCName;
        String modelCode;
        String standardName;
        double purchasePrice;
        int seatCount;
        double exhaustScale;
        String fuleType;
        String importFlag;
        String marketDate;
        String transmissiontType;
        String vehicleWeight;
    }

    /**
     * 车辆记录（按车牌）；lastKinds 为上次投保的险种 → 选项，lastDeductible 为上次投了不计免赔的险种
     */
    static final class Vehicle {
        String licenseNo;
        String carOwner;
        String identifyNum;
        String phone;
        String brandModel;
        String engineNo;
        String frameNo;
        String singeinDate;
        boolean chgOwnerFlag;
        String ownerDate = "";
        String autoMoldCode;
        String companyMark = "-1";
        String forceExpireDate = "";
        String businessExpireDate = "";
        final Map<String, String> lastKinds = new LinkedHashMap<>();
        final Set<String> lastDeductible = new LinkedHashSet<>();
    }

    /**
     * 报价中一个险种的结果
     */
    static final class KindPremium {
        Kind kind;
        String option;
        boolean nonDeductible;
        double premium;
    }

    /**
     * 报价单（premiumCalculation 生成）
     */
    static final class Draft {
        String id;
        User user;
        org.json.JSONObject vo;
        Company company;
        String type;
        LocalDate businessStart;
        LocalDate trafficStart;
        List<KindPremium> kinds = new ArrayList<>();
        double business;
        double traffic;
        double tax;
        double total;
        String quotationNo;
        String vehicleScoring;
        String commissionBrokerFee;
        String compbillcor;
        String cdate;
    }

    /**
     * 订单；付款后出保单（businessPolicy*、trafficPolicy*）
     */
    static final class Order {
        long id;
        String orderId;
        User user;
        Draft draft;
        String ostate;
        String pname = "";
        String pphone = "";
        String province = "";
        String pcity = "";
        String parea = "";
        String paddress = "";
        int deliveryStatus;
        String logisticsCompany = "";
        String logisticsNum = "";
        String underproposal = "";
        String traffUnderproposal = "";
        String combinationProposalNo = "";
        long businessPolicyId;
        String businessPolicyNo = "";
        long trafficPolicyId;
        String trafficPolicyNo = "";
        boolean eleSign;
        String eleSignMobilePhone = "";
        String payToken = "";
        String cdate;
        String udate;
        LocalDateTime payTime;
    }

    /**
     * 佣金明细：kind 为 personal（个人）、level（直属下级出单）、team（二级下级出单）；
     * status "1" 已过审（可提现）、"0" 提现审核中
     */
    static final class Commission {
        long id;
        User user;
        Order order;
        String kind;
        double amount;
        String status;
        String remark;
        String createTime;
        String updateTime;
    }

    static final class Withdrawal {
        long id;
        User user;
        double amount;
        String status;
        String createTime;
    }

    static final class Announcement {
        long id;
        String cityName;
        String enterpriseName;
        String remark;
        String content;
        String createTime;
    }

    /**
     * 轮播图（carousel）或资讯
     */
    static final class News {
        int typeId;
        boolean carousel;
        String title;
        String summary;
        String imgName;
        String imgPath;
        String imgUrl;
        String newsUrl;
        String advertisementUrl;
        String content;
        String createTime;
    }

    static final class SortParam {
        long id;
        String sortType;
        String sortColumn;
        String orderStr;
        String text;
        String createTime;
    }

    static final class Store {
        long id;
        String businessName;
        String account;
        String addressInfo;
        String contact;
        String phone;
        String yewuName;
        String yewuMobile;
        String realName;
        String toubaoUsername;
    }

    /**
     * 进厂车辆：jc 进厂、nj 年检到期、nx 保险到期
     */
    static final class StoreCar {
        long id;
        long businessId;
        String baoxianName;
        String carUserName;
        LocalDate jcTime;
        LocalDate njTime;
        LocalDate nxTime;
        String mobile;
        String serialno;
    }

    static final class StoreInsurance {
        long id;
        long businessId;
        String brand;
        String carNum;
        String color;
        String companyName;
        String realName;
        String mobile;
        LocalDate bxTime;
    }

    /**
     * 网销线索：验证过手机号的车主
     */
    static final class Lead {
        String mobilePhone;
        String licenseNo;
        String createTime;
    }

    // ------------------------------------------------------------------ 通用

    long nextId() {
        return ++sequence;
    }

    String randomHex(int length) {
        StringBuilder builder = new StringBuilder();
        while (builder.length() < length) {
            builder.append(Integer.toHexString(random.nextInt(16)));
        }
        return builder.toString();
    }

    String randomDigits(int length) {
        StringBuilder builder = new StringBuilder();
        builder.append(1 + random.nextInt(9));
        while (builder.length() < length) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    City cityById(int cityId) {
        for (City city : cities) {
            if (city.cityId == cityId) {
                return city;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.userCode.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User userByOpenId(String openId) {
        if (openId == null || openId.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /**
     * 为用户发一个新 token（旧 token 仍有效，直到 expireTokens）
     */
    String newToken(User user) {
        String token = randomHex(32);
        tokens.put(token, user.id);
        user.lastTime = now();
        return token;
    }

    User addUser(String phone, String password, String realname, String roleCode, User parent, City home) {
        User user = new User();
        user.id = (int) nextId();
        user.userCode = phone;
        user.password = password;
        user.userName = realname;
        user.realname = realname;
        user.roleCode = roleCode;
        user.parent = parent;
        user.regTime = now();
        setHome(user, home);
        switch (roleCode) {
            case "businessManager":
                user.gradeName = "业务总监";
                user.gradeType = "1";
                break;
            case "salesMan":
                user.gradeName = "服务经理";
                user.gradeType = "2";
                break;
            case "flagshipStore":
                user.gradeName = "金牌服务";
                user.gradeType = "3";
                break;
            default:
                user.gradeName = "贵宾车主";
                user.gradeType = "4";
        }
        users.put(user.id, user);
        return user;
    }

    static void setHome(User user, City home) {
        user.home = home;
        if (home != null) {
            user.province = home.provinceName;
            user.city = home.cityName;
        }
    }

    String issueWeChatCode(String openId) {
        String code = randomHex(32);
        weChatCodes.put(code, openId);
        return code;
    }

    /**
     * 层级：1 为直属下级，2 为下级的下级，0 为不在 leader 的团队里
     */
    static int level(User leader, User member) {
        if (member.parent == leader) {
            return 1;
        }
        if (member.parent != null && member.parent.parent == leader) {
            return 2;
        }
        return 0;
    }

    Kind kind(String code) {
        for (Kind kind : kinds) {
            if (kind.code.equals(code)) {
                return kind;
            }
        }
        return null;
    }

    CarModel carModel(long id) {
        for (CarModel model : carModels) {
            if (model.id == id) {
                return model;
            }
        }
        return null;
    }

    Order order(User user, long id) {
        Order order = orders.get(id);
        return order != null && order.user == user ? order : null;
    }

    // ------------------------------------------------------------------ 种子数据

    private void seed() {
        addCity(440000, "广东省", "粤", 440100, "广州市", "A");
        addCity(440000, "广东省", "粤", 440300, "深圳市", "B");
        addCity(510000, "四川省", "川", 510100, "成都市", "A");
        addCity(110000, "北京市", "京", 110100, "北京市", "A");
        addCity(310000, "上海市", "沪", 310100, "上海市", "A");
        addCity(330000, "浙江省", "浙", 330100, "杭州市", "A");

        seedKinds();
        addCompany("PICC", "中国人民财产保险", "PICC Property and Casualty", 0.85, false,
                440000, 510000, 110000, 310000, 330000);
        addCompany("PAIC", "中国平安财产保险", "Ping An Property and Casualty", 0.80, true,
                440000, 510000, 110000, 310000, 330000);
        addCompany("CPIC", "中国太平洋财产保险", "China Pacific Property Insurance", 0.82, false,
                440000, 510000, 310000);
        addCompany("CLPIC", "中国人寿财产保险", "China Life Property and Casualty", 0.88, false,
                510000, 110000);
        companies.get("CLPIC").kinds.remove(kind("F1_17_2_01"));

        addCarModel("上汽大众", "大众", "朗逸", "大众SVW71513DS轿车", "SVW71513DS",
                "上汽大众 朗逸 1.5L 自动舒适版", 118900, 5, 1.498, "汽油", "国产", "2018-05", "自动", "1295");
        addCarModel("上汽大众", "大众", "朗逸", "大众SVW71612DM轿车", "SVW71612DM",
                "上汽大众 朗逸 1.6L 手动风尚版", 99900, 5, 1.598, "汽油", "国产", "2017-03", "手动", "1270");
        addCarModel("一汽丰田", "丰田", "卡罗拉", "丰田TV7121CVT轿车", "TV7121CVT",
                "一汽丰田 卡罗拉 1.2T 自动先锋版", 129800, 5, 1.197, "汽油", "国产", "2019-08", "自动", "1315");
        addCarModel("广汽本田", "本田", "雅阁", "本田HG7152BBC5轿车", "HG7152BBC5",
                "广汽本田 雅阁 1.5T 自动精英版", 179800, 5, 1.498, "汽油", "国产", "2018-04", "自动", "1475");
        addCarModel("比亚迪", "比亚迪", "秦", "比亚迪BYD7006BEV轿车", "BYD7006BEV",
                "比亚迪 秦 EV 纯电动 豪华型", 149900, 5, 0, "纯电动", "国产", "2019-06", "自动", "1650");
        addCarModel("上汽通用别克", "别克", "GL8", "别克SGM6521UAA3多用途乘用车", "SGM6521UAA3",
                "上汽通用别克 GL8 2.0T 自动舒适型", 269900, 7, 1.998, "汽油", "国产", "2017-11", "自动", "1955");

        Vehicle first = addVehicle("粤B12345", "陈明", "440305198503121231", "13912345678",
                "大众SVW71513DS轿车", "DJN123456", "LSVAM4187J2123456", "2018-06-15", "SVW71513DS");
        first.companyMark = "PICC";
        first.forceExpireDate = today().plusDays(25).format(DATE);
        first.businessExpireDate = today().plusDays(25).format(DATE);
        first.lastKinds.put("F1_01_1_00", "1");
        first.lastKinds.put("F1_02_1_00", "1000000");
        first.lastKinds.put("F1_03_1_00", "10000");
        first.lastKinds.put("F1_04_1_00", "10000");
        first.lastDeductible.add("F1_01_1_00");
        first.lastDeductible.add("F1_02_1_00");
        Vehicle second = addVehicle("川A88888", "刘洋", "510107199004152345", "13698765432",
                "丰田TV7121CVT轿车", "M15A987654", "LFMAPE2C0K0123456", "2019-09-01", "TV7121CVT");
        second.chgOwnerFlag = true;
        second.ownerDate = "2021-03-10";

        User demo = addUser("13800138000", "123456", "张伟", "businessManager", null, cityById(440300));
        demo.identifyNumber = "44030619820708345X";
        demo.birthday = "1982-07-08";
        demo.enterpriseName = "深圳鹏程汽车服务有限公司";
        demo.address = "深圳市福田区深南大道1001号";
        demo.bankCard = new BankCard();
        demo.bankCard.cardNo = "6222021001112223334";
        demo.bankCard.bankName = "中国工商银行";
        demo.bankCard.abbreviation = "ICBC";
        demo.bankCard.cardName = "牡丹灵通卡";
        demo.bankCard.cardTime = now();
        demo.bankCard.isCreditCard = 1;
        User lina = addUser("13800138001", "123456", "李娜", "salesMan", demo, cityById(440300));
        lina.sex = "1";
        lina.enterpriseName = demo.enterpriseName;
        User wangfang = addUser("13800138002", "123456", "王芳", "flagshipStore", lina, cityById(510100));
        wangfang.sex = "1";
        wangfang.enterpriseName = "成都锦江车之家汽车服务中心";

        addNews(true, "车险新客立减", "新用户首单商业险享专属优惠", "banner1.png", "");
        addNews(true, "分期付保费", "保费分期，轻松出行", "banner2.png", "");
        addNews(true, "团队招募", "加入服务团队，共享佣金奖励", "banner3.png", "");
        addNews(false, "交强险费率说明", "交强险基础保费与浮动费率介绍", "news1.png", "");
        addNews(false, "如何选择第三者责任险保额", "一线城市建议保额不低于100万", "news2.png", "");

        addSortParam("1", "cdate", "desc", "最新");
        addSortParam("1", "premium", "desc", "保费最高");
        addSortParam("1", "premium", "asc", "保费最低");

        addAnnouncement("全国", "", "佣金结算规则调整通知",
                "自本月起，佣金于保单生效后结算，可在“我的佣金”中申请提现。");
        addAnnouncement("深圳市", demo.enterpriseName, "深圳地区车险优惠活动",
                "深圳地区本月商业险投保享受额外优惠，详情咨询服务经理。");

        Store longhua = addStore("鹏程汽修龙华店", "pc_longhua", "深圳市龙华区民治大道88号", "赵强",
                "0755-23456789", demo, "赵强", wangfang.userCode);
        Store nanshan = addStore("鹏程汽修南山店", "pc_nanshan", "深圳市南山区科技园南路12号", "孙丽",
                "0755-26543210", demo, "孙丽", lina.userCode);
        addStoreCar(longhua, "中国人民财产保险", "周杰", -3, 120, 18, "13711112222", "粤B6Q789");
        addStoreCar(longhua, "中国平安财产保险", "吴磊", -10, 40, 75, "13722223333", "粤B3K456");
        addStoreCar(nanshan, "中国太平洋财产保险", "郑爽", -1, 200, 5, "13733334444", "粤B9M321");
        addStoreInsurance(longhua, "大众朗逸", "粤B6Q789", "白色", "中国人民财产保险", "周杰", "13711112222", 0);
        addStoreInsurance(longhua, "丰田卡罗拉", "粤B7H001", "黑色", "中国平安财产保险", "钱坤", "13744445555", 20);
        addStoreInsurance(longhua, "本田雅阁", "粤B2C888", "银色", "中国太平洋财产保险", "冯媛", "13755556666", 45);
        addStoreInsurance(longhua, "别克GL8", "粤B5D666", "灰色", "中国人民财产保险", "陈晨", "13766667777", 80);
        addStoreInsurance(nanshan, "比亚迪秦", "粤B0E520", "蓝色", "中国平安财产保险", "韩雪", "13777778888", 10);
    }

    private void addCity(int provinceId, String provinceName, String provinceAlias, int cityId,
                         String cityName, String cityAlias) {
        City city = new City();
        city.id = cities.size() + 1;
        city.provinceId = provinceId;
        city.provinceName = provinceName;
        city.provinceAlias = provinceAlias;
        city.cityId = cityId;
        city.cityName = cityName;
        city.cityAlias = cityAlias;
        cities.add(city);
    }

    private void seedKinds() {
        String[][] amounts = {{"10000", "1万"}, {"20000", "2万"}, {"50000", "5万"}, {"100000", "10万"}};
        addKind("F1_01_1_00", "机动车损失保险", true, "1", "1", "按新车购置价", new String[][]{{"1", "投保"}});
        addKind("F1_02_1_00", "第三者责任保险", true, "1", "1000000", "保额",
                new String[][]{{"50000", "5万"}, {"100000", "10万"}, {"200000", "20万"}, {"500000", "50万"},
                        {"1000000", "100万"}, {"2000000", "200万"}});
        addKind("F1_03_1_00", "车上人员责任险（司机）", true, "1", "10000", "每座保额", amounts);
        addKind("F1_04_1_00", "车上人员责任险（乘客）", true, "1", "10000", "每座保额", amounts);
        addKind("F1_05_1_00", "全车盗抢保险", true, "1", "1", "按车辆实际价值", new String[][]{{"1", "投保"}});
        addKind("F1_06_2_01", "玻璃单独破碎险", false, "2", "0", "玻璃类型",
                new String[][]{{"1", "国产玻璃"}, {"2", "进口玻璃"}});
        addKind("F1_11_2_01", "车身划痕损失险", true, "2", "0", "保额",
                new String[][]{{"2000", "2千"}, {"5000", "5千"}, {"10000", "1万"}, {"20000", "2万"}});
        addKind("F1_12_2_01", "自燃损失险", true, "2", "0", "按车辆实际价值", new String[][]{{"1", "投保"}});
        addKind("F1_13_2_01", "发动机涉水损失险", true, "2", "0", "按车辆实际价值", new String[][]{{"1", "投保"}});
        addKind("F1_14_2_01", "修理期间费用补偿险", false, "2", "0", "天数*日补偿额", new String[][]{{"1", "投保"}});
        addKind("F1_15_2_01", "机动车损失保险无法找到第三方特约险", false, "2", "0", "按车损险保额",
                new String[][]{{"1", "投保"}});
        addKind("F1_16_2_02", "车上货物责任险", true, "2", "0", "保额",
                new String[][]{{"10000", "1万"}, {"20000", "2万"}, {"50000", "5万"}});
        addKind("F1_17_2_01", "精神损害抚慰金责任险", true, "2", "0", "保额",
                new String[][]{{"10000", "1万"}, {"20000", "2万"}, {"50000", "5万"}});
    }

    private void addKind(String code, String name, boolean deductible, String kindSign, String defaultOption,
                         String suminsuredName, String[][] options) {
        Kind kind = new Kind();
        kind.code = code;
        kind.name = name;
        kind.subKindCode = deductible ? code.substring(0, 6) + "9_99" : "";
        kind.kindSign = kindSign;
        kind.defaultOption = defaultOption;
        kind.suminsuredName = suminsuredName;
        for (String[] option : options) {
            kind.options.put(option[0], option[1]);
        }
        kinds.add(kind);
    }

    private void addCompany(String mark, String name, String englishName, double factor, boolean eleSign,
                            int... provinces) {
        Company company = new Company();
        company.mark = mark;
        company.name = name;
        company.englishName = englishName;
        company.logo = "upload/logo/" + mark.toLowerCase() + ".png";
        company.factor = factor;
        company.eleSign = eleSign;
        for (int province : provinces) {
            company.provinces.add(province);
        }
        company.kinds.addAll(kinds);
        companies.put(mark, company);
    }

    private void addCarModel(String brandName, String carBrand, String familyName, String modelCName,
                             String modelCode, String standardName, double price, int seats, double exhaust,
                             String fuel, String importFlag, String marketDate, String transmission,
                             String weight) {
        CarModel model = new CarModel();
        model.id = carModels.size() + 1;
        model.brandName = brandName;
        model.carBrand = carBrand;
        model.familyName = familyName;
        model.modelCName = modelCName;
        model.modelCode = modelCode;
        model.standardName = standardName;
        model.purchasePrice = price;
        model.seatCount = seats;
        model.exhaustScale = exhaust;
        model.fuleType = fuel;
        model.importFlag = importFlag;
        model.marketDate = marketDate;
        model.transmissiontType = transmission;
        model.vehicleWeight = weight;
        carModels.add(model);
    }

    Vehicle addVehicle(String licenseNo, String owner, String idNo, String phone, String brandModel,
                       String engineNo, String frameNo, String singeinDate, String modelCode) {
        Vehicle vehicle = new Vehicle();
        vehicle.licenseNo = licenseNo;
        vehicle.carOwner = owner;
        vehicle.identifyNum = idNo;
        vehicle.phone = phone;
        vehicle.brandModel = brandModel;
        vehicle.engineNo = engineNo;
        vehicle.frameNo = frameNo;
        vehicle.singeinDate = singeinDate;
        vehicle.autoMoldCode = modelCode;
        vehicles.put(licenseNo, vehicle);
        return vehicle;
    }

    private void addNews(boolean carousel, String title, String summary, String image, String adUrl) {
        News item = new News();
        item.typeId = carousel ? 1 : 2;
        item.carousel = carousel;
        item.title = title;
        item.summary = summary;
        item.imgName = image;
        item.imgPath = "upload/news/";
        item.imgUrl = "upload/news/" + image;
        item.newsUrl = "news/show.html?id=" + (news.size() + 1);
        item.advertisementUrl = adUrl;
        item.content = summary + "。";
        item.createTime = now();
        news.add(item);
    }

    private void addSortParam(String sortType, String column, String order, String text) {
        SortParam param = new SortParam();
        param.id = sortParams.size() + 1;
        param.sortType = sortType;
        param.sortColumn = column;
        param.orderStr = order;
        param.text = text;
        param.createTime = now();
        sortParams.add(param);
    }

    private void addAnnouncement(String cityName, String enterpriseName, String remark, String content) {
        Announcement announcement = new Announcement();
        announcement.id = announcements.size() + 1;
        announcement.cityName = cityName;
        announcement.enterpriseName = enterpriseName;
        announcement.remark = remark;
        announcement.content = content;
        announcement.createTime = now();
        announcements.add(announcement);
    }

    private Store addStore(String name, String account, String address, String contact, String phone,
                           User salesman, String realName, String toubaoUsername) {
        Store store = new Store();
        store.id = 1001 + stores.size();
        store.businessName = name;
        store.account = account;
        store.addressInfo = address;
        store.contact = contact;
        store.phone = phone;
        store.yewuName = salesman.realname;
        store.yewuMobile = salesman.userCode;
        store.realName = realName;
        store.toubaoUsername = toubaoUsername;
        stores.add(store);
        return store;
    }

    private void addStoreCar(Store store, String company, String owner, int inDays, int inspectionDays,
                             int insuranceDays, String mobile, String plate) {
        StoreCar car = new StoreCar();
        car.id = storeCars.size() + 1;
        car.businessId = store.id;
        car.baoxianName = company;
        car.carUserName = owner;
        car.jcTime = today().plusDays(inDays);
        car.njTime = today().plusDays(inspectionDays);
        car.nxTime = today().plusDays(insuranceDays);
        car.mobile = mobile;
        car.serialno = plate;
        storeCars.add(car);
    }

    private void addStoreInsurance(Store store, String brand, String plate, String color, String company,
                                   String owner, String mobile, int days) {
        StoreInsurance item = new StoreInsurance();
        item.id = storeInsurances.size() + 1;
        item.businessId = store.id;
        item.brand = brand;
        item.carNum = plate;
        item.color = color;
        item.companyName = company;
        item.realName = owner;
        item.mobile = mobile;
        item.bxTime = today().plusDays(days);
        storeInsurances.add(item);
    }
}
