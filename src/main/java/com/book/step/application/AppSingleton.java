package com.book.step.application;

import unnamed.AppComponent;

public final class AppSingleton implements AppComponent {

    public static final AppSingleton INSTANCE = new AppSingleton();

    private AppSingleton() {
    }
}
