/*
 * Defines a checked portlet exception for load monitoring failures; each of its three constructors
 * hands its arguments unchanged to PortletException.
 */
package com.ibm.wps.pe.pc.waspc.plm;

import javax.portlet.PortletException;

/**
 * Exception that occurs during portlet load monitoring.
 * 
 */
public class PortletLoadMonitoringException extends PortletException {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    /**
     * A fixed serial version keeps serialized instances readable as long as the serialized form
     * stays the same.
     */
    private static final long serialVersionUID = 1L;

    public PortletLoadMonitoringException(String message) {
        super(message);
    }

    public PortletLoadMonitoringException() {
        super();
    }

    /**
     * Keeps the underlying failure as the cause so callers can inspect it.
     */
    public PortletLoadMonitoringException(String message, Throwable cause) {
        super(message, cause);
    }
}
