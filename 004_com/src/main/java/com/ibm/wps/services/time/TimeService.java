package com.ibm.wps.services.time;

import com.ibm.wps.services.Service;

/**
 * Time service interface
 * 
 * 
 */
public abstract class TimeService extends Service {
    /**
     * Implementations fix the returned time once per request, so every call to getCurrentTime
     * during one request yields the same value.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$


    /**
     * Gets the time for this request.
     * 
     * @return The time
     */
    public abstract long getCurrentTime();

}
