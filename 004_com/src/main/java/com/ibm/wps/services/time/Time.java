package com.ibm.wps.services.time;

/**
 * Class Time
 * 
 *
 */
public class Time {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Starts at class-load time, so callers before the first request see that moment. Each
     * TimeServiceImpl.beginRequest overwrites this one shared value.
     */
    static long currentTime = System.currentTimeMillis();

    /**
     * Gets the original time value at the start of a request.
     * 
     * @return The time
     */
    public static long getCurrentTime() {
        return currentTime;
    }

    /**
     * Sets the current time
     * 
     * @param time
     */
    static void setCurrentTime(long time) {
        // Package-private, so only classes in this package, such as TimeServiceImpl, can move this
        // value.
        currentTime = time;
    }
}
