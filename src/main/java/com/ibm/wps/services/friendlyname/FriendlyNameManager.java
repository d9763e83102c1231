package com.ibm.wps.services.friendlyname;

import com.ibm.wps.services.ServiceManager;

/**
 * This class contains static convenience methods for getting the instance 
 * of the FriendlyNameService.
 * <br>
 */
 
public class FriendlyNameManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
    		+ "Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Instance of the service.
     */
    private static FriendlyName localizedInfo = null;
    
    /**
     * Looks the service up on the first call and keeps it in the static field. Later calls reuse
     * the stored instance once a non-null service has been cached.
     */
    public static FriendlyName getFriendlyName() {
        if (localizedInfo == null) {
            // The service is registered under FriendlyNameService but handed out as its
            // FriendlyName interface, which FriendlyNameService implements.
            localizedInfo = (FriendlyName) ServiceManager.getService(
                    FriendlyNameService.class, true);
        }
        return localizedInfo;
    }

}
