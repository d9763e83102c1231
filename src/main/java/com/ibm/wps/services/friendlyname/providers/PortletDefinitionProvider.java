/*
 * Reads a portlet definition's title and description for the requested locale through a
 * PortletStub built from the id's ObjectKey. A new stub is created on every call, and
 * CommandException is wrapped in FriendlyNameProviderException.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;

import java.util.Locale;

public class PortletDefinitionProvider implements FriendlyNameProvider {

    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getFriendlyName(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id
                .getResourceType();

        try {
            PortletStub pstub = new PortletStub(ObjectKey.getObjectKey(id));

            // A null title lets the service retry with the default locale.
            return pstub.determineTitle(locale);
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
        }
    }

    public String getDescription(Locale locale, ObjectID id)
        throws FriendlyNameProviderException {
       id
             .getResourceType();

       try {
           // The stub is built anew, as in getFriendlyName, rather than shared between the two
           // methods.
           PortletStub pstub = new PortletStub(ObjectKey.getObjectKey(id));

           return pstub.determineDescription(locale);
       } catch (CommandException e) {
           throw new FriendlyNameProviderException(e);
       }


   }
}
