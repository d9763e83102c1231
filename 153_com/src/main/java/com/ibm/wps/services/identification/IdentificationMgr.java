/*
 * Gives static access to the Identification service. The service is looked up from ServiceManager
 * once, when this class is initialized, and the same reference is returned on every call.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.services.ServiceManager;

public class IdentificationMgr {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Get the Identification service.
     * @return the service.
     */
    public static Identification getIdentification() {
        return cService;
    }

    /**
     * the service, initialized at class loading time. 
     */
    private final static Identification cService;
    
    static {
        // The cast runs during class initialization, so a registered object of another type makes
        // that initialization fail rather than a later call.
        cService = (com.ibm.wps.services.identification.Identification)ServiceManager.getService(com.ibm.wps.services.identification.Identification.class); 
    }

}
