/*
 * Builds the request for a premium quote and parses the quote that comes back. initParams reads
 * the owner, insurance and vehicle data held by the helper singletons and flattens it into one
 * orderMainVo object. It wraps that object with vehicleType and companyMark, then URL-encodes the
 * whole JSON text into a second object that carries the login fields. parseResponse turns the
 * response's data object into an InsuranceQuote through Json2InsuranceQuote. Both code setters
 * must be called before the parameters are built, because initParams reads those fields directly.
 */
package com.zendenor.insurance.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 获取保险报价
 */
public class InsuranceQuoteTask extends OkHttpFhtPostJsonTask<InsuranceQuote> {

    /**
     * Sent unchanged as jsCheckCode inside orderMainVo. Android's JSONObject.put removes the key
     * when the value is null, so if this is never set the key is simply left out of the request.
     */
    private String jsCheckCode;

    /**
     * Sent unchanged as jsQueryCode inside orderMainVo; like jsCheckCode, it is left out of the
     * request when null.
     */
    private String jsQueryCode;

    public void setJsCheckCode(String jsCheckCode) {
        this.jsCheckCode = jsCheckCode;
    }

    public void setJsQueryCode(String jsQueryCode) {
        this.jsQueryCode = jsQueryCode;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject jvalue = new JSONObject();
            // userCode is added only for a logged-in user, and the same check later decides
            // between token fields and isCheck=false.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jvalue.put("userCode", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
            }
            jvalue.put("jsCheckCode", jsCheckCode);
            jvalue.put("jsQueryCode", jsQueryCode);
            // 车主信息
            OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
            // Owner fields are optional: if there is no owner info, the quote is still built
            // without them. The full name is sent under both tname and bname.
            if (ownerInfo != null) {
                jvalue.put("tname", ownerInfo.getFullName());
                jvalue.put("bname", ownerInfo.getFullName());
                jvalue.put("bidentifyNumber", ownerInfo.getIdCardNo());
                jvalue.put("authenticity", ownerInfo.getAuthenticity());
                jvalue.put("bphone", ownerInfo.getPhone());
                jvalue.put("idcardExpirationStartDate", ownerInfo.getIdcardExpirationStartDate());
                jvalue.put("idcardExpirationEndDate", ownerInfo.getIdcardExpirationEndDate());
            }
            // 车险信息
            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
            // Without insurance data, an empty object is returned at once. None of the vehicle
            // fields, login fields or the encoded body are added in that case.
            if (insurance == null) {
                return new JSONObject();
            }
            jvalue.put("dprovince", insurance.getDprovince());
            jvalue.put("dcity", insurance.getDcity());
            jvalue.put("dAreaId", insurance.getdAreaId());
            jvalue.put("vbusinessInsuranceDateEx", insurance.getBusinessDate());
            jvalue.put("vtrafficInsuranceDateEx", insurance.getCompulsoryDate());
            jvalue.put("isVtrafficInsurance", insurance.getInsuranceType());
            String carTypeValue = insurance.getCarTypeValue();
            jvalue.put("licenseType", carTypeValue);
            jvalue.put("recommendType", insurance.getProgramType());
            String recommendKindStr = insurance.getRecommendKindStr();

            // The recommended-kind string is sent only when licenseType is not "1". For example,
            // licenseType "2" sends it and "1" omits it.
            if (!"1".equals(carTypeValue)) {
                jvalue.put("recommendKindStr", recommendKindStr);
            }
            // 车行信息
            if ("02".equals(insurance.getCarType())) {// 小车
                CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
                if (carSmallInfo != null) {
                    // An empty or null plate is passed through unchanged, while any other plate is
                    // upper-cased, so "ab123" becomes "AB123". The engine and frame numbers below
                    // follow the same rule.
                    jvalue.put("licenseNo", TextUtils.isEmpty(carSmallInfo.getCarLicensePlate()) ?
                            carSmallInfo.getCarLicensePlate() : carSmallInfo.getCarLicensePlate().toUpperCase());
                    jvalue.put("isNewVehicle", carSmallInfo.getHaveLicense());
                    jvalue.put("chgOwnerFlag", carSmallInfo.getIsCarTransfer());
                    jvalue.put("ownerDateEx", carSmallInfo.getCarTransferDate());
                    jvalue.put("engineNo", TextUtils.isEmpty(carSmallInfo.getEngineNumber()) ?
                            carSmallInfo.getEngineNumber() : carSmallInfo.getEngineNumber().toUpperCase());
                    jvalue.put("singeinDateEx", carSmallInfo.getRegistrationDate());
                    jvalue.put("frameNo", TextUtils.isEmpty(carSmallInfo.getCarFrameNumber()) ?
                            carSmallInfo.getCarFrameNumber() : carSmallInfo.getCarFrameNumber().toUpperCase());
                    LogUtils.e(carSmallInfo.getCarFrameNumber());
                    jvalue.put("modelOfDL",carSmallInfo.getModelOfDL());
                    // The same model string is sent under two keys, modelOfDL and
                    // searchBrandModel.
                    jvalue.put("searchBrandModel",carSmallInfo.getModelOfDL());
                    // 车型信息
                    CarBrandModel carBrandModel = carSmallInfo.getCarBrandModel();
                    // Brand-model details are sent only once a model has been chosen. Without one,
                    // the vehicle is described only by the fields above.
                    if (carBrandModel != null) {
                        jvalue.put("fhtVehicleModelId", carBrandModel.getId());
                        jvalue.put("carBrand", carBrandModel.getCarBrand());
                        jvalue.put("familyName", carBrandModel.getFamilyName());
                        jvalue.put("modelCName", carBrandModel.getModelCName());
                        jvalue.put("modelCode", carBrandModel.getModelCode());
                        jvalue.put("carKind", carBrandModel.getCarKind());
                        jvalue.put("carKindCode", carBrandModel.getCarKindCode());
                        jvalue.put("vehicleWeight", carBrandModel.getVehicleWeight());
                        jvalue.put("platModelCode", carBrandModel.getPlatModelCode());
                        jvalue.put("standardName", carBrandModel.getStandardName());
                        jvalue.put("brandName", carBrandModel.getBrandName());
                        jvalue.put("tonCount", carBrandModel.getTonCount());
                        jvalue.put("purchasePrice", carBrandModel.getPurchasePrice());
                        jvalue.put("purchasePriceNotTax", carBrandModel.getPurchasePriceNotTax());
                        jvalue.put("seatCount", carBrandModel.getSeatCount());
                        jvalue.put("platModelName", carBrandModel.getPlatModelName());
                        jvalue.put("fuleType", carBrandModel.getFuleType());
                        jvalue.put("importFlag", carBrandModel.getImportFlag());
                        jvalue.put("exhaustScale", carBrandModel.getExhaustScale());
                        jvalue.put("marketDate", carBrandModel.getMarketDate());
                        jvalue.put("transmissiontType", carBrandModel.getTransmissiontType());
                        jvalue.put("vehiclefamily", carBrandModel.getVehiclefamily());
                        jvalue.put("extendParems",carBrandModel.getExtendParems());
                        jvalue.put("flowid",carBrandModel.getInfotransNo());
                        jvalue.put("noticeNo",carBrandModel.getModelinfoid());
                    }
                }
            } else {// 大车
                CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
                if (carLargeInfo != null) {
                    jvalue.put("licenseNo", carLargeInfo.getCarLicensePlate().toUpperCase());
                    jvalue.put("isNewVehicle", carLargeInfo.getHaveLicense());
                    jvalue.put("chgOwnerFlag", carLargeInfo.getIsCarTransfer());
                    jvalue.put("ownerDateEx", carLargeInfo.getCarTransferDate());
                    jvalue.put("engineNo", carLargeInfo.getEngineNumber().toUpperCase());
                    jvalue.put("singeinDateEx", carLargeInfo.getRegistrationDate());
                    // Only the large-car branch sends the plate colour, use nature, driving area,
                    // licence vehicle type and colour codes. Its carKindCode here is overwritten
                    // below if a brand model is present, because the model's carKindCode is put
                    // under the same key.
                    jvalue.put("licenseColorCode", carLargeInfo.getNumberPlateBgValue());
                    jvalue.put("useNatureCode", carLargeInfo.getNatureOfUseValue());
                    jvalue.put("areaCode", carLargeInfo.getDrivingAreaValue());
                    jvalue.put("carType", carLargeInfo.getDrivingicenseVehicleTypeValue());
                    jvalue.put("carKindCode", carLargeInfo.getCarLargerVehicleTypeValue());
                    jvalue.put("colorCode", carLargeInfo.getCarColorValue());
                    jvalue.put("modelOfDL",carLargeInfo.getModelOfDL());
                    jvalue.put("searchBrandModel",carLargeInfo.getModelOfDL());
                    // 车型信息
                    CarBrandModel carBrandModel = carLargeInfo.getCarBrandModel();
                    if (carBrandModel != null) {
                        jvalue.put("fhtVehicleModelId", carBrandModel.getId());
                        jvalue.put("carBrand", carBrandModel.getCarBrand());
                        jvalue.put("familyName", carBrandModel.getFamilyName());
                        jvalue.put("modelCName", carBrandModel.getModelCName());
                        jvalue.put("modelCode", carBrandModel.getModelCode());
                        jvalue.put("carKind", carBrandModel.getCarKind());
                        jvalue.put("carKindCode", carBrandModel.getCarKindCode());
                        // In this branch frameNo comes from the brand model, not from the vehicle
                        // info as in the small-car branch. It is therefore absent when no model is
                        // set.
                        jvalue.put("frameNo", carBrandModel.getFrameNo());
                        jvalue.put("vehicleWeight", carBrandModel.getVehicleWeight());
                        jvalue.put("platModelCode", carBrandModel.getPlatModelCode());
                        jvalue.put("standardName", carBrandModel.getStandardName());
                        jvalue.put("brandName", carBrandModel.getBrandName());
                        jvalue.put("tonCount", carBrandModel.getTonCount());
                        jvalue.put("purchasePrice", carBrandModel.getPurchasePrice());
                        jvalue.put("purchasePriceNotTax", carBrandModel.getPurchasePriceNotTax());
                        jvalue.put("seatCount", carBrandModel.getSeatCount());
                        jvalue.put("platModelName", carBrandModel.getPlatModelName());
                        jvalue.put("fuleType", carBrandModel.getFuleType());
                        jvalue.put("importFlag", carBrandModel.getImportFlag());
                        jvalue.put("exhaustScale", carBrandModel.getExhaustScale());
                        jvalue.put("marketDate", carBrandModel.getMarketDate());
                        jvalue.put("transmissiontType", carBrandModel.getTransmissiontType());
                        jvalue.put("vehiclefamily", carBrandModel.getVehiclefamily());
                        jvalue.put("extendParems",carBrandModel.getExtendParems());
                        jvalue.put("flowid",carBrandModel.getInfotransNo());
                        jvalue.put("noticeNo",carBrandModel.getModelinfoid());
                    }
                }
            }
            // companyMark appears twice: inside orderMainVo and again at the top level of the
            // request.
            jvalue.put("companyMark", insurance.getCompanyMark());
            requestJson.put("orderMainVo", jvalue);
            requestJson.put("vehicleType", insurance.getCarTypeValue());
            requestJson.put("companyMark", insurance.getCompanyMark());
            // The inner request is logged both URL-encoded and in plain text. Serialising it is
            // what triggers the encoding steps below.
            LogUtils.e(URLEncoder.encode(requestJson.toString(),"UTF-8"));
            JSONObject params = new JSONObject();
            // Anonymous users send isCheck=false. Logged-in users send their token with
            // systemSign=1 instead.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                params.put("isCheck","false");
            }else {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
                params.put("systemSign","1");
            }
            params.put("isUrlEncode","true");
            // The whole inner request travels as one UTF-8 URL-encoded string, and
            // isUrlEncode=true marks it as such.
            params.put("urlEncodeJson",URLEncoder.encode(requestJson.toString(),"UTF-8"));
            LogUtils.e(requestJson.toString());
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected InsuranceQuote parseResponse(JSONObject jsonObject) {
        // A null response, or one whose data is missing or JSON null, yields null. Parse failures
        // are reported and also yield null.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                return Json2InsuranceQuote.json2PremiumCalculation(jsonObject.getJSONObject("data"));
            } catch (Exception e) {
                LogUtils.v("json2InsuranceCarBrands error" + e.toString());
                CrashReport.postCatchedException(e);
                return null;
            }
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/unifiedInsure/phone/tokenCheck/premiumCalculation";
    }
}
