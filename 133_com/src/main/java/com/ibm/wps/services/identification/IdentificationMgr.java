package com.ibm.wps.services.identification;

import com.ibm.wps.services.ServiceManager;

/**
 * Manager class which grants access to the currently configured object identification service.
 */

public class IdentificationMgr {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
                    + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the object identification service which is currently configured for the PortalServer.<br>
     * Use this method to access the service-object.
     * 
     * @return <code>Identification</code>
     */
    public static Identification getIdentification () {
        // Returns the same instance on every call. It is never re-read from ServiceManager.
        return cService;
    }

    /**
     * Looked up once, while the class is initialised, and kept in a final field. The service must
     * be registered before IdentificationMgr is first touched, since a later registration is never
     * seen.
     */
    private static final Identification cService = (Identification) ServiceManager.getService(Identification.class);

}
