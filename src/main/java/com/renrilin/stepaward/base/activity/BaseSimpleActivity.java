/*
 * Adds a presenter and optional EventBus registration to BaseActivity. The presenter is resumed,
 * paused and detached along with the activity.
 */
package com.renrilin.stepaward.base.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import unnamed.BasePresenter;

/** A screen with a presenter, and on EventBus when it asks to be. */
public abstract class BaseSimpleActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because the base calls initView from there and initView may
        // use mPresenter. getPresenter may return null; every later call checks for it.
        mPresenter = getPresenter();
        // The isRegistered check keeps a second register of the same subscriber from reaching
        // EventBus, which rejects duplicates.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks only whether the activity is registered, not isUseEventBus, so any registration
        // is undone here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    protected abstract P getPresenter();

    protected boolean isUseEventBus() {
        return false;
    }
}
