/*
 * Converts the server's array of vehicle models into CarBrandModel objects, one for each non-null
 * element, copying each value by key through the JsonUtils getters. The method is static and
 * package-private and is called from the search task's parseResponse. It returns null both for an
 * empty array and for any exception, after logging and reporting the exception, so callers must
 * treat null as "no usable models".
 */
package com.zendenor.insurance.model.insurance.car.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2InsuranceCarBrands {
    /**
     * A null array makes length() throw inside the try block, so the result is null rather than a
     * crash.
     */
    static List<CarBrandModel> json2InsuranceCarBrands(JSONArray jsonArray) {
        try {
            int size = jsonArray.length();
            // An empty array yields null, not an empty list.
            if (size == 0) {
                return null;
            }
            List<CarBrandModel> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // An element that is not a JSON object makes this cast throw. The whole array is
                // then rejected and null is returned, and any models already built are discarded.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    // The keys must match the server's spelling exactly, including fuleType,
                    // transmissiontType, extendParems and vehiclefamily. Renaming any of them here
                    // would silently break the mapping for that value.
                    String brandName = JsonUtils.getStringFromJson(jsonObject, "brandName");
                    String carBrand = JsonUtils.getStringFromJson(jsonObject, "carBrand");
                    String carKind = JsonUtils.getStringFromJson(jsonObject, "carKind");
                    String carKindCode = JsonUtils.getStringFromJson(jsonObject, "carKindCode");
                    double exhaustScale = JsonUtils.getDoubleFromJson(jsonObject, "exhaustScale");
                    String familyName = JsonUtils.getStringFromJson(jsonObject, "familyName");
                    String frameNo = JsonUtils.getStringFromJson(jsonObject, "frameNo");
                    String fuleType = JsonUtils.getStringFromJson(jsonObject, "fuleType");
                    long id = JsonUtils.getLongFromJson(jsonObject, "id");
                    String importFlag = JsonUtils.getStringFromJson(jsonObject, "importFlag");
                    String marketDate = JsonUtils.getStringFromJson(jsonObject, "marketDate");
                    String modelCName = JsonUtils.getStringFromJson(jsonObject, "modelCName");
                    String modelCode = JsonUtils.getStringFromJson(jsonObject, "modelCode");
                    String platModelCode = JsonUtils.getStringFromJson(jsonObject, "platModelCode");
                    String platModelName = JsonUtils.getStringFromJson(jsonObject, "platModelName");
                    double purchasePrice = JsonUtils.getDoubleFromJson(jsonObject, "purchasePrice");
                    double purchasePriceNotTax = JsonUtils.getDoubleFromJson(jsonObject, "purchasePriceNotTax");
                    int seatCount = JsonUtils.getIntFromJson(jsonObject, "seatCount");
                    String standardName = JsonUtils.getStringFromJson(jsonObject, "standardName");
                    String transmissiontType = JsonUtils.getStringFromJson(jsonObject, "transmissiontType");
                    double tonCount = JsonUtils.getDoubleFromJson(jsonObject, "tonCount");
                    String vehicleWeight = JsonUtils.getStringFromJson(jsonObject, "vehicleWeight");
                    String vehiclefamily = JsonUtils.getStringFromJson(jsonObject, "vehiclefamily");
                    String extendParems = JsonUtils.getStringFromJson(jsonObject, "extendParems");
                    // The server may mark a model as selected. On submit the activity picks the
                    // first item whose flag is set, so a server-marked item counts as chosen
                    // unless the list changes it.
                    boolean isSelected = JsonUtils.getBooleanFromJson(jsonObject, "selected");
                    String infotransNo = JsonUtils.getStringFromJson(jsonObject, "infotransNo");
                    String modelinfoid = JsonUtils.getStringFromJson(jsonObject, "modelinfoid");
                    // Each value read above is copied into the matching setter, so adding a new
                    // field needs both a read and a set.
                    CarBrandModel carBrandModel = new CarBrandModel();
                    carBrandModel.setBrandName(brandName);
                    carBrandModel.setCarBrand(carBrand);
                    carBrandModel.setCarKind(carKind);
                    carBrandModel.setCarKindCode(carKindCode);
                    carBrandModel.setExhaustScale(exhaustScale);
                    carBrandModel.setFamilyName(familyName);
                    carBrandModel.setFrameNo(frameNo);
                    carBrandModel.setFuleType(fuleType);
                    carBrandModel.setId(id);
                    carBrandModel.setImportFlag(importFlag);
                    carBrandModel.setMarketDate(marketDate);
                    carBrandModel.setModelCName(modelCName);
                    carBrandModel.setModelCode(modelCode);
                    carBrandModel.setPlatModelCode(platModelCode);
                    carBrandModel.setPlatModelName(platModelName);
                    carBrandModel.setPurchasePrice(purchasePrice);
                    carBrandModel.setPurchasePriceNotTax(purchasePriceNotTax);
                    carBrandModel.setSeatCount(seatCount);
                    carBrandModel.setStandardName(standardName);
                    carBrandModel.setTonCount(tonCount);
                    carBrandModel.setTransmissiontType(transmissiontType);
                    carBrandModel.setVehicleWeight(vehicleWeight);
                    carBrandModel.setVehiclefamily(vehiclefamily);
                    carBrandModel.setExtendParems(extendParems);
                    carBrandModel.setSelected(isSelected);
                    carBrandModel.setInfotransNo(infotransNo);
                    carBrandModel.setModelinfoid(modelinfoid);
                    list.add(carBrandModel);
                }
            }
            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2InsuranceCarBrands Json解析车型出错" + e.toString());
        }
        return null;
    }
}
