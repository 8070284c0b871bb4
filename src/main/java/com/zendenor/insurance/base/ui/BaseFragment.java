package com.zendenor.insurance.base.ui;

import android.support.v4.app.Fragment;

/**
 * 基础 Fragment for the search fragments, which build their views in their own onCreateView
 * and handle the EventBus themselves.
 */
public class BaseFragment extends Fragment {
}
