/*
 * Copies the asset stream through a 4 KB buffer into memory and decodes the bytes as UTF-8. Any
 * IOException while opening or reading gives the empty string.
 */
package com.renrilin.stepaward.business.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a JSON config from the app's assets; "" when there is none of that name. */
public final class JsonConfigUtils {
    private JsonConfigUtils() {
    }

    public static String readJson(String assetName, Context context) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
