/*
 * Answers web module registry calls by forwarding them to an ObjectModelRegistry given at
 * construction. Definition lookups, invalidation of one or all entries, and registration of WAS
 * portlet applications by JMX ObjectName all pass straight through to it. Descriptor lookup is not
 * supported and throws.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

import java.util.Iterator;

import javax.management.ObjectName;

public class WebModuleRegistryImpl2 extends WebModuleRegistry {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger log = LogManager.getLogManager().getLogger(WebModuleRegistryImpl2.class);

    /**
     * Backing registry shared by every method except getWebModuleDescriptor; this class keeps no
     * state of its own.
     */
    private final ObjectModelRegistry registry;

    public WebModuleRegistryImpl2(ObjectModelRegistry objectModelRegistry) {
        this.registry = objectModelRegistry;
    }

    public WebApplicationDefinition getWebApplicationDefinition(ObjectID oid) {
        return registry.getWebApplicationDefinition(oid);
    }

    public Iterator<WebApplicationDefinition> getWebApplicationDefinitions() {
        return registry.getWebApplicationDefinitions().iterator();
    }

    public WebModuleDescriptor getWebModuleDescriptor(ObjectID oid) {
        // Any call fails with UnsupportedOperationException, so callers must not rely on
        // descriptors from this registry.
        throw new UnsupportedOperationException(
                "getWebModuleDescriptor not implemented for type WebModuleRegistryImpl2");
    }

    public void refreshWebModules() {
        // Invalidates every entry at once; refreshWebModule is the per-ID form.
        this.registry.invalidateAll();
    }

    public void refreshWebModule(ObjectID oid) {
        // Invalidates only the entry for this object ID and leaves the others in place.
        this.registry.invalidate(oid);
    }

    public WebApplicationDefinition registerWASPortletApplication(ObjectName name) {
        return this.registry.registerWASPortletApplication(name);
    }
    
}
