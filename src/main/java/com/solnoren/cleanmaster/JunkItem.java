package com.solnoren.cleanmaster;

/**
 * One junk file found by JunkScanner, with its size in bytes.
 */
public class JunkItem {
    public final String path;
    public final String name;
    public final long size;

    public JunkItem(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
