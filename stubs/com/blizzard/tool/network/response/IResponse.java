package com.blizzard.tool.network.response;

/** Stand-in for the maker's tool library (a small working replacement): the answer of a request, on the main thread. */
public interface IResponse<T> {
    void onSuccess(T response);

    void onFailure(String code, String msg);
}
