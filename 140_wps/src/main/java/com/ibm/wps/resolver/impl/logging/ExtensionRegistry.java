/*
 * Takes a snapshot of the COR content location registry when it is constructed, so that the
 * snapshot can be dumped for debugging. The constructor reads the location type IDs, maps each ID
 * to its service handlers, and fetches the platform extensions contributed to the location type
 * contribution point. The three fields are final and are never reassigned after construction.
 * getDumpReader returns a reader whose dump writes these three fields, and toString hands off to
 * Helper.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.COR;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.wps.resolver.impl.Platform;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IExtension;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The {@link ExtensionRegistry} class describes the COR extension registry.
 */

public class ExtensionRegistry implements DebugParser
{
    /**
     * File version and copyright information
     */
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";
    
    /**
     * The location type IDs.
     */

    protected final Set locationTypeIds;

    /**
     * The location type IDs to service handlers mapping.
     */

    protected final Map<String, ServiceHandler[]> type2Services;

    /**
     * The COR extension registry location type contributions.
     */

    protected final IExtension[] extensions;

    /**
     * Creates a new {@link ExtensionRegistry} object.
     */

    public ExtensionRegistry()
    {
        final ContentLocationRegistry contentLocationRegistry;

        // The map must exist before the loop below fills it with one entry per location type ID.
        this.type2Services = Collections.newHashMap();

        contentLocationRegistry = COR.getContentLocationRegistry();
        // The returned set is kept as it is and iterated raw, so its elements are cast to String
        // below; a non-String element would throw ClassCastException.
        this.locationTypeIds = contentLocationRegistry.getContentLocationTypeIds();
        for (final Object obj : this.locationTypeIds)
        {
            final String locationTypeId;

            final ServiceHandler[] serviceHandlers;

            locationTypeId = (String) obj;
            // The handler array is stored as returned. Because the IDs come from a set, no key is
            // put twice.
            serviceHandlers = contentLocationRegistry.getLocationServices(locationTypeId);
            this.type2Services.put(locationTypeId, serviceHandlers);
        }

        // This is looked up after the handler map is built, and it reads the platform extension
        // registry rather than the COR registry.
        this.extensions = Platform.getExtensionRegistry()
            .getExtensions("com.ibm.content.operations.registry.locationTypeContribution");
    }

    public XMLReader getDumpReader(final Map options)
    {
        // The anonymous DebugParserBase subclass ignores the obj passed to dump and always writes
        // the outer instance's three fields, in the order IDs, handler map, extensions.
        return (new DebugParserBase(this, options)
        {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */

            public void dump(final Object obj) throws SAXException, IOException
            {
                this.dumpObject("locationTypeIds", ExtensionRegistry.this.locationTypeIds);
                this.dumpObject("type2Services", ExtensionRegistry.this.type2Services);
                this.dumpObject("extensions", ExtensionRegistry.this.extensions);
            }
        });
    }

    /**
     * @see java.lang.Object#toString()
     */

    @Override
    public String toString()
    {
        return (Helper.toString(this));
    }
}
