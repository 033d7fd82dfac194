/*
 * Checks that PositionAdLoader, built for a MainActivity with an empty AdSource and a position
 * item whose id is p1, delivers onAdLoaded to its listener when loadAfterInit is called. The
 * recorded list must equal exactly ["loaded"], so a missing or repeated callback fails.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import com.renrilin.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The position loader on the ad SDK's base loader. */
@RunWith(RobolectricTestRunner.class)
public class PositionAdLoaderTest {
    @Test
    public void loadReachesTheListener() {
        List<String> calls = new ArrayList<>();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPositionId("p1");
        PositionAdLoader loader = new PositionAdLoader(Robolectric.buildActivity(MainActivity.class).get(),
                new AdSource(""), item, new AdListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }
        }, null, "scene");
        // loadAfterInit is called directly, with no separate init step. Since calls is checked
        // right after, the load must reach the listener synchronously.
        loader.loadAfterInit();
        assertEquals(List.of("loaded"), calls);
    }
}
