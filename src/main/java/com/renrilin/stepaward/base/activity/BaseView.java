package com.renrilin.stepaward.base.activity;

/** What every screen's view is to its presenter. */
public interface BaseView {
}
