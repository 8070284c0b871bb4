/*
 * Builds the request body for a vehicle-model lookup and turns the reply into a list of
 * CarBrandModel. The caller fills the car type, frame number, small or large car info and model
 * name through the setters before posting. initParams reads those fields when the request is
 * built, so the latest values set are the ones sent. The query JSON is URL-encoded in UTF-8 and
 * wrapped in an outer object that also carries a login token or an isCheck flag. parseResponse
 * hands the "data" array to Json2InsuranceCarBrands.
 */
package com.zendenor.insurance.model.insurance.car.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class InsuranceCarBrandsSearchTask extends OkHttpFhtPostJsonTask<List<CarBrandModel>> {
    private String carType;
    private String frameNo;
    private CarSmallInfo carSmallInfo;
    private CarLargeInfo carLargeInfo;
    private String modelCName;

    public void setModelCName(String modelCName) {
        this.modelCName = modelCName;
    }

    public void setCarSmallInfo(CarSmallInfo carSmallInfo) {
        this.carSmallInfo = carSmallInfo;
    }

    public void setCarLargeInfo(CarLargeInfo carLargeInfo) {
        this.carLargeInfo = carLargeInfo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject json = new JSONObject();

            JSONObject carModelVo = new JSONObject();
            // The frame number is upper-cased before sending and left out entirely when it is null
            // or empty.
            if (!TextUtils.isEmpty(frameNo)) {
                carModelVo.put("frameNo", frameNo.toUpperCase());
            }

            // "02" selects the small-car info and any other value, null included, selects the
            // large-car info. Only the small-car branch sends modelCode. If the chosen info object
            // is null, modelCName is not sent either, and the body holds at most frameNo.
            if ("02".equals(carType)) {
                if (carSmallInfo != null) {
                    carModelVo.put("engineNo", carSmallInfo.getEngineNumber());
                    carModelVo.put("licenseNo", carSmallInfo.getCarLicensePlate());
                    carModelVo.put("modelCName", modelCName);
                    carModelVo.put("singeinDateEx", carSmallInfo.getRegistrationDate());
                    carModelVo.put("modelCode", carSmallInfo.getAutoMoldCode());
                }
            } else {
                if (carLargeInfo != null) {
                    carModelVo.put("engineNo", carLargeInfo.getEngineNumber());
                    carModelVo.put("licenseNo", carLargeInfo.getCarLicensePlate());
                    carModelVo.put("modelCName", modelCName);
                    carModelVo.put("singeinDateEx", carLargeInfo.getRegistrationDate());
                }
            }

            json.put("carModelVo", carModelVo);

            // The company mark, province and city come from the shared insurance state at build
            // time. Any exception thrown while building, such as a missing Insurance, is reported
            // and makes the method return null.
            Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();

            json.put("companyMark", insurance.getCompanyMark());
            json.put("provinceName", insurance.getProvince());
            json.put("cityName", insurance.getCity());

            JSONObject errorObject = new JSONObject();
            // Logged-out users send isCheck "false" instead of a token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                errorObject.put("isCheck", "false");
            } else {
                errorObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            }
            LogUtils.e(json.toString());
            errorObject.put("isUrlEncode", "true");
            // The whole query travels as one encoded string. For example, {"a":"b c"} becomes
            // %7B%22a%22%3A%22b+c%22%7D, because URLEncoder turns a space into '+'.
            String urlEncodeConfirmData = URLEncoder.encode(json.toString(), "UTF-8");
            errorObject.put("urlEncodeJson", urlEncodeConfirmData);
            return errorObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/console/unifiedInsure/phone/tokenCheck/queryVehicleModel";
    }

    @Override
    protected List<CarBrandModel> parseResponse(JSONObject jsonObject) {
        // Returns null when the response or its "data" field is missing. It also returns null when
        // the array is empty or fails to parse, so a caller cannot tell "no models" from "bad
        // data".
        if (jsonObject != null && !jsonObject.isNull("data")) {
            List<CarBrandModel> carModels = null;
            try {
                carModels = Json2InsuranceCarBrands.json2InsuranceCarBrands(jsonObject.getJSONArray("data"));
            } catch (Exception e) {
                LogUtils.v("json2InsuranceCarBrands error" + e.toString());
                CrashReport.postCatchedException(e);
                return null;
            }
            return carModels;
        }
        return null;
    }
}
