package com.solnoren.cleanmaster;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class AppInfo {
    public String packageName;
    public String name;

    public long getSize() {
        return 0;
    }

}
