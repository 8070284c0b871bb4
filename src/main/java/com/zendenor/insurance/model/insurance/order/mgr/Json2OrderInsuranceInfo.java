/*
 * Turns the order-detail response into an OrderInfo. Scalar fields come from data.orderMainDraft,
 * the delivery address from the first entry of data.addressList, and the plan list from
 * orderMainDraft.orderRiskDraftVoList. From that same order object it also builds owner, car and
 * insurance objects and hands them to the FhtInsuranceHelper singleton, so each parse that gets
 * that far also changes shared state. Each private helper catches its own exceptions, reports them
 * through CrashReport and returns null, so a failure in one piece leaves that piece null instead
 * of aborting its siblings.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析订单投保详情
 */


public class Json2OrderInsuranceInfo {

    /**
     * 保险订单信息详情
     */
    public static OrderInfo json2OrderInsuranceInfo(JSONObject jsonResponse) {
        // A null response, or a "data" key that is absent or JSON null, ends parsing with null
        // before any shared state is touched.
        if (jsonResponse == null || jsonResponse.isNull("data")) {
            return null;
        }

        try {
            JSONObject data = jsonResponse.getJSONObject("data");
            if (data == null || data.isNull("orderMainDraft")) {
                return null;
            }
            // getJSONObject throws when orderMainDraft is not an object, and the outer catch turns
            // that into a null result.
            JSONObject order = data.getJSONObject("orderMainDraft");

            long id = JsonUtils.getLongFromJson(order, "id");
            boolean authenticity = JsonUtils.getBooleanFromJson(order, "authenticity");
            String companyLogo = JsonUtils.getStringFromJson(order, "companyLogo");
            String companyMark = JsonUtils.getStringFromJson(order, "companyMark");
            String companyName = JsonUtils.getStringFromJson(order, "companyName");
            String bname = JsonUtils.getStringFromJson(order, "bname");
            String bidentifyNumber = JsonUtils.getStringFromJson(order, "bidentifyNumber");
            String licenseNo = JsonUtils.getStringFromJson(order, "licenseNo");
            String standardName = JsonUtils.getStringFromJson(order, "standardName");
            String engineNo = JsonUtils.getStringFromJson(order, "engineNo");
            String frameNo = JsonUtils.getStringFromJson(order, "frameNo");
            String singeinDate = JsonUtils.getStringFromJson(order, "singeinDate");
            String isVtrafficInsurance = JsonUtils.getStringFromJson(order, "isVtrafficInsurance");
            double vbusinessPremium = JsonUtils.getDoubleFromJson(order, "vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(order, "vtrafficPremium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(order,"vehicleVesselTax");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(order, "vtrafficInsuranceDateEx");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(order, "vbusinessInsuranceDateEx");
            String ostate = JsonUtils.getStringFromJson(order, "ostate");
            double premium = JsonUtils.getDoubleFromJson(order, "premium");

            // This changes shared state: the three helper results go into the FhtInsuranceHelper
            // singleton before the OrderInfo exists. It therefore happens even when a later step,
            // such as reading addressList, throws and the method returns null. Any of the three
            // arguments can be null, because each helper returns null on its own failure.
            FhtInsuranceHelper.INSTANCE.setInsuranceData(getOwnerInfo(order), getCarSmallInfo(order), getInsurance(order));

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setId(id);
            orderInfo.setAuthenticity(authenticity);
            orderInfo.setCompanyLogo(companyLogo);
            orderInfo.setCompanyMark(companyMark);
            orderInfo.setCompanyName(companyName);
            orderInfo.setBname(bname);
            orderInfo.setBidentifyNumber(bidentifyNumber);
            orderInfo.setLicenseNo(licenseNo);
            // The order's standardName is stored as the model name; getCarSmallInfo reads the same
            // key into CarBrandModel.standardName.
            orderInfo.setModelName(standardName);
            orderInfo.setEngineNo(engineNo);
            orderInfo.setFrameNo(frameNo);
            orderInfo.setSingeinDate(singeinDate);
            orderInfo.setIsVtrafficInsurance(isVtrafficInsurance);
            orderInfo.setVbusinessPremium(vbusinessPremium);
            orderInfo.setVtrafficPremium(vtrafficPremium);
            orderInfo.setVehicleVesselTax(vehicleVesselTax);
            orderInfo.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            orderInfo.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);
            orderInfo.setOstate(ostate);
            orderInfo.setPremium(premium);

            // addressList is required. If it is missing or not an array, getJSONArray throws here
            // and the whole result is null, even though the helper itself only returns null for an
            // empty array.
            DeliveryAddress deliveryAddress = json2DeliveryAddressList(data.getJSONArray("addressList"));
            orderInfo.setDeliveryAddress(deliveryAddress);

            // The plan list is read from the order object, not from data. It is null when the key
            // is absent, JSON null or an empty array.
            List<Program> programList = getProgramList(order, "orderRiskDraftVoList");
            orderInfo.setPrograms(programList);

            return orderInfo;
        } catch (Exception e) {
            // Any failure is reported to the crash service, logged and mapped to null, so callers
            // get null instead of an exception.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderInsuranceInfo" + e.toString());
            return null;
        }
    }

    /**
     * Builds the owner record from order fields. The boolean authenticity flag is stored as the
     * text "true" or "false" because the OwnerInfo setter takes a string.
     */
    private static OwnerInfo getOwnerInfo(JSONObject order) {
        try {
            OwnerInfo ownerInfo = new OwnerInfo();
            String bname = JsonUtils.getStringFromJson(order, "bname");
            String bidentifyNumber = JsonUtils.getStringFromJson(order, "bidentifyNumber");
            boolean authenticity = JsonUtils.getBooleanFromJson(order, "authenticity");
            String authenticityText = authenticity ? "true" : "false";
            String bphone = JsonUtils.getStringFromJson(order, "bphone");
            String idcardExpirationStartDate = JsonUtils.getStringFromJson(order, "idcardExpirationStartDate");
            String idcardExpirationEndDate = JsonUtils.getStringFromJson(order, "idcardExpirationEndDate");
            ownerInfo.setFullName(bname);
            ownerInfo.setIdCardNo(bidentifyNumber);
            ownerInfo.setAuthenticity(authenticityText);
            ownerInfo.setPhone(bphone);
            // TextUtils.isEmpty treats both null and "" as empty, so a missing ID card validity
            // date is replaced by a fixed default rather than left blank. The end date and the
            // start date each have their own default.
            ownerInfo.setIdcardExpirationEndDate(TextUtils.isEmpty(idcardExpirationEndDate) ? "20500101" : idcardExpirationEndDate);
            ownerInfo.setIdcardExpirationStartDate(TextUtils.isEmpty(idcardExpirationStartDate) ? "20100101" : idcardExpirationStartDate);
            return ownerInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("getOwnerInfo" + e.toString());
            return null;
        }
    }

    /**
     * Builds the Insurance object passed to the helper singleton. Several values are written twice
     * under different setters: province/dprovince and city/dcity both hold the order's dprovince
     * and dcity, and companyName and companyLogo fill both the last-company and current-company
     * fields.
     */
    private static Insurance getInsurance(JSONObject order) {
        try {
            Insurance insurance = new Insurance();
            String companyLogo = JsonUtils.getStringFromJson(order, "companyLogo");
            String companyName = JsonUtils.getStringFromJson(order, "companyName");
            String dprovince = JsonUtils.getStringFromJson(order, "dprovince");
            String dcity = JsonUtils.getStringFromJson(order, "dcity");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(order, "vbusinessInsuranceDateEx");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(order, "vtrafficInsuranceDateEx");
            String isVtrafficInsurance = JsonUtils.getStringFromJson(order, "isVtrafficInsurance");
            String companyMark = JsonUtils.getStringFromJson(order, "companyMark");
            String recommendType = JsonUtils.getStringFromJson(order, "recommendType");
            String carType = JsonUtils.getStringFromJson(order, "carType");
            String recommendKindStr = JsonUtils.getStringFromJson(order, "recommendKindStr");
            insurance.setCompanyMark(companyMark);
            // carTypeValue is always "02", while carType below takes the order's carType and falls
            // back to "02" only when that is null or empty.
            insurance.setCarTypeValue("02");
            insurance.setProvince(dprovince);
            insurance.setCity(dcity);
            insurance.setDprovince(dprovince);
            insurance.setDcity(dcity);
            insurance.setdAreaId(JsonUtils.getStringFromJson(order, "dAreaId"));
            insurance.setCarType(TextUtils.isEmpty(carType) ? "02" : carType);
            insurance.setBusinessDate(vbusinessInsuranceDateEx);
            insurance.setCompulsoryDate(vtrafficInsuranceDateEx);
            // isVtrafficInsurance becomes the insurance type and recommendType the program type,
            // both kept as raw strings.
            insurance.setInsuranceType(isVtrafficInsurance);
            insurance.setProgramType(recommendType);
            insurance.setRecommendKindStr(recommendKindStr);
            insurance.setLastCompanyName(companyName);
            insurance.setLastCompanyLogo(companyLogo);
            insurance.setCompanyLogo(companyLogo);
            insurance.setCompanyName(companyName);
            return insurance;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("getInsurance" + e.toString());
            return null;
        }
    }

    /**
     * Builds the car record and its nested CarBrandModel from flat order fields. The brand model
     * is attached at the very end, so a CarSmallInfo is returned only when every read and
     * conversion before that succeeded.
     */
    private static CarSmallInfo getCarSmallInfo(JSONObject order) {
        try {
            CarSmallInfo carSmallInfo = new CarSmallInfo();
            String licenseNo = JsonUtils.getStringFromJson(order, "licenseNo");
            String chgOwnerFlag = JsonUtils.getStringFromJson(order, "chgOwnerFlag");
            String ownerDateEx = JsonUtils.getStringFromJson(order, "ownerDateEx");
            String engineNo = JsonUtils.getStringFromJson(order, "engineNo");
            String singeinDateEx = JsonUtils.getStringFromJson(order, "singeinDateEx");
            String frameNo = JsonUtils.getStringFromJson(order, "frameNo");
            String modelOfDL = JsonUtils.getStringFromJson(order, "modelOfDL");
            carSmallInfo.setCarLicensePlate(licenseNo);
            // haveLicense is set to the empty string, not read from the response.
            carSmallInfo.setHaveLicense("");
            carSmallInfo.setIsCarTransfer(chgOwnerFlag);
            carSmallInfo.setCarTransferDate(ownerDateEx);
            carSmallInfo.setEngineNumber(engineNo);
            // The registration date comes from singeinDateEx, while json2OrderInsuranceInfo stores
            // singeinDate in OrderInfo; the two keys are read separately.
            carSmallInfo.setRegistrationDate(singeinDateEx);
            carSmallInfo.setCarFrameNumber(frameNo);
            carSmallInfo.setModelOfDL(modelOfDL);

            CarBrandModel carBrandModel = new CarBrandModel();
            String modelCode = JsonUtils.getStringFromJson(order, "modelCode");
            String fhtVehicleModelId = JsonUtils.getStringFromJson(order, "fhtVehicleModelId");
            String carKindCode = JsonUtils.getStringFromJson(order, "carKindCode");
            String vehicleWeight = JsonUtils.getStringFromJson(order, "vehicleWeight");
            String platModelCode = JsonUtils.getStringFromJson(order, "platModelCode");
            String standardName = JsonUtils.getStringFromJson(order, "standardName");
            String brandName = JsonUtils.getStringFromJson(order, "brandName");
            double purchasePrice = JsonUtils.getDoubleFromJson(order, "purchasePrice");
            double purchasePriceNotTax = JsonUtils.getDoubleFromJson(order, "purchasePriceNotTax");
            int seatCount = JsonUtils.getIntFromJson(order, "seatCount");
            String platModelName = JsonUtils.getStringFromJson(order, "platModelName");
            String fuleType = JsonUtils.getStringFromJson(order, "fuleType");
            String importFlag = JsonUtils.getStringFromJson(order, "importFlag");
            double exhaustScale = JsonUtils.getDoubleFromJson(order, "exhaustScale");
            String vehiclefamily = JsonUtils.getStringFromJson(order, "vehiclefamily");
            carBrandModel.setModelCode(modelCode);
            carBrandModel.setCarKindCode(carKindCode);
            carBrandModel.setVehicleWeight(vehicleWeight);
            carBrandModel.setPlatModelCode(platModelCode);
            carBrandModel.setStandardName(standardName);
            carBrandModel.setBrandName(brandName);
            carBrandModel.setPurchasePrice(purchasePrice);
            carBrandModel.setPurchasePriceNotTax(purchasePriceNotTax);
            carBrandModel.setSeatCount(seatCount);
            carBrandModel.setPlatModelName(platModelName);
            carBrandModel.setFuleType(fuleType);
            carBrandModel.setImportFlag(importFlag);
            carBrandModel.setExhaustScale(exhaustScale);
            carBrandModel.setVehiclefamily(vehiclefamily);

            // The model id arrives as a string and is set only when non-empty. A non-numeric value
            // makes Long.valueOf throw NumberFormatException, which the catch below turns into a
            // null CarSmallInfo. For example, "123" sets id 123, while "abc" makes the whole car
            // record null.
            if (!TextUtils.isEmpty(fhtVehicleModelId)) {
                carBrandModel.setId(Long.valueOf(fhtVehicleModelId));
            }
            carSmallInfo.setCarBrandModel(carBrandModel);

            return carSmallInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("getCarSmallInfo" + e.toString());
            return null;
        }
    }

    /**
     * 车险方案列表
     */
    private static List<Program> getProgramList(JSONObject jsonResponse, String key) {

        // isNull is true both for an absent key and for JSON null, so either case gives null.
        if (jsonResponse.isNull(key)) {
            return null;
        }

        try {
            JSONArray jsonArray = jsonResponse.getJSONArray(key);
            int length = jsonArray.length();
            // An empty array also yields null rather than an empty list, so callers see the same
            // value for "no plans" and "no key".
            if (length == 0) {
                return null;
            }
            List<Program> l = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An element that is not a JSONObject fails the cast, and the catch then discards
                // the whole list, not just that element.
                JSONObject item = (JSONObject) jsonArray.get(i);
                Program vo = getProgramInfo(item);
                if (vo != null) {
                    l.add(vo);
                }
            }
            return l;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OrderInfo Json解析车险方案列表出错" + e.toString());
            return null;
        }
    }

    /**
     * 险方案
     */
    private static Program getProgramInfo(JSONObject jsonResponse) {
        // Only rationName and premium are copied. Premium stays a string here, unlike the double
        // premium read for the order itself.
        if (jsonResponse == null) {
            return null;
        }
        String rationName = JsonUtils.getStringFromJson(jsonResponse, "rationName");
        String premium = JsonUtils.getStringFromJson(jsonResponse, "premium");
        Program vo = new Program();
        vo.setPremium(premium);
        vo.setRationName(rationName);
        return vo;
    }


    /**
     * json转收货地址列表，取第一条
     */
    private static DeliveryAddress json2DeliveryAddressList(JSONArray jsonResponse) {
        // Only the first address in the array is used. A null array throws inside the try and,
        // like any other failure, yields null.
        try {
            int length = jsonResponse.length();
            // An empty array returns null, whereas a present first item yields a DeliveryAddress,
            // filled when the item is non-null.
            if (length == 0) {
                return null;
            }
            DeliveryAddress deliveryAddress = new DeliveryAddress();
            JSONObject item = (JSONObject) jsonResponse.get(0);
            if (item != null) {
                String address = JsonUtils.getStringFromJson(item, "address");
                JsonUtils.getStringFromJson(item, "cdate");
                String city = JsonUtils.getStringFromJson(item, "city");
                JsonUtils.getStringFromJson(item, "cuser");
                String district = JsonUtils.getStringFromJson(item, "district");
                JsonUtils.getIntFromJson(item, "id");
                JsonUtils.getStringFromJson(item, "isUse");
                JsonUtils.getStringFromJson(item, "isValid");
                String name = JsonUtils.getStringFromJson(item, "name");
                String phone = JsonUtils.getStringFromJson(item, "phone");
                String province = JsonUtils.getStringFromJson(item, "province");
                String userCode = JsonUtils.getStringFromJson(item, "userCode");
                JsonUtils.getStringFromJson(item, "uuser");
                JsonUtils.getIntFromJson(item, "version");
                deliveryAddress.setAddress(address);
                deliveryAddress.setDistrict(district);
                deliveryAddress.setCity(city);
                deliveryAddress.setName(name);
                deliveryAddress.setPhone(phone);
                deliveryAddress.setProvince(province);
                deliveryAddress.setUserCode(userCode);
            }
            return deliveryAddress;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("收单地址信息" + e.toString());
            return null;
        }
    }

}
