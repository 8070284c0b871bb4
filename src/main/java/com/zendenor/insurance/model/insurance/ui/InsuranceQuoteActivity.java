/*
 * Shows a premium quote passed in through the intent extras: the compulsory, business and total
 * amounts, optional scoring, broker-fee and compbillcor rows, and a list of business programs.
 * From this screen the user can share a quote link to a WeChat friend, open the agreement page, or
 * submit. getBundleData stores the quote in premiumCalculation, and the share, submit and
 * transfer-task callbacks all read it later. Submitting runs insuranceTransferTask; on success it
 * bundles the transfer result with three quote strings and opens InsuranceTransferActivity. A
 * main-thread PaySuccessEvent carrying the close action finishes the screen.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.insurance.mgr.InsuranceTransferTask;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own app bar offset listener, to switch the centred toolbar title, and as the
 * business list's pull-to-refresh listener; setupToolbar and initAdapter register it for these.
 */
public class InsuranceQuoteActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Must be checked before next() will submit; otherwise a red alert is shown and nothing is
     * sent.
     */
    @BindView(R.id.cb_insurance_agreement)

    CheckBox cbInsuranceAgreement;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_vehicle_scoring)
    TextView tvVehicleScoring;
    @BindView(R.id.layout_vehicle_scoring)
    LinearLayout layoutVehicleScoring;
    @BindView(R.id.tv_missionBroker_fee)
    TextView tvMissionBrokerFee;
    @BindView(R.id.layout_missionBroker_fee)
    LinearLayout layoutMissionBrokerFee;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_compbillcor)
    TextView tvCompbillcor;
    @BindView(R.id.layout_compbillcor)
    LinearLayout layoutCompbillcor;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.tv_business_price_total_unit)
    TextView tvBusinessPriceTotalUnit;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    /**
     * Shown in place of btnOk while the transfer task is running; see showLoginProgressBar.
     */
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Created in initAdapter before any data arrives; showProgramAdapterData replaces its
     * contents.
     */
    InsuranceQuoteBusinessAdapter programAdapter;

    /**
     * Set only by getBundleData, which finishes the activity when it is null. The share handlers,
     * next() and the success callback dereference it without checking.
     */
    InsuranceQuote premiumCalculation;
    /**
     * Null until the first offset callback, so that first callback always differs from every state
     * and sets one.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupToolbar, initAdapter and getBundleData, because
        // all three touch bound views. initAdapter must precede getBundleData, since
        // showProgramAdapterData adds rows to programAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_quote);
        ButterKnife.bind(this);
        setupToolbar();
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {
        // Clears the built-in toolbar and collapsing titles so that only the base layout's own
        // title views show text.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Makes onOffsetChanged run on every app bar scroll.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        // The description set here is later replaced by showInfo with the plate and model text.
        getTvTitle().setText(R.string.insurance_quote_title);
        getTvTitleDesc().setText(getString(R.string.insurance_quote_desc));
        getToolbar().inflateMenu(R.menu.toolbar_menu_share);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        this.getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasCvInsuranceQuote(View.VISIBLE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and the offset grows more negative as the bar
        // collapses. Math.abs compares it with the scroll range. With a range of 300, an offset of
        // -300 gives COLLAPSED and -120 gives INTERNEDIATE, and both show the title. Each branch
        // acts only when the state changes, so the text is not reset on every scrolled pixel.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");//展开toolbar时清空标题
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_quote_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_quote_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        // Bundle数据
        Bundle bundle = getIntent().getExtras();
        // The screen closes with a data-error toast in three cases: the extras or the key are
        // missing, the parcel is null, or the program list is null or empty.
        if (null != bundle && bundle.containsKey("bundle_data_key_premium_calculation_info")) {
            // 试算结果
            premiumCalculation = bundle.getParcelable("bundle_data_key_premium_calculation_info");
            if (null == premiumCalculation) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                // finish() does not stop this method, so the return is needed to keep later code
                // from using a null quote.
                return;
            }
            // 保险列表
            List<Program> listProgram = premiumCalculation.getProgramList();
            if (null == listProgram || listProgram.size() == 0) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The header fields are filled first, then the program list.
            showInfo(premiumCalculation);
            showProgramAdapterData(listProgram);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Compresses the bitmap to PNG into memory and returns the bytes. PNG is lossless, so the
     * quality argument of 100 has no effect. When needRecycle is true the bitmap is recycled after
     * compression, and the caller must not draw or reuse it afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns false without sharing when WeChat is not installed. Otherwise it builds a
        // webpage message from the quote's draft order id and the logged-in user's code, and sends
        // it.
        if (id == R.id.action_share) {
            if (!FhtMallApplication.mWxApi.isWXAppInstalled()) {
                // 微信没有安装的情况下
                Toast.makeText(this, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
                return false;
            }
            WXWebpageObject webpageObj = new WXWebpageObject();
            webpageObj.webpageUrl = "https://quote.example/console//myOrder/phone/shareOrderInfo?shareStatus=true&id=" + premiumCalculation.getOrderMainDrafId() + "&userCode=" + FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode();
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpageObj);
            String bname = premiumCalculation.getBname();
            // A null or empty bname gives an empty title. Otherwise the title is bname, a comma,
            // then the share title string, for example "Zhang,<share title>".
            msg.title = TextUtils.isEmpty(bname) ? "" : bname + "," + getString(R.string.share_wechat_title);
            msg.description = getString(R.string.share_wechat_content);
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = bmpToByteArray(thumb, true);
            //消息发送请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags the request so that its response can be
            // matched to it.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            //分享至微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
            FhtMallApplication.mWxApi.sendReq(req);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the same share menu to the options menu, whose action_share item is handled by
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void showInfo(InsuranceQuote premiumCalculation) {
        // A null quote leaves every field untouched.
        if (null == premiumCalculation) {
            return;
        }
        String vehicleScoring = premiumCalculation.getVehicleScoring();
        String commissionBrokerFee = premiumCalculation.getCommissionBrokerFee();
        String compbillcor = premiumCalculation.getCompbillcor();
        // vehicle_scoring
        if (TextUtils.isEmpty(vehicleScoring)) {
            layoutVehicleScoring.setVisibility(View.GONE);
        } else {
            layoutVehicleScoring.setVisibility(View.VISIBLE);
            tvVehicleScoring.setText(vehicleScoring);
        }
        if (TextUtils.isEmpty(commissionBrokerFee)) {
            layoutMissionBrokerFee.setVisibility(View.GONE);
        } else {
            layoutMissionBrokerFee.setVisibility(View.VISIBLE);
            tvMissionBrokerFee.setText(commissionBrokerFee);
        }
        if (TextUtils.isEmpty(compbillcor)) {
            layoutCompbillcor.setVisibility(View.GONE);
        } else {
            layoutCompbillcor.setVisibility(View.VISIBLE);
            tvCompbillcor.setText(compbillcor);
        }

        // When the flag equals "2", the compulsory total shows the not-insured label and its unit
        // is cleared. The date, price and tax fields are then left as they were.
        if ("2".equals(premiumCalculation.getIsVtrafficInsurance())) {
            tvCompulsoryPriceTotal.setText(getString(R.string.program_item_insure_un));
            tvCompulsoryPriceTotalUnit.setText("");
        } else {
            double vtrafficPremium = premiumCalculation.getVtrafficPremium();
            double vehicleVesselTax = premiumCalculation.getVehicleVesselTax();
            // The total is the premium plus the vessel tax. For example, 950.0 + 300.0 = 1250.0,
            // which is formatted through NumberUtils with 2 as the digit argument. The two parts
            // below use String.valueOf and so print as 950.0 and 300.0.
            tvCompulsoryPriceTotal.setText(NumberUtils.formatDoubleToString(vtrafficPremium + vehicleVesselTax, 2, false));
            tvCompulsoryDate.setText(premiumCalculation.getVtrafficInsuranceDateEx());
            tvCompulsoryPrice.setText(String.valueOf(vtrafficPremium));
            tvVesselTaxPrice.setText(String.valueOf(vehicleVesselTax));
        }
        // The grand total is formatted the same way; the business total is printed raw with
        // String.valueOf.
        tvPriceTotal.setText(NumberUtils.formatDoubleToString(premiumCalculation.getPremium(), 2, false));
        tvBusinessPriceTotal.setText(String.valueOf(premiumCalculation.getVbusinessPremium()));
        tvBusinessDate.setText(premiumCalculation.getVbusinessInsuranceDateEx());
        tvCompanyName.setText(premiumCalculation.getCompanyName());
        // Fills the format string with the licence number and the model name, then overwrites the
        // description set in setupToolbar.
        String carDesc = String.format(getString(R.string.insurance_quote_car_desc), premiumCalculation.getLicenseNo(), premiumCalculation.getPlatModelName());
        getTvTitleDesc().setText(carDesc);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Adds a vertical divider between rows and routes pull-to-refresh callbacks to onRefresh.
        programAdapter = new InsuranceQuoteBusinessAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh indicator; the list comes solely from the intent, so nothing is
        // reloaded.
        rvBusiness.setRefreshing(false);
    }

    public void showEmpty() {
        // Swaps the list for the empty-message layout and stops any refresh in progress.
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
    }

    void showMsg(String strMsg) {
        // A red alert banner with a fixed notification title, used for agreement, result-code and
        // task errors.
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(strMsg)
                .setBackgroundColor(R.color.red).show();
    }

    public void showProgramAdapterData(List<Program> listData) {
        // Null or empty input shows the empty state instead of clearing the adapter.
        if (listData == null || listData.size() == 0) {
            showEmpty();
            return;
        }
        rvBusiness.setVisibility(View.VISIBLE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        // Clearing before addAll makes a repeated call replace the rows instead of appending to
        // them.
        programAdapter.clear();
        programAdapter.addAll(listData);
    }

    private void showLoginProgressBar(boolean isShow) {
        if (isShow) {
            // The button is disabled and hidden while the task runs, so it cannot be tapped to
            // submit again; it comes back on success or error.
            btnOk.setEnabled(false);
            btnOk.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnOk.setEnabled(true);
            btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One task instance serves every submit. Each callback first hides the progress bar so that
     * the button returns.
     */
    private InsuranceTransferTask insuranceTransferTask = new InsuranceTransferTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceTransfer insuranceTransfer) {
            showLoginProgressBar(false);
            // A result code of 0 takes the success path. Any other code shows getResDesc() and
            // stays on this screen.
            if (getResCode() == 0) {
                if (insuranceTransfer == null) {
                    showMsg(getString(R.string.program_btn_submit_error));
                    return;
                }
                //保费
                insuranceTransfer.setPremium(premiumCalculation.getPremium());
                //组装保险订单相关的数据，带去转换订单页面
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_premium_calculation_info_submit_result", insuranceTransfer);

                //试算车辆评分
                bundle.putString("bundle_data_key_pa_vehicle_scoring", premiumCalculation.getVehicleScoring());

                //保险经纪费用
                bundle.putString("bundle_data_key_pa_commission_broker_fee", premiumCalculation.getCommissionBrokerFee());

                bundle.putString("bundle_data_key_pa_compbillcor", premiumCalculation.getCompbillcor());

                // All four extras travel with this intent to InsuranceTransferActivity; this
                // screen stays open underneath it.
                Intent intent = new Intent(InsuranceQuoteActivity.this, InsuranceTransferActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showMsg(getResDesc());
            }
        }

        @Override
        public void onError(String message) {
            showLoginProgressBar(false);
            showMsg(message);
        }
    };

    void next() {
        // Checks in order: login, then the agreement box. A user who is not logged in is sent to
        // log in again, and nothing is posted.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            //重新登录
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        if (!cbInsuranceAgreement.isChecked()) {
            showMsg(getString(R.string.insurance_checkbox_agreement_insurance_error));
            return;
        }
        // The quote's response result must be set on the task before execPostJson posts it as
        // JSON.
        insuranceTransferTask.setPremiumCalculationResult(premiumCalculation.getResponeResult());
        insuranceTransferTask.execPostJson();
    }

    @OnClick({R.id.btn_ok, R.id.layout_compulsory, R.id.iv_arrow, R.id.btn_share, R.id.btn_insurance_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The submit button goes through the login and agreement checks in next().
            case R.id.btn_ok:
                next();
                break;
            // Both the compulsory row and its arrow open or close the expandable compulsory
            // details.
            case R.id.layout_compulsory:
            case R.id.iv_arrow:
                expandableCompulsory.toggle();
                break;
            case R.id.btn_share:
                // Sends the same friend-share message as the action_share menu item. Here it
                // returns early only when WeChat is missing, and has no result to report.
                if (!FhtMallApplication.mWxApi.isWXAppInstalled()) {
                    // 微信没有安装的情况下
                    Toast.makeText(this, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
                    return;
                }
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = "https://quote.example/console//myOrder/phone/shareOrderInfo?shareStatus=true&id=" + premiumCalculation.getOrderMainDrafId() + "&userCode=" + FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode();
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpageObj);
                String bname = premiumCalculation.getBname();
                msg.title = TextUtils.isEmpty(bname) ? "" : bname + "," + getString(R.string.share_wechat_title);
                msg.description = getString(R.string.share_wechat_content);
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = bmpToByteArray(thumb, true);
                //消息发送请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                //分享至微信好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                FhtMallApplication.mWxApi.sendReq(req);
                break;
            case R.id.btn_insurance_agreement:
                // Opens the fixed agreement page in the app's web view.
                UrlUtils.openWithWebViewActivity(Uri.parse("https://quote.example/console/unifiedInsure/phone/agreement"), this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        // Runs on the main thread, so finish() is called on the UI thread. Events with any other
        // action are ignored.
        if (event == null) {
            return;
        }
        if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            // 支付成功,关闭试算界面
            finish();
        }
    }
}
