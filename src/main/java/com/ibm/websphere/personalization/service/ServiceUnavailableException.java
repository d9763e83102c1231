/*
 * Signals that a service mapping exists but its implementation could not be created.
 * ServiceManager throws it, wrapping the cause, when newInstance fails with an instantiation or
 * access error.
 */
package com.ibm.websphere.personalization.service;

public class ServiceUnavailableException extends ServiceException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    public ServiceUnavailableException() {
        super((String)null);
    }
    
    /**
     * Takes Exception rather than Throwable, so a java.lang.Error cannot be wrapped through these
     * constructors.
     */
    public ServiceUnavailableException(Exception e) {
        super(e);
    }
    
    public ServiceUnavailableException(String s) {
        super(s, null);
    }
    
    public ServiceUnavailableException(String s, Exception e) {
        super(s, e);
    }
    
    public ServiceUnavailableException(Class service) {
        super ( (service!=null)? service.getName() : null );
    }
}
