/*
 * Serializable abstract base with no state of its own. Its only member gives callers a static way
 * to look up the PUMA service through the service manager.
 */
package com.ibm.wps.puma;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.io.Serializable;

abstract class PrincipalManager implements Serializable
{
    private static final String COPYRIGHT       = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public PrincipalManager()
    {      
    }
    
    /**
     *  Convenience method to return the PUMA service.
     *
     *  @return                 The Puma service object we intend to use.
     */
    public static PumaService getPumaService()
    {
        // The looked-up object is cast to PumaService, so any other type coming back would raise a
        // ClassCastException here.
        return (PumaService) ServiceManager.getService( PumaService.class, true );
    }    
}
