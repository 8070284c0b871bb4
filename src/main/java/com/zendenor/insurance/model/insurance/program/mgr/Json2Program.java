/*
 * Converts the server's JSON array of coverage items into a ProgramAll that holds a list of
 * Program objects. json2InsuranceProgramAll wraps getProgramList, which walks the array and passes
 * each element to getProgramInfo. getProgramInfo copies the string fields into a Program and then
 * calls getProgramOptionList, which builds the option list through getProgramOption. It picks the
 * selected option by matching each option against the item's isInsure value. Parsing errors never
 * escape: they are posted to the crash reporter, logged, and turned into a null list instead.
 */
package com.zendenor.insurance.model.insurance.program.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramAll;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2Program {
    /**
     * 解析服务器通过JSONArray返回的险种方案List报文
     *
     * @param jsonArray 报文
     * @return 返回InsuranceProgramAll
     */
    static ProgramAll json2InsuranceProgramAll(JSONArray jsonArray) {
        ProgramAll mProgramAll = new ProgramAll();
        // The ProgramAll is always returned, even when getProgramList yields null for an empty or
        // broken array, so callers must check the list rather than the wrapper.
        mProgramAll.setAllProgramList(getProgramList(jsonArray));
        return mProgramAll;
    }

    /**
     * 解析Json中的险种报文
     *
     * @param jsonArray 险种数组
     * @return 返回险种集合
     */
    public static List<Program> getProgramList(JSONArray jsonArray) {
        List<Program> mProgramList;
        try {
            int mProgramSum = jsonArray.length();//取得险种总数
            // An empty array gives null rather than an empty list, the same value the error path
            // returns.
            if (mProgramSum == 0) return null;//判断险种总数
            mProgramList = new ArrayList<Program>();
            for (int j = 0; j < mProgramSum; j++) {//循环险种总数取险种数据
                // An element that is not a JSON object fails this cast, and the catch then drops
                // the whole list, including items already parsed.
                JSONObject mProgramObject = (JSONObject) jsonArray.get(j);//根据险种的序列数取险种的Json
                Program mProgram = getProgramInfo(mProgramObject);//单个险种的Json解析组装
                if (mProgram != null) {
                    mProgramList.add(mProgram);//将单个险种加入集合中
                }
            }
        } catch (Exception e) {
            // Any failure discards every item collected so far; the error is reported to the crash
            // reporter and logged before null is returned.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("insuranceProgramList Json解析车险方案列表出错" + e.toString());
            return null;
        }
        return mProgramList;
    }

    /**
     * 解析Json信息
     *
     * @param jsonObject 单个险种Json
     * @return 返回包含信息的实体类
     */
    public static Program getProgramInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            String mIsInsure = JsonUtils.getStringFromJson(jsonObject, "isInsure");
            String mSubKindCode = JsonUtils.getStringFromJson(jsonObject, "subKindCode");
            String mCuser = JsonUtils.getStringFromJson(jsonObject, "cuser");
            String mFactor5 = JsonUtils.getStringFromJson(jsonObject, "factor5");
            String mIsSuminsured = JsonUtils.getStringFromJson(jsonObject, "isSuminsured");

            String mIsValid = JsonUtils.getStringFromJson(jsonObject, "isValid");
            String mFhtKindCode = JsonUtils.getStringFromJson(jsonObject, "fhtKindCode");
            String mKindSign = JsonUtils.getStringFromJson(jsonObject, "kindSign");
            String mNonDeductible = JsonUtils.getStringFromJson(jsonObject, "nonDeductible");
            String mRationName = JsonUtils.getStringFromJson(jsonObject, "rationName");
            String mRiskCode = JsonUtils.getStringFromJson(jsonObject, "riskCode");
            String mRiskName = JsonUtils.getStringFromJson(jsonObject, "riskName");
            String mUuser = JsonUtils.getStringFromJson(jsonObject, "uuser");
            String mValueType = JsonUtils.getStringFromJson(jsonObject, "valueType");
            String mSuminsuredName = JsonUtils.getStringFromJson(jsonObject, "suminsuredName");
            String mSubIsInsure = JsonUtils.getStringFromJson(jsonObject, "subIsInsure");
            Program mProgramInfo = new Program();
            mProgramInfo.setCuser(mCuser);
            mProgramInfo.setSubKindCode(mSubKindCode);
            mProgramInfo.setFactor5(mFactor5);
            mProgramInfo.setIsInsure(mIsInsure);
            mProgramInfo.setIsSuminsured(mIsSuminsured);

            mProgramInfo.setIsValid(mIsValid);
            // The server's fhtKindCode key is stored as the program's kind code.
            mProgramInfo.setKindCode(mFhtKindCode);
            mProgramInfo.setKindSign(mKindSign);
            // hasDeductible is derived rather than read: it is true whenever subKindCode is
            // non-empty, so "X" gives true while null or "" gives false.
            mProgramInfo.setHasDeductible(!TextUtils.isEmpty(mSubKindCode));
            mProgramInfo.setNonDeductible(mNonDeductible);
            mProgramInfo.setRationName(mRationName);
            mProgramInfo.setRiskCode(mRiskCode);
            mProgramInfo.setRiskName(mRiskName);
            mProgramInfo.setUuser(mUuser);
            mProgramInfo.setValueType(mValueType);
            mProgramInfo.setSuminsuredName(mSuminsuredName);
            mProgramInfo.setSubIsInsure(mSubIsInsure);
            // Must run after setIsInsure above, because option selection compares each option's
            // codeCode to getIsInsure().
            getProgramOptionList(mProgramInfo, jsonObject);
            return mProgramInfo;
        }
        return null;
    }


    /**
     * 险种下选项集合的Json解析及包装，结果写入险种
     *
     * @param mInsuranceProgram 险种
     * @param jsonObject JsonObject
     */
    private static void getProgramOptionList(Program mInsuranceProgram, JSONObject jsonObject) {
        // isNull is true both for a missing key and for an explicit JSON null; either way the item
        // gets no option list and no selected option is set here.
        if (jsonObject.isNull("selectOptionList")) {
            mInsuranceProgram.setOptionList(null);
            return;
        }
        try {
            JSONArray optionsArray = jsonObject.getJSONArray("selectOptionList");//根据option列表键获取option列表的JSONArray
            int optionsSum = optionsArray.length();//取得option列表总数
            // An empty option array is treated the same as a missing one.
            if (optionsSum == 0) {
                mInsuranceProgram.setOptionList(null);
                return;
            }
            List<ProgramOption> mOptionList = new ArrayList<ProgramOption>();
            for (int i = 0; i < optionsSum; i++) {//循环option总数取option数据
                ProgramOption mProgramOption = getProgramOption((JSONObject) optionsArray.get(i));//解析option数据
                if (mProgramOption != null) {
                    boolean isContain = mInsuranceProgram.getIsInsure().equals(mProgramOption.getCodeCode());//判断option是否选中
                    // The default is set only at index 0, and only if that option is non-null and
                    // does not match; a later match overwrites it. Example: isInsure "500000" with
                    // option codes ["100000", "500000"] sets the "0" default at i=0, then replaces
                    // it with the "500000" option at i=1; if nothing matches, the "0" default
                    // stays selected.
                    if (i == 0) {
                        if (!isContain) { //如果第一个option未选中则先设为默认option
                            mInsuranceProgram.setInsuranceProgramOption(new ProgramOption("0", "不投保"));
                        }
                    }
                    if (isContain) {
                        mInsuranceProgram.setInsuranceProgramOption(mProgramOption);
                    }
                    mOptionList.add(mProgramOption);//将option加入列表
                }
            }
            // Every non-empty list ends with a "0" option, a separate instance from the default
            // created above, so the not-insured choice is always offered last.
            mOptionList.add(new ProgramOption("0", "不投保"));
            mInsuranceProgram.setOptionList(mOptionList);
        } catch (Exception e) {
            // On failure the option list becomes null, but a selected option already set by
            // earlier iterations is kept.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("insuranceProgramList Json解析车险方案列表出错" + e.toString());
            mInsuranceProgram.setOptionList(null);
        }
    }

    /**
     * 险种下选项的Json解析及包装
     *
     * @param jsonObject JsonObject
     * @return 险种下的选项
     */
    private static ProgramOption getProgramOption(JSONObject jsonObject) {
        // Only codeCode and codeName are read; a null object yields null, which the caller skips.
        if (jsonObject != null) {
            String codeCode = JsonUtils.getStringFromJson(jsonObject, "codeCode");
            String codeName = JsonUtils.getStringFromJson(jsonObject, "codeName");
            ProgramOption mProgramOption = new ProgramOption();
            mProgramOption.setCodeCode(codeCode);
            mProgramOption.setCodeName(codeName);
            return mProgramOption;
        }
        return null;
    }


}
