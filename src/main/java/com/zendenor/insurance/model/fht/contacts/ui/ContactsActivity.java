/*
 * Lists the device's contacts that have a valid mobile number in a letter-indexed list under a
 * collapsing toolbar, with a search fragment layered on top. Creation, and taps on the empty or
 * error panel, start PickContactNumberAsyncTask. It reads the phone-number table off the main
 * thread, normalises and filters the numbers, and loads avatars. onPostExecute then calls
 * showContactsData or showError. showContactsData builds the adapter and, once indexing finishes,
 * gives the same list to the search fragment. Typing shows or hides that fragment and forwards the
 * query, and a POST_CONTACT_DATA ContactsEvent closes the screen.
 */
package com.zendenor.insurance.model.fht.contacts.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.contacts.vo.Contact;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher {

    /**
     * Found in setupToolbar and dereferenced by search, back-press and data binding, so
     * setupToolbar must run before any of them.
     */
    ContactsSearchFragment contactsSearchFragment;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_contacts)
    IndexableLayout rvContacts;
    /**
     * Replaced by a new instance on every successful load.
     */
    ContactsAdapter contactsAdapter;
    /**
     * Last toolbar state seen by onOffsetChanged. It is null until the first callback, so the
     * first callback always sets the centre title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    ///////////////////////////////////////////////////////////////////////////
    // standard override methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar, which looks up the search fragment by id
        // inside it.
        setContentView(R.layout.activity_contacts);
        setupToolbar();
        // The first load starts at creation; its result arrives in onPostExecute on the main
        // thread.
        PickContactNumberAsyncTask pickContactNumberAsyncTask = new PickContactNumberAsyncTask();
        pickContactNumberAsyncTask.execute(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
    }

    ///////////////////////////////////////////////////////////////////////////
    // init
    ///////////////////////////////////////////////////////////////////////////
    void setupToolbar() {
        // The toolbar's own title and the collapsing title are turned off, so only the custom
        // title views show text.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        //设置偏移监听器
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.my_title_contacts);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        //toolbar的返回图标
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        //获取搜索fragment并隐藏
        contactsSearchFragment = (ContactsSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_contacts);
        // The list shows first and search results appear only once text is typed; a transaction is
        // committed only when the fragment is actually visible.
        if (!contactsSearchFragment.isHidden()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(contactsSearchFragment)
                    .commit();
        }
        //返回事件
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // override methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and reaches minus the total scroll range when fully
        // collapsed. With a range of 300, an offset of -300 gives COLLAPSED and -120 gives
        // INTERNEDIATE. Each branch touches the title only on a state change, and only the
        // expanded state blanks the centre title.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.my_title_contacts));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.my_title_contacts));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // business methods
    ///////////////////////////////////////////////////////////////////////////

    /*显示联系人数据*/
    public void showContactsData(List<Contact> data) {
        //显示控件界面.隐藏其他
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvContacts.setVisibility(View.VISIBLE);
        // onPostExecute already sends empty results to showError, so this check only guards other
        // callers; showEmpty hides the list that was just made visible.
        if (data == null || data.size() == 0) {
            showEmpty();
            return;
        }
        //显示列表控件
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ContactsActivity.this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // The list sits inside the coordinator layout, so its own nested scrolling is turned off,
        // and its size is not fixed because the item count changes between loads.
        rvContacts.getRecyclerView().setNestedScrollingEnabled(false);
        rvContacts.getRecyclerView().setHasFixedSize(false);
        rvContacts.setLayoutManager(mLayoutManager);
        // Each load creates a fresh adapter, and the adapter's constructor registers it on the
        // default EventBus.
        contactsAdapter = new ContactsAdapter(ContactsActivity.this);
        rvContacts.setAdapter(contactsAdapter);
        rvContacts.setOverlayStyle_MaterialDesign(ContextCompat.getColor(ContactsActivity.this, R.color.primary_dark));
        rvContacts.setCompareMode(2);
        // The callback fires after the adapter has grouped the data. The search fragment receives
        // the raw list, not the wrapped entities.
        contactsAdapter.setDatas(data, new IndexableAdapter.IndexCallback<Contact>() {
            @Override
            public void onFinished(List<EntityWrapper<Contact>> datas) {
                contactsSearchFragment.bindData(data, ContactsActivity.this);
            }
        });
        // The search watcher is attached only after data has loaded, so text typed earlier
        // triggers no search here.
        getEtSearch().addTextChangedListener(this);
    }

    /**
     * Used when loading failed (null) or found no valid mobiles; tapping the panel retries.
     */
    public void showError() {
        rvContacts.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
    }

    public void showEmpty() {
        rvContacts.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /*点击事件*/
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        // Both panels retry the same way, with a new task on the same URI, because an AsyncTask
        // instance can run only once.
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                PickContactNumberAsyncTask pickContactNumberAsyncTask = new PickContactNumberAsyncTask();
                pickContactNumberAsyncTask.execute(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                break;
            default:
                break;
        }
    }


    /**
     * 异步读取联系人
     */
    class PickContactNumberAsyncTask extends AsyncTask<Uri, Integer, List<Contact>> {

        @Override
        protected void onPostExecute(List<Contact> entities) {
            // Runs on the main thread. A null result (an exception) and an empty list both end in
            // the error panel rather than the empty panel.
            if (entities != null && entities.size() > 0) {
                showContactsData(entities);
            } else {
                showError();
            }
        }

        //获取联系头像
        private Bitmap getAvatarById(long contactId) {
            // openContactPhotoInputStream returns null when the contact has no photo, giving a
            // null avatar. The stream is closed in finally, and close errors are ignored.
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                    contactId);
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(),
                    contactUri);
            if (input == null) {
                return null;
            } else {
                try {
                    // decodeStream yields null for data it cannot decode, which is treated the
                    // same as no photo.
                    return BitmapFactory.decodeStream(input);
                } finally {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        protected List<Contact> doInBackground(Uri... params) {
            // Only the first URI is read. The phone-number table has one row per number, so a
            // contact with two valid mobiles appears twice.
            Uri uri = params[0];
            List<Contact> contactEntities = new ArrayList<>();
            Cursor cursor = null;
            try {
                // No selection or sort order is given, so every phone row comes back in the
                // provider's order and the indexed list does the sorting.
                cursor = getContentResolver().query(uri,
                        new String[]{
                                //这是读取手机姓名
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                //这是读取手机号
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        },
                        null, null, null);
                // An empty or null cursor leaves the list empty, which onPostExecute treats as an
                // error.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String numberData = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // In a do-while, continue jumps to the loop condition, so moveToNext still
                        // advances past the blank row.
                        if (TextUtils.isEmpty(numberData)) {
                            continue;
                        }
                        //特殊符号去除
                        String number = numberData.replaceAll("-", "");
                        number = number.replaceAll(" ", "");
                        if (number.startsWith("+86")) {
                            number = number.substring(3);
                        } else if (number.startsWith("86")) {
                            number = number.substring(2);
                        } else if (number.startsWith("86")) {
                            number = number.substring(2);
                        }
                        // Rows whose cleaned number fails validateMobile are dropped silently.
                        if (ValidationUtils.validateMobile(number)) {
                            //名称
                            String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            //头像
                            int contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            Bitmap bitmap = getAvatarById(contactId);
                            Contact contactEntity = new Contact();
                            // A missing name becomes a single space rather than an empty string,
                            // so the adapter's empty-name check on tap lets the contact through.
                            String nName = TextUtils.isEmpty(name) ? " " : name.trim();
                            contactEntity.setName(nName);
                            String nNumber = number.trim();
                            contactEntity.setPhone(nNumber);
                            // For a positive id, the decoded bitmap (or null) is stored. Otherwise
                            // the avatar is left at whatever Contact holds by default.
                            if (contactId > 0) {
                                if (bitmap == null) {
                                    contactEntity.setAvatar(null);
                                } else {
                                    contactEntity.setAvatar(bitmap);
                                }
                            }
                            contactEntities.add(contactEntity);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

                // Any failure throws away rows already collected and returns null, so partial
                // results are never shown.
                return null;
            } finally {
                // Runs on every exit, including the early null return, so the cursor is always
                // closed once opened.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return contactEntities;
        }
    }//异步线程结束

    /*搜索监听*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty query shows the results fragment and an empty query hides it. The search is
        // forwarded in both cases, including with an empty string.
        if (s.length() > 0) {
            //显示搜索结果界面
            if (contactsSearchFragment.isHidden()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(contactsSearchFragment)
                        .commit();
            }
        } else {
            //隐藏搜索结果界面
            if (!contactsSearchFragment.isHidden()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(contactsSearchFragment)
                        .commit();
            }
        }
        //开始执行搜索结果
        contactsSearchFragment.searchContactsByKeyWords(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        // Back first hides visible search results; it leaves the screen only when the results are
        // already hidden.
        if (!contactsSearchFragment.isHidden()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(contactsSearchFragment)
                    .commit();
        } else {
            super.onBackPressed();
        }
    }

    /*订阅事件监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(ContactsEvent event) {
        // ContactsAdapter posts this event after a contact is tapped, and the list screen closes
        // on it; any other action is ignored.
        if (event == null) {
            return;
        }
        if (event.getAction() == ContactsEvent.Action.POST_CONTACT_DATA) {
            //关闭界面
            finish();
            return;
        }
    }
}
