package com.book.step;

public final class StepConstants {

    public static final Integer CODE = 94;

}
