/*
 * Groups the property keys, cache name and one boolean default for portlet load monitoring; the
 * class holds only static final values and has no behavior.
 */
package com.ibm.wps.pe.pc.waspc.plm;

public class Constants {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    /**
     * These request keys use the com.ibm.wps.pe.plm prefix, while the enable, blocked and log keys
     * below use com.ibm.wps.plm.
     */
    public static final String MAX_REQUEST_KEY = "com.ibm.wps.pe.plm.maxrequest";

    public static final String MIN_REQUEST_KEY = "com.ibm.wps.pe.plm.minrequest";

    public static final String TIMEOUT_VALUE = "com.ibm.wps.pe.plm.average.time.processing";

    public static final String CACHE_NAME_ADMISSION_CONTROL = "com.ibm.wps.pe.portletloadmonitoring";

    public static final String PLM_ENABLED = "com.ibm.wps.plm.enabled";
    
    /**
     * As a compile-time constant this value is inlined into classes that read it, so changing it
     * means recompiling them.
     */
    public static final boolean PLM_DEFAULT = false;
    
    public static final String PLM_EXCEPTION = "com.ibm.wps.plm.portlet.blocked";

    public static final String PLM_LOG_EVENTS = "com.ibm.wps.plm.log.events";
}
