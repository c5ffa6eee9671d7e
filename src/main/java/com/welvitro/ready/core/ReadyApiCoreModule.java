/*
 * Holds the program's title as a shared constant.
 */
package com.welvitro.ready.core;

public class ReadyApiCoreModule {
    /**
     * The program's title.
     */
    public static final String READY_API_TITLE = "API Testing Workbench";
}
