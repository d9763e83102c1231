package com.ibm.wps.command.webservices;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A UDDI registry as the web services commands hand it out: its name (its title), inquiry and
 * publish URLs, tModel key and credential slot.
 */
public class UDDIRegistryDescriptorStub implements Serializable {

    private final transient UDDIRegistryDescriptor descriptor;

    public UDDIRegistryDescriptorStub(UDDIRegistryDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    UDDIRegistryDescriptor getUDDIRegistryDescriptor() {
        return descriptor;
    }

    public ObjectID getObjectID() {
        return descriptor.getObjectID();
    }

    /** The title the registry was named with. */
    public String getName() {
        Iterator locales = descriptor.getLocales().iterator();
        return locales.hasNext() ? descriptor.getTitle((java.util.Locale) locales.next()) : null;
    }

    public String getInquiryURL() {
        return descriptor.getInquiryURL();
    }

    public String getPublishURL() {
        return descriptor.getPublishURL();
    }

    public String getTModelKey() {
        return descriptor.getTModelKey(AbstractUDDIRegistryCommand.TMODEL);
    }

    public String getCredentialSlotID() {
        return descriptor.getCredentialSlotID();
    }
}
