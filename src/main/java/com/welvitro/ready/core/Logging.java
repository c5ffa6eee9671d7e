/*
 * Gives access to the log4j logger named "soapui.errorlog" and logs a throwable there at error
 * level with its stack trace.
 */
package com.welvitro.ready.core;

import org.apache.log4j.Logger;

public class Logging {
    private static final Logger errorLog = Logger.getLogger("soapui.errorlog");

    public static Logger getErrorLog() {
        return errorLog;
    }

    public static void logError(Throwable throwable) {
        errorLog.error(throwable.toString(), throwable);
    }
}
