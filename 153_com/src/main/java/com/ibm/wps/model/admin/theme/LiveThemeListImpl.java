package com.ibm.wps.model.admin.theme;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;

public class LiveThemeListImpl extends ThemeListImpl {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a new LiveThemeListImpl.
     * 
     * @param factoryScope The scope of the factory (user, global etc) 
     * @param serPrincipal Serialized form of the <code>Principal</code> identifying the user for this list. 
     */
    public LiveThemeListImpl(final String factoryScope, final String serPrincipal) {
        // Uses the global cache factory and identification service, so callers supply only the
        // scope and the principal.
        super(CacheManager.getCacheFactory(),
                new LiveThemeDescriptorAdapter(),
                THEME_NODE_BUILDER,
                factoryScope,
                serPrincipal ,
                IdentificationMgr.getIdentification());
    }

    /**
     * Descriptor adapter that only finds active theme descriptors.
     */
    static class LiveThemeDescriptorAdapter extends ThemeDescriptorAdapter {
        /**
         * Finds a theme descriptor and returns it only if it is active.
         * @param cid The entry identifier
         * @return The ThemeDescriptor, or null if it is not active
         */
        public ThemeDescriptor find(ObjectID cid) throws DataBackendException {
            ThemeDescriptor requested = super.find(cid);
            // Inactive themes are hidden as if they did not exist, so callers cannot tell an
            // inactive theme from an unknown ID.
            if(requested != null && !requested.isActive()) {
                return null;
            }
            return requested;
        }

        /**
         * @see com.ibm.wps.model.listmodel.AbstractListModel.DescriptorLocator#findAll()
         */
        @Override
        public Collection<ThemeDescriptor> findAll() throws DataBackendException {
            Collection<ThemeDescriptor> all = super.findAll ();
            // Stays null when the parent returns null, so a null result passes through unchanged
            // instead of becoming an empty collection.
            Collection<ThemeDescriptor> toReturn = null;
            if(all != null) {
               // Sized for the case where every theme is active. The parent's iteration order is
               // kept in the result.
               toReturn = Collections.newList(all.size());
               Iterator<ThemeDescriptor> i = all.iterator ();
               while(i.hasNext ()) {
                   ThemeDescriptor td = i.next ();
                   if(td.isActive ()) {
                       toReturn.add(td);
                   }
               }
            }
            return toReturn;
        }
    }
}
