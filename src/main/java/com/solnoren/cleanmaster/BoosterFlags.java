package com.solnoren.cleanmaster;

/**
 * Set by the booster scan just before it opens the result; the result clears it, so a later opening shows the after-boost message.
 */
public final class BoosterFlags {
    public static boolean showScanSizeMessage;
}
