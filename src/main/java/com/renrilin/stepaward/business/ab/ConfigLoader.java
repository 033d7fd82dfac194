/*
 * Fetches a countdown length, then runs a one-second loop on the main handler that ticks down to
 * zero and then hands over to flow. A failed fetch skips start and the countdown and goes straight
 * to flow. Every step first checks that the scope's job is still active, so a screen that has
 * ended gets no more callbacks.
 */
package com.renrilin.stepaward.business.ab;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobKt;
import unnamed.MainHandler;
import unnamed.NoArgFunction;

/**
 * Loads the new-user dialog's countdown from the server, then runs start, a tick a second with the
 * seconds left, and then the flow. Nothing more runs once the scope has ended.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static void load(NoArgFunction start, Function1<Integer, ?> tick, NoArgFunction flow,
                            LifecycleCoroutineScope scope) {
        NetworkClient.post("/guide/config", null, answer -> answer.getJSONObject("data").getInt("countdown"),
                new IResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer countdown) {
                        if (JobKt.isActive(scope.getCoroutineContext())) {
                            start.invoke();
                            count(countdown, tick, flow, scope);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (JobKt.isActive(scope.getCoroutineContext())) {
                            flow.invoke();
                        }
                    }
                });
    }

    /**
     * Each call ticks and then posts the next call one second later. With left = 3 it ticks 3, 2
     * and 1 a second apart and calls flow about three seconds after start. A zero or negative
     * count calls flow at once, without ticking.
     */
    private static void count(int left, Function1<Integer, ?> tick, NoArgFunction flow, LifecycleCoroutineScope scope) {
        if (left <= 0) {
            flow.invoke();
            return;
        }
        tick.invoke(left);
        MainHandler.postDelayed(() -> {
            // The check runs again on each tick, because the scope may end while a delayed call is
            // waiting.
            if (JobKt.isActive(scope.getCoroutineContext())) {
                count(left - 1, tick, flow, scope);
            }
        }, 1000);
    }
}
