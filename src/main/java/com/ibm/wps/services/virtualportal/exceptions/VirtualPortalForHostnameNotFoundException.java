/*
 * Signals that no virtual portal was found for a hostname, and puts that hostname into the
 * localized message built by the base class.
 */
package com.ibm.wps.services.virtualportal.exceptions;

import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class VirtualPortalForHostnameNotFoundException extends VirtualPortalConfigException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved.";

    /**
     * Every instance formats with this one code, filled with the array from getMessageParameters.
     */
    private static final MessageCode MSG_CODE = ServicesMessages.VIRTUAL_PORTAL_HOSTNAME_NOT_FOUND_1;
    
    private static final long serialVersionUID = 1L;
    
    private final String hostname;

    public VirtualPortalForHostnameNotFoundException(String hostname) {
        this.hostname = hostname;
    }
    
    public VirtualPortalForHostnameNotFoundException(String hostname, Throwable cause) {
        super(cause);
        this.hostname = hostname;
    }
    
    
    @Override
    protected MessageCode getMessageCode() {
        return MSG_CODE;
    }

    @Override
    protected Object[] getMessageParameters(Locale locale) {
        // The locale is ignored. The stored hostname is passed as the only parameter, unchanged
        // and null if the constructor got null.
        return new Object[] { this.hostname };
    }
}
