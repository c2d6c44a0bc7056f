package com.solnoren.cleanmaster;

/**
 * Set by the junk scan just before it opens the result; the result clears it, so a later opening shows the nothing-left message.
 */
public final class JunkCleanState {
    public static boolean cleaned;
}
