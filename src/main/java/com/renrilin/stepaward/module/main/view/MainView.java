/*
 * Contract a main-screen presenter calls into: toggle loading, show error or empty states, show
 * tabs with a needMoveMine flag, select a tab.
 */
package com.renrilin.stepaward.module.main.view;

import com.renrilin.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {
    void setLoadingVisible(boolean visible);

    void showLoadError();

    void showTabs(List<MainTabBean> tabs, boolean needMoveMine);

    void selectTab(int index);

    void showEmpty();

    void hideContent();
}
