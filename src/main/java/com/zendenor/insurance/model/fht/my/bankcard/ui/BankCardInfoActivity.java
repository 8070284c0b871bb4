/*
 * Shows the user's bound bank card. Each onResume and each refresh-menu tap runs BankCardInfoTask,
 * whose callbacks swap the change button for a spinner while loading. When the result code is 4
 * they open BankCardBindingActivity; when it is 0 with a card they fill the card views; otherwise
 * they show an alert with the server text. The app bar's scroll offset drives a centred toolbar
 * title through a three-state field, and the change button opens the binding screen by hand.
 */
package com.zendenor.insurance.model.fht.my.bankcard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.my.bankcard.mgr.BankCardInfoTask;
import com.zendenor.insurance.model.fht.my.bankcard.vo.BankCard;
import com.wang.avi.AVLoadingIndicatorView;

public class BankCardInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener{
    @BindView(R.id.tv_bank_card_type)
    TextView tvBankCardType;
    @BindView(R.id.tv_bank_card_state)
    TextView tvBankCardState;
    @BindView(R.id.iv_bank_card_logo)
    ImageView ivBankCardLogo;
    @BindView(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviBtnLoading;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_card_bank)
    TextView tvBankCardBank;
    @BindView(R.id.tv_bank_card_time)
    TextView tvBankCardTime;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    private String title;
    /**
     * Set once the result-code-4 case opens the binding screen and never cleared in this class, so
     * only the first such result per activity instance launches it automatically.
     */
    private boolean bindingScreenOpened;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Callbacks run as onStart, then onSuccess or onError, and every ending path hides the spinner
     * and shows the change button again.
     */
    private BankCardInfoTask bankCardInfoTask = new BankCardInfoTask(){

        @Override
        public void onStart() {
            super.onStart();
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(BankCard bankCard) {
            showLoginProgressBar(false);
            // Code 4 leads to the binding screen. Code 0 with a card shows it, while code 0
            // without a card or any other code shows getResDesc() in an alert.
            if (getResCode()== 4) {
                if (!bindingScreenOpened) {
                    bindingScreenOpened = true;
                    startActivity(new Intent(BankCardInfoActivity.this, BankCardBindingActivity.class));
                }
            } else {
                if (getResCode()== 0) {
                    if (bankCard!=null) {
                        showBankInfo(bankCard);
                    } else {
                        showLoginProgressBar(false);
                        showMsg(getResDesc());
                    }
                } else {
                    showLoginProgressBar(false);
                    showMsg(getResDesc());
                }
            }
        }

        @Override
        public void onError(String error) {
            showLoginProgressBar(false);
            // Failures show a fixed local message, not the error text passed in.
            showMsg(getString(R.string.bank_card_binding_error));

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * The toolbar and collapsing-layout titles are switched off, so the headings shown are the
     * fixed title text and the centred title set in onOffsetChanged.
     */
    void setupToolbar(){
        getToolbar().setTitle(null);
        //设置折叠样式
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        //设置可展开
        getLayoutAppbar().setExpanded(true);
        //监听appbar 偏移量
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(getString(R.string.bank_card_title_my));
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and falls to minus the total scroll range when fully
        // collapsed. With a range of 300, an offset of -300 gives COLLAPSED and -150 gives
        // INTERNEDIATE. The state check makes each title change happen once per transition rather
        // than on every scroll step.
        if ( i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        }else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.bank_card_title_my));
            }
        }else{
            if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE){
                getToolbarCenterTitle().setText(getString(R.string.bank_card_title_my));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request on every resume reloads the card after returning from the binding
        // screen.
        bankCardInfoTask.execPostJson();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_refresh:
                bankCardInfoTask.execPostJson();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        // Opens the binding screen without reading or setting bindingScreenOpened, so manual opens
        // are not limited by it.
        startActivity(new Intent(this, BankCardBindingActivity.class));
    }

    void showBankInfo(BankCard bankCard){


        ImageLoaderUtil.getInstance().loadImage(bankCard.getBankimage(), R.drawable.ic_bank_card_logo,
                ivBankCardLogo);
        tvCardNumber.setText(bankCard.getBankcard());
        tvBankCardState.setText(getString(R.string.bank_card_bind));
        tvBankCardBank.setText(bankCard.getBankname());
        tvBankCardName.setText(bankCard.getBankname() + " " +
                bankCard.getAbbreviation());
        tvBankCardTime.setText(bankCard.getCardTime());
        // The holder name comes from the logged-in user, not the card; without user info the
        // previous text stays.
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if(fhtUserInfo != null){
            tvName.setText(fhtUserInfo.getRealname());
        }
        int iscreditcard = bankCard.getIscreditcard();
        String cardname = bankCard.getCardname();
        // Type 1 gets the debit-card prefix and 2 the credit-card prefix; any other value leaves
        // tvBankCardType unchanged.
        if(1 == iscreditcard){
            tvBankCardType.setText("借记卡 "+cardname);
        }
        if(2 == iscreditcard){
            tvBankCardType.setText("信用卡 "+cardname);
        }
    }

    /**
     * Shows msg as an alert titled with the notification string and given the red colour resource
     * as background.
     */
    void showMsg(String msg){
        Alerter.create(BankCardInfoActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Only one of spinner and change button is visible at a time, so the button can't be tapped
     * while a request is loading.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            aviBtnLoading.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.GONE);
        } else {
            aviBtnLoading.setVisibility(View.GONE);
            btnChange.setVisibility(View.VISIBLE);
        }
    }
}
