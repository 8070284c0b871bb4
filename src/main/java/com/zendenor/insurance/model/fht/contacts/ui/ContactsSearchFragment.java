/*
 * Shows the contacts that match a search query in a list and hands the chosen one back to
 * whichever screen asked for it. The host first calls bindData with the full contact list and an
 * Activity context. Queries that arrive through searchContactsByKeyWords before that are held in
 * mQueryText and applied once binding happens. For each query the adapter's Filter builds the
 * matches from contactList, and publishResults switches between the list and the empty-message
 * layout. A sticky SubscribeEvent received over EventBus supplies the requester code, and tapping
 * a row finishes the host activity and posts a ContactsEvent carrying that code and the contact.
 */
package com.zendenor.insurance.model.fht.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleImageView;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseFragment;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.ChineseCharToEnUtils;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.contacts.vo.Contact;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsSearchFragment extends BaseFragment {

    /**
     * Full, unfiltered list passed to bindData. It stays null until then, and
     * searchContactsByKeyWords uses that as the "not bound yet" signal; every filter pass reads
     * from it.
     */
    private List<Contact> contactList;

    private BaseRefreshRecyclerView rvSearchContacts;
    private ContactsSearchAdapter contactsSearchAdapter;
    private LinearLayout layoutEmptyMessage;
    /**
     * Last SubscribeEvent delivered by EventBus; while it is null, tapping a row does nothing.
     */
    private SubscribeEvent subscribeEvent;
    private Context context;
    /**
     * Lower-cased query received before bindData and replayed by bindData; it is never cleared, so
     * a later bindData call runs it again.
     */
    private String mQueryText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contacts_search, container, false);
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchContacts = view.findViewById(R.id.rv_search_contacts);
        // Registering here lets EventBus deliver any sticky SubscribeEvent at once; the matching
        // unregister in onDestroyView stops delivery after the view is gone.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adapter for the result rows. It reads the enclosing fragment's contactList, subscribeEvent
     * and views, so it can only be built after bindData has set contactList.
     */
    public class ContactsSearchAdapter extends BaseRecyclerViewAdapter<Contact, ContactsSearchAdapter.ViewHolder> implements Filterable {

        private List<Contact> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Filter filter;
        private Context context;

        /**
         * Copies contactList into items, so contactList must be non-null here. The context is
         * later cast to Activity for alerts and finish, so it must be an Activity.
         */
        ContactsSearchAdapter(Context context) {
            items.clear();
            items.addAll(contactList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new ContactsSearchAdapter.ViewHolder(R.layout.activity_contacts_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Contact contact = get(position);
            holder.contact = contact;
            // Both avatar views are hidden first because holders are reused; exactly one of them
            // is made visible again below, depending on whether the contact has a bitmap.
            holder.ivAvatarCustomer.setVisibility(View.INVISIBLE);
            holder.ivAvatar.setVisibility(View.INVISIBLE);
            String name = contact.getName();
            String phone = contact.getPhone();

            if (TextUtils.isEmpty(name)) {
                name = phone.substring(0, 0);
            }
            // avatar text is the last character of the name, empty when there is no name
            String avatarName = TextUtils.isEmpty(name) ? "" : String.valueOf(name.toUpperCase().charAt(name.length() - 1));
            holder.tvName.setText(name);
            holder.tvPhone.setText(contact.getPhone());
            Bitmap avatar = contact.getAvatar();
            // With no bitmap, the round text badge shows avatarName; for example the name "li"
            // gives "I".
            if (avatar == null) {
                holder.ivAvatarCustomer.setVisibility(View.VISIBLE);
                holder.ivAvatarCustomer.setTitleText(avatarName);
            } else {
                holder.ivAvatar.setVisibility(View.VISIBLE);
                holder.ivAvatar.setImageBitmap(avatar);

            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            Contact contact;
            private final TextView tvName;
            private final TextView tvPhone;
            CircleImageView ivAvatar;
            CircleTextBackgroundView ivAvatarCustomer;
            private final RelativeLayout layoutSearchContact;

            public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
                super(inflater.inflate(layoutId, parent, false));
                tvName = itemView.findViewById(R.id.tv_name);
                tvPhone = itemView.findViewById(R.id.tv_phone);
                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchContact = itemView.findViewById(R.id.layout_search_contact);
                layoutSearchContact.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Ignores a tap on a holder that has not been bound yet.
                if (contact == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_search_contact:
                        if (contact == null || subscribeEvent == null) {
                            return;
                        }
                        // A contact without a name or a phone can't be handed back, so an alert is
                        // shown over the host activity and the screen stays open.
                        if (TextUtils.isEmpty(contact.getName()) || TextUtils.isEmpty(contact.getPhone())) {
                            Alerter.create((Activity) context)
                                    .setTitle(context.getString(R.string.message_notification))
                                    .setText(context.getString(R.string.contacts_get_error_hint))
                                    .show();
                            return;
                        }
                        ((Activity) context).finish();
                        // The host activity is finished before the event is posted. The event
                        // carries the requester code from the sticky SubscribeEvent so the
                        // receiver can tell which screen asked.
                        EventBus.getDefault().post(new ContactsEvent(ContactsEvent.Action.POST_CONTACT_DATA, subscribeEvent.getSubscribe(), contact));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public Filter getFilter() {
            // The Filter is created once and cached, so every query reuses the same instance.
            if (filter != null) {
                return filter;
            }
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    final ArrayList<Contact> filteredArrList = new ArrayList<>();


                    // A query that starts with 0 or 1 is treated as a phone number and matched
                    // anywhere inside the phone; for example "123" matches "13912345678".
                    if (charSequence.toString().startsWith("0") || charSequence.toString().startsWith("1")) {
                        for (Contact contact : contactList) {
                            if (contact.getPhone().startsWith(charSequence.toString()) || contact.getPhone().contains(charSequence.toString())) {
                                filteredArrList.add(contact);
                            }
                        }
                    } else {
                        // Any other query is tried against the name's initials, then against
                        // getPinyin, and finally against the raw name. Queries arrive lower-cased
                        // from searchContactsByKeyWords; the first two checks ignore case, while
                        // the name check does not.
                        boolean matched;
                        for (Contact contact : contactList) {
                            matched = contains(contact, charSequence.toString());

                            if (matched) {
                                filteredArrList.add(contact);
                            } else {
                                //联系人姓名
                                if ((contact.getName() + "").contains(charSequence.toString())) {
                                    filteredArrList.add(contact);
                                }

                            }
                        }
                    }
                    final FilterResults results = new Filter.FilterResults();
                    // count decides, in publishResults, whether the empty message or the list is
                    // shown.
                    results.count = filteredArrList.size();
                    results.values = filteredArrList;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Filter delivers publishResults on the main thread, so views can be changed
                    // here. The matches replace items, and then either the empty message is shown
                    // or the matches go to showData.
                    ArrayList<Contact> list = (ArrayList<Contact>) filterResults.values;
                    items.clear();
                    items.addAll(list);
                    if (filterResults.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    notifyDataSetChanged();

                }
            };
            return filter;
        }

        /**
         * Returns true when the query appears, ignoring case, in the initials from
         * ChineseCharToEnUtils or in getPinyin. Pattern.quote makes characters such as "." or "+"
         * match literally. Initials are only tried when there are fewer than seven of them: three
         * initials are checked, while seven or more go straight to getPinyin.
         */
        private boolean contains(Contact contact, String query) {
            String allFirstLetter = ChineseCharToEnUtils.getInstance().getAllFirstLetter(contact.getName());
            boolean contains = false;
            if (allFirstLetter.length() < 7) {
                Pattern p = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
                contains = p.matcher(allFirstLetter).find();
            }
            if (!contains) {
                Pattern p = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
                return p.matcher(contact.getPinyin()).find();
            }
            return contains;
        }

        public void showEmpty() {
            rvSearchContacts.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        public void showData(List<Contact> data) {
            rvSearchContacts.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);

            // Clears and refills the inherited adapter data with the matches, then tells the view
            // that the first data.size() positions changed.
            clear();
            addAll(data);
            notifyItemRangeChanged(0, data.size());
        }
    }

    /**
     * Must run after onCreateView, since it uses rvSearchContacts. Pull-to-refresh only stops the
     * spinner at once because there is nothing to reload. Any stored query is replayed at the end.
     */
    public void bindData(List<Contact> contactList, Context context) {
        this.contactList = contactList;
        contactsSearchAdapter = new ContactsSearchAdapter(context);
        rvSearchContacts.getRefreshableView().setAdapter(contactsSearchAdapter);
        rvSearchContacts.setRefreshing(false);
        rvSearchContacts.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchContacts.setRefreshing(false);
            }
        });
        if (mQueryText != null) {
            contactsSearchAdapter.getFilter().filter(mQueryText);
        }
    }

    public void searchContactsByKeyWords(String newText) {
        // Before bindData there is no adapter, so the query is only remembered; the latest call
        // wins.
        if (contactList == null) {
            mQueryText = newText.toLowerCase();
            return;
        }

        // An empty query is ignored, so clearing the search text leaves the previous results on
        // screen.
        if (!TextUtils.isEmpty(newText)) {
            contactsSearchAdapter.getFilter().filter(newText.toLowerCase());
        }

    }

    /**
     * sticky=true means a SubscribeEvent posted before this fragment registered is still delivered
     * on registration. MAIN runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActivitySubscribeEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }
}
