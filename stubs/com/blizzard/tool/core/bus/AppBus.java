package com.blizzard.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's tool library (a small working replacement): an in-process bus of ad status codes. */
public final class AppBus {
    private static final List<Observer<Integer>> OBSERVERS = new ArrayList<>();

    private AppBus() {
    }

    public static void observe(LifecycleOwner owner, Observer<Integer> observer) {
        OBSERVERS.add(observer);
    }
}
