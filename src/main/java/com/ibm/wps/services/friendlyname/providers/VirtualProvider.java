/*
 * Names a virtual resource by the internal name that access control keeps for it. The locale is
 * ignored, AuthorizationDataException is wrapped, and descriptions are always null.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderNotFoundException;

import java.util.Locale;

public class VirtualProvider implements FriendlyNameProvider {



	/**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getFriendlyName(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id.getResourceType();

        try {
        	// The name does not depend on locale, so a default-locale retry by the service returns
        	// the same value.
        	return ACManager.getAccessControl().getVirtualResourceInternalName(id);
        } catch(AuthorizationDataException e) {
            throw new FriendlyNameProviderException(e);
        }
    }
    
    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getDescription(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getDescription(Locale locale, ObjectID contentItem)
            throws FriendlyNameProviderNotFoundException {
        return null;
    }

}
