/*
 * Names a URL mapping context by its label, which is found through the URLMappingContextHome from
 * ResourceHomeFactory. The locale is not used, and no description is offered.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderNotFoundException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

public class URLMappingContextProvider implements FriendlyNameProvider {

    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getFriendlyName(Locale, com.ibm.portal.ObjectID)
     */
    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id.getResourceType();

        URLMappingContext context;

        try {
            URLMappingContextHome home = (URLMappingContextHome) ResourceHomeFactory
            .getResourceHome(
                    URLMappingContextHome.class, null);
            context = home.find(id);
        }
        catch (DataBackendException dbe) {
            // The data store failure is reported under AccessControlMessages.INTERNAL_ERROR_0 with
            // an empty argument array, and the original exception is kept as the cause.
            throw new FriendlyNameProviderException(
                    AccessControlMessages.INTERNAL_ERROR_0, new Object[]{}, dbe);
        }
        // An id with no stored context gives null. When the requested locale is not the default,
        // the service then retries and gets the same null, because the label does not depend on
        // locale.
        if (context != null) {
        	return context.getLabel();
        }
        else {
        	return null;
        }
    }

    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getDescription(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getDescription(Locale locale, ObjectID contentItem)
            throws FriendlyNameProviderNotFoundException {
        // Always null, whatever the id.
        return null;
    }
}
