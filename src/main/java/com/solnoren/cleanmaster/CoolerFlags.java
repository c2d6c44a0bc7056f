package com.solnoren.cleanmaster;

/**
 * Set by the CPU scan just before it opens the result; the result clears it, so a later opening shows the recently-cooled message.
 */
public final class CoolerFlags {
    public static boolean justCooled;
}
