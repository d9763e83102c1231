/*
 * Hides inactive markup descriptors from a markup list. The constructor passes a
 * LiveMarkupDescriptorAdapter to the superclass, along with the cache factory, MARKUP_NODE_BUILDER
 * and the identification service. Both lookups through that adapter, by ID and in bulk, drop any
 * descriptor whose isActive() returns false.
 */
package com.ibm.wps.model.admin.markup;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Markup list that only exposes active markup descriptors.
 */
public class LiveMarkupListImpl extends MarkupListImpl {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public LiveMarkupListImpl(String name, String description) {
        // The adapter is the only argument that sets the filtering; the cache, builder and
        // identification come from static services, not from the caller.
        super(CacheManager.getCacheFactory(), new LiveMarkupDescriptorAdapter(), MARKUP_NODE_BUILDER, name, description, IdentificationMgr.getIdentification());
    }

    static class LiveMarkupDescriptorAdapter extends MarkupDescriptorAdapter {
        /**
         * @see com.ibm.wps.model.listmodel.AbstractListModel.DescriptorLocator#find(com.ibm.portal.ObjectID)
         */
        public MarkupDescriptor find(ObjectID id) throws DataBackendException {
            MarkupDescriptor md = super.find(id);
            // A descriptor that exists but is inactive comes back as null, exactly like a missing
            // one, so callers cannot tell the two apart.
            if (md != null && !md.isActive()) {
                md = null;
            }
            return md;
        }

        public Collection<MarkupDescriptor> findAll() throws DataBackendException {
            Collection<MarkupDescriptor> orig = super.findAll();
            Collection<MarkupDescriptor> ret = null;
            // A null result from super.findAll() stays null instead of becoming an empty
            // collection.
            if (orig != null) {
                // The list is sized to the unfiltered count as an upper bound; for example, 5
                // descriptors with 2 inactive give a 3-element list.
                ret = com.ibm.utilities.collections.Collections.<MarkupDescriptor>newList(orig.size());
                for (MarkupDescriptor md: orig) {
                    if (md.isActive()) {
                        ret.add(md);
                    }
                }
            }
            return ret;
        }
    }
}
