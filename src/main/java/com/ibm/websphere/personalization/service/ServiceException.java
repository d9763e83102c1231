/*
 * Base checked exception for service lookup failures; each constructor forwards to
 * PersonalizationException, and two subclasses narrow it to missing or unusable services.
 */
package com.ibm.websphere.personalization.service;

import com.ibm.websphere.personalization.PersonalizationException;

public class ServiceException extends PersonalizationException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    public ServiceException() {
        // The cast selects the String constructor, giving a null message rather than an ambiguous
        // call.
        super((String)null);
    }
    
    public ServiceException(Throwable e) {
        super(e);
    }
    
    public ServiceException(String s) {
        super(s);
    }
    
    public ServiceException(String s, Throwable e) {
        super(s, e);
    }
}
