/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLinearLayout (expandablelayout), written
 * from this app's callers (the quote, policy, order, program and transfer screens): a LinearLayout
 * that is shown or hidden by expand(), collapse() and toggle(). It starts in the state its
 * layout gives it: android:visibility="gone" starts collapsed.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开/收起的LinearLayout(收起即GONE)
 */
public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }

    public void toggle() {
        if (getVisibility() == VISIBLE) {
            collapse();
        } else {
            expand();
        }
    }
}
