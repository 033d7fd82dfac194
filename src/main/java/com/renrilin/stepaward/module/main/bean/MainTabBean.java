package com.renrilin.stepaward.module.main.bean;

/** One tab of the main screen. */
public class MainTabBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
