package com.xm.ark.base.net;

/** Stand-in for the ad SDK (not rebuilt here): the answer of an SDK request. */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
