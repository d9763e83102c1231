package com.ibm.wps.install;

import com.ibm.wps.config.logging.InstallAndConfigLogger;

/**
 * Gives the install actions the shared install and config logger.
 */
public class MsgLogAction {

    public static InstallAndConfigLogger getLogger() {
        return (InstallAndConfigLogger) InstallAndConfigLogger.getLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME);
    }
}
