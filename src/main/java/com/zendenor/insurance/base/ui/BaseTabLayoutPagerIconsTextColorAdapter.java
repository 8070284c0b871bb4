package com.zendenor.insurance.base.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendenor.insurance.R;

/**
 * 标签页适配器 with custom tab views: createTabView gives a tab view whose title takes the
 * TabLayout's tab text colours (selected / normal). The title view has the id
 * android.R.id.text1, so a later Tab.setText still reaches it.
 */
public class BaseTabLayoutPagerIconsTextColorAdapter extends BaseTabFragmentPagerAdapter {

    private final LayoutInflater inflater;
    private final TabLayout tabLayout;

    public BaseTabLayoutPagerIconsTextColorAdapter(LayoutInflater inflater, FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        this.inflater = inflater;
        this.tabLayout = tabLayout;
    }

    /**
     * 标签视图 of the page at position, titled with its page title.
     */
    public View createTabView(int position) {
        View view = inflater.inflate(R.layout.base_tab_layout_item, tabLayout, false);
        TextView tvTitle = view.findViewById(android.R.id.text1);
        tvTitle.setText(getPageTitle(position));
        if (tabLayout.getTabTextColors() != null) {
            tvTitle.setTextColor(tabLayout.getTabTextColors());
        }
        return view;
    }
}
