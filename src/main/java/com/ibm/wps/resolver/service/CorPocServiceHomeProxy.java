package com.ibm.wps.resolver.service;

import org.eclipse.core.runtime.CoreException;

/**
 * Service proxy for
 * {@link com.ibm.portal.resolver.service.CorPocServiceHome}. The service
 * object is looked up from JNDI.
 */
public class CorPocServiceHomeProxy extends AbstractPocServiceHomeProxy {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /**
     * Each call does a fresh JNDI lookup of the resolver home under this portal name. If the name
     * is unbound, the call fails with CoreException.
     */
    @Override
    public Object create() throws CoreException {
        return create("portal:service/resolver/CorPocServiceHome");  //$NON-NLS-1$
    }

}
