package com.solnoren.cleanmaster;

/**
 * Receives each size a size animation shows, in MB.
 */
public interface SizeCallback {
    void showSize(long size);
}
