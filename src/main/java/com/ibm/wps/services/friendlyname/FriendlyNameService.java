/*
 * Combines the Service base type with the FriendlyName interface, so the instance that the service
 * manager returns for this class can be cast to FriendlyName.
 */
package com.ibm.wps.services.friendlyname;

import com.ibm.wps.services.Service;

/**
 * Service which provides the FriendlyName functionality.
 */
public abstract class FriendlyNameService extends Service implements FriendlyName {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
    		+ "Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
