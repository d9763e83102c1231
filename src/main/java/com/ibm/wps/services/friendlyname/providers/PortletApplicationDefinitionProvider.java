/*
 * Reads a portlet application's title and description for the requested locale through an
 * ApplicationDescriptorStub built from the id's ObjectKey. A new stub is created on every call,
 * and CommandException is wrapped in FriendlyNameProviderException.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;

import java.util.Locale;

public class PortletApplicationDefinitionProvider implements FriendlyNameProvider {

    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id
                .getResourceType();

        try {
            // ObjectKey.getObjectKey turns the ObjectID into the key the stub is built from.
            ApplicationDescriptorStub portletapp = new ApplicationDescriptorStub(
                    ObjectKey
                            .getObjectKey(id));

            return portletapp.determineTitle(locale);
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
        }
    }

    public String getDescription(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        id
                .getResourceType();

        try {
            ApplicationDescriptorStub portletapp = new ApplicationDescriptorStub(
                    ObjectKey
                            .getObjectKey(id));

            // If the description is null for a non-default locale, the service calls this method
            // again with the default locale.
            return portletapp.determineDescription(locale);
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
        }


    }

}
