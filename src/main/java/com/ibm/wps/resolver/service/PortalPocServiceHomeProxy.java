package com.ibm.wps.resolver.service;

import org.eclipse.core.runtime.CoreException;

/*
 * Resolver service home implementation providing access to the provider of POC
 * services. The POC service reference is obtained using the service reference name
 * "portal:service/resolver/PocService".
 */
public class PortalPocServiceHomeProxy
extends AbstractPocServiceHomeProxy
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    @Override
    public Object create()
    throws CoreException
    {
        // create() takes no name, so it delegates to the inherited create(String) with the fixed
        // service reference name given in the class comment.
        return create("portal:service/resolver/PocService");
    }
}
