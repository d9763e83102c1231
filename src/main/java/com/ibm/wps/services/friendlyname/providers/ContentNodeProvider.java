/*
 * Supplies a content node's title from CompositionUtil for the requested locale, wrapping
 * DataBackendException; no description is offered.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderNotFoundException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

public class ContentNodeProvider implements FriendlyNameProvider {
     
    public String getFriendlyName(Locale locale, ObjectID id)
      throws FriendlyNameProviderException 
    { 
        // The result is discarded, but the call dereferences id, so a null id fails with
        // NullPointerException before any lookup.
        id.getResourceType();
        try { 
            return CompositionUtil.getTitleForComposition(id, locale);
    
        } catch(DataBackendException e) {
            throw new FriendlyNameProviderException(e);
        }
    }

    public String getDescription(Locale locale, ObjectID id) throws FriendlyNameProviderNotFoundException {
        // Always null, so the service's default-locale retry also yields null.
        return null;
    }

}
