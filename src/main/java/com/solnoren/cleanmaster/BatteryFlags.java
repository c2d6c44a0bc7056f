package com.solnoren.cleanmaster;

/**
 * Set by the battery scan just before it opens the result; the result clears it, so a later opening shows the success message.
 */
public final class BatteryFlags {
    public static boolean skipNextResult;
}
