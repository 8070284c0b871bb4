package com.zendenor.insurance.base.ui;

/**
 * CollapsingToolbarLayout 的状态: 展开, 折叠, 中间
 */
public enum BaseCollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
}
