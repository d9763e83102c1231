/*
 * Signals that no virtual portal was found for a URL context, and puts that context into the
 * localized message built by the base class.
 */
package com.ibm.wps.services.virtualportal.exceptions;

import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class VirtualPortalForContextNotFoundException extends VirtualPortalConfigException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " + "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved.";

    /**
     * Every instance formats with this one code, filled with the array from getMessageParameters.
     */
    private static final MessageCode MSG_CODE = ServicesMessages.VIRTUAL_PORTAL_CONTEXT_NOT_FOUND_1;
    
    private static final long serialVersionUID = 1L;
    
    private final String urlContext;

    public VirtualPortalForContextNotFoundException(String urlContext) {
        this.urlContext = urlContext;
    }
    
    public VirtualPortalForContextNotFoundException(String urlContext, Throwable cause) {
        super(cause);
        this.urlContext =  urlContext;
    }
    
    
    @Override
    protected MessageCode getMessageCode() {
        return MSG_CODE;
    }

    @Override
    protected Object[] getMessageParameters(Locale locale) {
        // The locale is ignored. The stored context is passed as the only parameter, unchanged and
        // null if the constructor got null.
        return new Object[]{urlContext};
    }
}
