/*
 * Signals that ServiceManager has no implementation class mapped for a requested service type.
 */
package com.ibm.websphere.personalization.service;

public class ServiceNotFoundException extends ServiceException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    public ServiceNotFoundException() {
        super((String)null);
    }
    
    public ServiceNotFoundException(Throwable e) {
        super(e);
    }
    
    public ServiceNotFoundException(String s) {
        super(s, null);
    }
    
    public ServiceNotFoundException(String s, Throwable e) {
        super(s, e);
    }
    
    public ServiceNotFoundException(Class service) {
        // The message is the class's fully qualified name, such as that of IRepositoryService. A
        // null class gives a null message instead of throwing.
        super ( (service!=null)? service.getName() : null );
    }
}
