/*
 * Connects ContactsActivity's bound fields and click handler to views in its layout. The
 * constructor finds the empty and error panels and the indexed list by id, stores them in the
 * activity's fields, and routes clicks on both panels to onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.zendenor.insurance.model.fht.contacts.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    private View layoutEmptyMessageView;
    private View layoutErrorMessageView;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string is only used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        // Kept so unbind can remove the click listener later.
        layoutEmptyMessageView = view;
        // The debouncing listener collapses rapid repeated clicks, so a double tap does not start
        // two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        layoutErrorMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", IndexableLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContactsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of dereferencing
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.rvContacts = null;

        // Listeners are removed so the views no longer refer back to the activity.
        layoutEmptyMessageView.setOnClickListener(null);
        layoutEmptyMessageView = null;
        layoutErrorMessageView.setOnClickListener(null);
        layoutErrorMessageView = null;
    }
}
