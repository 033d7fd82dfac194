/*
 * Holds two package-visible ad slot id strings, a primary and a secondary one.
 */
package com.solrivex.web.handle.ecpm;

public class AdIdConstants {
    static String idPrimary = "18129";

    static String idSecondary = "18125";
}
