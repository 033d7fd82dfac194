/*
 * Robolectric checks of the code that the app's hidden strings drive: StringDecryptor.decrypt on a
 * given input, the system property check in SystemPropertyUtils, and the key lookup and proxy
 * search in ProxyRegistry. Each test asserts only on return values and touches no server.
 */
package com.renrilin.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.book.step.StringDecryptor;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.notify.SystemPropertyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welnofen.buffer.ProxyRegistry;

/** The hidden strings, and the code that is driven by them. */
@RunWith(RobolectricTestRunner.class)
public class HiddenStringsTest {
    @Test
    public void decryptPassesTheCodesInputThrough() {
        assertEquals("", StringDecryptor.decrypt(""));
    }

    @Test
    public void systemPropertyCheckFallsBackWhenThePropertyClassIsHidden() {
        // The check reports no match and the property reads as empty, so callers get a plain
        // result instead of an exception.
        assertFalse(SystemPropertyUtils.checkSystemPropertyMatch());
        assertEquals("", SystemPropertyUtils.getSystemProperty());
    }

    @Test
    public void proxyRegistryMapsTheHiddenKeyAndFindsNoProxy() {
        assertEquals("", ProxyRegistry.getClassName(""));
        // Any key other than the one known key maps to null.
        assertNull(ProxyRegistry.getClassName("other"));
        assertNull(ProxyRegistry.getProxy(""));
        // isOA returns false for a freshly created MainActivity.
        assertFalse(ProxyRegistry.isOA(Robolectric.buildActivity(MainActivity.class).create().get()));
    }
}
