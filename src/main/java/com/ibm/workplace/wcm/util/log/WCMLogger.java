package com.ibm.workplace.wcm.util.log;

import java.util.logging.Logger;

/**
 * Hands the web content classes their java.util.logging logger, named after the class.
 */
public final class WCMLogger {

    private WCMLogger() {
    }

    public static Logger getLogger(Class clazz) {
        return Logger.getLogger(clazz.getName());
    }
}
