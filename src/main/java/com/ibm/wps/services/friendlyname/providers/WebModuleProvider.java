/*
 * Names a web module by the file name of its web module descriptor, reached through an
 * ApplicationDescriptorStub built for the id. The locale is ignored, and descriptions are always
 * null.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderNotFoundException;

import java.util.Locale;

public class WebModuleProvider implements FriendlyNameProvider {


    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id
                .getResourceType();

        try {
            ApplicationDescriptorStub webModule = new ApplicationDescriptorStub(
                    ObjectKey
                            .getObjectKey(id));

            // A CommandException from building the stub or from reading its descriptor is wrapped,
            // and the file name is the same for every locale.
            return webModule.getWebModuleDescriptor().getFileName();
        } catch (CommandException e) {
            throw new FriendlyNameProviderException(e);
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
