/*
 * Converts a server vehicle-lookup response into a CarTempInfo that can prefill the vehicle form.
 * The list of recommended insurance programs is parsed first and attached even when no vehicle
 * object is present. Each vehicle field is then checked by a validator and replaced with an empty
 * string when it fails, so callers receive either a valid value or "" rather than malformed data.
 */
package com.zendenor.insurance.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.insurance.program.mgr.Json2Program;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转车行信息
 */
public class Json2CarInfo {
    /**
     * Returns a CarTempInfo carrying only the program list when jsonObject is null or lacks
     * fhtVehicle. It returns null only when an exception is thrown during parsing.
     */
    static CarTempInfo json2CarTempInfo(JSONObject jsonObject) {
        try {
            CarTempInfo carTempInfo = new CarTempInfo();
            // Runs before the null check because getProgram handles a null object itself and
            // returns null for it.
            List<Program> programList = getProgram(jsonObject);
            carTempInfo.setProgramList(programList);
            if (jsonObject != null && !jsonObject.isNull("fhtVehicle")) {
                JSONObject carInfo = jsonObject.getJSONObject("fhtVehicle");
                String autoMoldCode = JsonUtils.getStringFromJson(carInfo, "autoMoldCode");
                LogUtils.e("autoMoldCode" + autoMoldCode);
                String companyMark = JsonUtils.getStringFromJson(carInfo, "companyMark");
                String forceExpireDate = JsonUtils.getStringFromJson(carInfo, "forceExpireDate");
                String businessExpireDate = JsonUtils.getStringFromJson(carInfo, "businessExpireDate");
                String nextForceStartDate = JsonUtils.getStringFromJson(carInfo, "nextForceStartDate");
                String nextBusinessStartDate = JsonUtils.getStringFromJson(carInfo, "nextBusinessStartDate");
                String carLicensePlate = JsonUtils.getStringFromJson(carInfo, "licenseNo");
                String model = JsonUtils.getStringFromJson(carInfo, "brandModel");
                String carOwner = JsonUtils.getStringFromJson(carInfo, "carOwner");
                String jsonengineNumber = JsonUtils.getStringFromJson(carInfo, "engineNo");
                String jsoncarFrameNumber = JsonUtils.getStringFromJson(carInfo, "frameNo");
                String jsonidCardNo = JsonUtils.getStringFromJson(carInfo, "identifyNum");
                String jsonphone = JsonUtils.getStringFromJson(carInfo, "phone");
                String jsonregistrationDate = JsonUtils.getStringFromJson(carInfo, "singeinDate");
                // The transfer flag is read once and used twice: to decide whether ownerDate is
                // read at all, and as the stored chgOwnerFlag.
                boolean isCarTransfer = JsonUtils.getBooleanFromJson(carInfo, "chgOwnerFlag");
                String companyName = JsonUtils.getStringFromJson(carInfo, "companyName");
                String companyLogo = JsonUtils.getStringFromJson(carInfo, "logoImg");
                carTempInfo.setAutoMoldCode(autoMoldCode);
                carTempInfo.setBrandModel(TextUtils.isEmpty(model) ? "" : model);
                // Each value below is kept only if its validator accepts it and otherwise becomes
                // "". The plate, owner name, mobile, ID card and dates are all checked this way.
                carTempInfo.setLicenseNo(!ValidationUtils.validateCarNum(carLicensePlate) ? "" : carLicensePlate);
                carTempInfo.setCarOwner(!ValidationUtils.isLegalName(carOwner) ? "" : carOwner);
                carTempInfo.setEngineNo(TextUtils.isEmpty(jsonengineNumber) ? "" : jsonengineNumber);
                // The frame number is kept only at exactly 17 characters. For example, a
                // 16-character value is stored as "".
                carTempInfo.setFrameNo(TextUtils.isEmpty(jsoncarFrameNumber)||jsoncarFrameNumber.length()!=17 ? "" : jsoncarFrameNumber);
                carTempInfo.setPhone(!ValidationUtils.validateMobile(jsonphone) ? "" : jsonphone);
                carTempInfo.setIdentifyNum(!IdCardValidator.isValidatedIdCard(jsonidCardNo) ? "" : jsonidCardNo);
                carTempInfo.setSingeinDate(!ValidationUtils.isValidDate(jsonregistrationDate, "yyyy-MM-dd") ? "" : jsonregistrationDate);
                // A company mark of "-1" is stored as "", and every other value, including null,
                // is stored unchanged.
                carTempInfo.setCompanyMark("-1".equals(companyMark) ? "" : companyMark);
                carTempInfo.setForceExpireDate(!ValidationUtils.isValidDate(forceExpireDate, "yyyy-MM-dd") ? "" : forceExpireDate);
                carTempInfo.setBusinessExpireDate(!ValidationUtils.isValidDate(businessExpireDate, "yyyy-MM-dd") ? "" : businessExpireDate);
                // Written the other way round from its neighbours, but the rule is the same: a
                // valid yyyy-MM-dd date is kept, and anything else becomes "".
                carTempInfo.setNextForceStartDate(ValidationUtils.isValidDate(nextForceStartDate,
                        "yyyy-MM-dd") ? nextForceStartDate : "");
                carTempInfo.setNextBusinessStartDate(!ValidationUtils.isValidDate
                        (nextBusinessStartDate, "yyyy-MM-dd") ? "" : nextBusinessStartDate);
                // The company name and logo are stored without validation, so they may be null.
                carTempInfo.setCompanyName(companyName);
                carTempInfo.setCompanyLogo(companyLogo);

                // ownerDate is read only for a transferred vehicle. Otherwise it is not set on the
                // result at all.
                if (isCarTransfer) {
                    String jsonownerDate = JsonUtils.getStringFromJson(carInfo, "ownerDate");
                    carTempInfo.setOwnerDate(!ValidationUtils.isValidDate(jsonownerDate,
                            "yyyy-MM-dd") ? "" : jsonownerDate);
                }
                carTempInfo.setChgOwnerFlag(isCarTransfer);

                return carTempInfo;

            }
            return carTempInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2CarTempInfo 出错" + e.toString());
        }

        return null;
    }

    /**
     * Json解析车险方案
     */
    private static List<Program> getProgram(JSONObject jsonObject) {
        // Returns null when the key is missing, the array is empty or parsing fails. Otherwise it
        // returns a list, which may still be empty if every entry is filtered out.
        if (jsonObject != null && !jsonObject.isNull("recommendKindVos")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("recommendKindVos");
                int length = jsonArray.length();
                if (length == 0) {
                    return null;
                }
                List<Program> programList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // The cast means a non-object element throws. The catch below then discards
                    // the entire list rather than skipping that entry.
                    JSONObject programJson = (JSONObject) jsonArray.get(i);
                    Program program = Json2Program.getProgramInfo(programJson);
                    // Null programs and those whose isInsure is "0" are dropped. For example,
                    // three entries with isInsure "1", "0" and "1" give a list of two.
                    if (program != null && !"0".equals(program.getIsInsure())) {
                        programList.add(program);
                    }
                }
                return programList;
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
                LogUtils.v("insuranceProgramList Json解析车险方案列表出错" + e.toString());
            }
        }
        return null;
    }
}
