package com.renrilin.stepaward.module.main.bean;

/** One tab of the main screen, as MainView.showTabs takes it. */
public class MainTabBean {
}
