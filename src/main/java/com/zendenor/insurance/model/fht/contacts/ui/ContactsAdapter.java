/*
 * Supplies index headers and contact rows to the letter-indexed list. IndexableAdapter calls the
 * create and bind methods for each kind of row. At construction the adapter registers on the
 * default EventBus and keeps the latest sticky SubscribeEvent. A row tap checks the contact,
 * finishes the hosting screen and posts a ContactsEvent with the subscribe value and the contact.
 * The context must be an Activity, since it is cast to show alerts and to finish.
 */
package com.zendenor.insurance.model.fht.contacts.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleImageView;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.contacts.vo.Contact;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsAdapter extends IndexableAdapter<Contact> implements IndexableAdapter.OnItemContentClickListener {
    private Context context;
    private LayoutInflater mInflater;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public ContactsAdapter(Context context) {
        // The subscriber method is sticky, so a SubscribeEvent posted before this point is
        // delivered on registration.
        EventBus.getDefault().register(this);
        this.context = context;
        // The adapter is its own row-click listener.
        setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // standard override methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_contacts_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    /*处理点击事件*/
    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        // The entity is the tapped Contact; both positions are unused.
        Contact contact = (Contact) entity;
        // Until a SubscribeEvent has arrived, taps do nothing, because the posted event needs its
        // subscribe value.
        if (contact == null || subscribeEvent == null) {
            return;
        }
        // An empty name or phone shows an alert and keeps the screen open. Names built by
        // ContactsActivity are never empty, since a blank name becomes a single space.
        if (TextUtils.isEmpty(contact.getName()) || TextUtils.isEmpty(contact.getPhone())) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.contacts_get_error_hint))
                    .show();
            return;
        }
        ((Activity) context).finish();
        EventBus.getDefault().post(new ContactsEvent(ContactsEvent.Action.POST_CONTACT_DATA, subscribeEvent.getSubscribe(), contact));
    }

    /**
     * Latest SubscribeEvent received; null until one arrives.
     */
    private SubscribeEvent subscribeEvent;

    /**
     * Priority 1 means this subscriber is called before default-priority subscribers of the same
     * event.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        subscribeEvent = messageEvent;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Contact contact) {
        ContentVH vh = (ContentVH) holder;
        //默认没有图片
        vh.ivAvatarCustomer.setVisibility(View.INVISIBLE);
        vh.ivAvatar.setVisibility(View.INVISIBLE);
        //处理名称和电话
        String name = contact.getName();
        String number = contact.getPhone();
        if (TextUtils.isEmpty(name)) {
            // substring(0, 0) is always empty, so a null name becomes "" and the phone number must
            // be non-null here.
            name = number.substring(0, 0);
        }
        // The avatar letter is the last character of the upper-cased name, so "abc" gives 'C' and
        // an empty name gives a space.
        char lastChar = name.isEmpty() ? ' ' : name.toUpperCase().charAt(name.length() - 1);
        vh.tvName.setText(name);
        vh.tvPhone.setText(contact.getPhone());
        //处理是否有自定义头像
        Bitmap bitmap = contact.getAvatar();
        // With no photo, a circular text avatar shows that letter; otherwise the bitmap is shown.
        if (bitmap == null) {
            vh.ivAvatarCustomer.setVisibility(View.VISIBLE);
            vh.ivAvatarCustomer.setTitleText(String.valueOf(lastChar));
        } else {
            vh.ivAvatar.setVisibility(View.VISIBLE);
            vh.ivAvatar.setImageBitmap(bitmap);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner & anonymous class
    ///////////////////////////////////////////////////////////////////////////
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        CircleImageView ivAvatar;
        CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
        }
    }
}
