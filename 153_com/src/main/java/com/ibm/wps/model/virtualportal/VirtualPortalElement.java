/*
 * Adapts a virtual portal descriptor from the datastore to the VirtualPortal interface. Each
 * accessor forwards to the one descriptor passed at construction, and that same object is also
 * handed out both as the descriptor and as a Resource.
 */
package com.ibm.wps.model.virtualportal;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.model.admin.VirtualPortalDescriptorProvider;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Locale;

public class VirtualPortalElement implements VirtualPortal, VirtualPortalDescriptorProvider {
    /** Copyright Statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private final VirtualPortalDescriptor descriptor;

    /**
     * The descriptor is stored without a null check, so a null argument only fails later, when an
     * accessor dereferences it.
     */
    public VirtualPortalElement(VirtualPortalDescriptor vpDescriptor) {
        this.descriptor = vpDescriptor;
    }

    public String getRealm() {
        return descriptor.getRealm();
    }

    public ObjectID getObjectID() {
        return descriptor.getObjectID();
    }

    public String getDescription(Locale locale) {
        return descriptor.getDescription(locale);
    }

    public ListModel<Locale> getLocales() {
        // The descriptor's locales are wrapped into a ListModel through ListModelHelper so that
        // they match the interface's return type.
        return ListModelHelper.from(descriptor.getLocales());
    }

    public String getTitle(Locale locale) {
        return descriptor.getTitle(locale);
    }

    /**
     * This method is not part of the portal API.
     */
    public VirtualPortalDescriptor getVirtualPortalDescriptor() {
        return descriptor;
    }

    public Resource getResource() {
        // Returns the same instance as getVirtualPortalDescriptor, typed as Resource.
        return descriptor;
    }
}
