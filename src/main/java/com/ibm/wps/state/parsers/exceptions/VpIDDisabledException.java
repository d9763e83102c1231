/*
 * Abstract VirtualPortalMappingException implementing Localized that carries a virtual portal ID
 * string, returned unchanged by getVirtualPortalID().
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.StateHandlingMessages;

public abstract class VpIDDisabledException extends VirtualPortalMappingException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    protected final String iVPID;

    public VpIDDisabledException(final String vpID) {
        // Every instance passes the same StateHandlingMessages constant up; only the stored ID
        // differs.
        super(StateHandlingMessages.FWST_STATE_0);
        iVPID = vpID;
    }

    public String getVirtualPortalID() {
        return iVPID;
    }
}
