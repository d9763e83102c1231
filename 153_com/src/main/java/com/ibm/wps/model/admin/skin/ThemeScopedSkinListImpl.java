package com.ibm.wps.model.admin.skin;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.ScopedSkinList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;
import com.ibm.wps.model.exceptions.SerializationModelException;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.skin.SkinElement;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * This class provides access to a list of theme skins of a given Theme.  No caching is done by the list
 * itself, rather it uses the caching provided by its parent class to load the data, with a key specific
 * to this list
 */
public class ThemeScopedSkinListImpl extends AbstractSkinList implements ScopedSkinList<Skin> {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String THEME_SCOPED_SKIN_LIST_CACHE_NAME = "com.ibm.wps.model.admin.skin.ThemeScopedSkinListCache";

    /**
     * This MNB creates a SkinElement from a SkinDescriptor
     */
    public static ModelNodeBuilder<Skin, SkinDescriptor> SKIN_NODE_BUILDER = new ModelNodeBuilder<Skin, SkinDescriptor> (){
        // Called once per loaded descriptor, so every Skin in this list is a SkinElement wrapping
        // exactly one SkinDescriptor.
        public Skin makeModelElement(SkinDescriptor desc) {
            return new SkinElement(desc);
        }
    };

    /**
     * This class handles fetching all SkinDescriptors, via the SkinDescriptorHome, scoped by the theme id
     * given.  If the theme id is null, then an empty list is returned.
     */
    static class ThemeScopedSkinDescriptorAdapter implements AbstractListModel.DescriptorLocator<SkinDescriptor> {
        private final ObjectID themeScopeID;
        /**
         * Shared by all adapter instances and filled lazily by getHome(), so later calls reuse the
         * home found by the first lookup.
         */
        private static SkinDescriptorInternalHome home = null;


        /**
         * Creates a ThemeScopedSkinDescriptorAdapter using the Theme ObjectID that the skins are to
         * be scoped to
         * @param themeScopeID The descriptor object id of the theme to scope the skins by
         */
        public ThemeScopedSkinDescriptorAdapter(ObjectID themeScopeID) {
            this.themeScopeID = themeScopeID;
        }

        /**
         * Creates a ThemeScopedSkinDescriptorAdapter using the Theme that the skins are to
         * be scoped to
         * @param theme The theme to scope the skins by
         */
        public ThemeScopedSkinDescriptorAdapter(Theme theme) {
            // A null theme leaves the scope ID null, which makes find return null and findAll
            // return an empty list without querying the home.
            themeScopeID = theme != null ? theme.getObjectID() : null;
        }


        /**
         * Provides access to the SkinDescriptorInternalHome object for all the static methods in this inner
         * class.
         * @return The SkinDescriptorInternalHome object
         */
        static SkinDescriptorInternalHome getHome() {
            if (home==null) {
                // The cast requires the home registered for SkinDescriptorHome to be a
                // SkinDescriptorInternalHome, because findByThemeScope is only reachable through
                // that type; any other registration fails here with a ClassCastException.
                home = (SkinDescriptorInternalHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class);
            }
            return home;
        }

        /**
         * Finds a specific SkinDescriptor.  No caching is done by this class
         * so this just uses the home to fetch the data.
         * @param cid The entry identifier
         * @return The SkinDescriptor that has the given ObjectID
         */
        public SkinDescriptor find(ObjectID cid) throws com.ibm.wps.util.DataBackendException {
            if (themeScopeID != null) {
                // Every lookup loads the theme's whole skin list and scans it in order; a skin
                // outside this theme's scope, or a null cid, yields null.
                List<SkinDescriptor> skns = getHome().findByThemeScope(themeScopeID);
                for (SkinDescriptor thisdesc : skns) {
                    if (thisdesc.getObjectID().equals(cid)) {
                        return thisdesc;
                    }
                }
            }
            return null;
        }

        /**
         * Returns a collection of SkinDescriptors that this list contains.
         * @return Returns a collection of SkinDescriptors that this list contains.
         */
        public Collection<SkinDescriptor> findAll() throws DataBackendException {
            if (themeScopeID != null) {

                List<SkinDescriptor> skns = getHome().findByThemeScope(themeScopeID);
                return skns;
            }
            
            // Without a theme scope the list is empty; it does not fall back to all skins.
            return Collections.getEmptyList();

        }
    }


    /**
     * Constructs a list of theme skins inside a ThemeScopedSkinListImpl which are associated / scoped to a
     * specific Theme object
     * @param factory The cache factory used by this list
     * @param theme The theme object to scope the skin list by
     * @param modelnodeBuilder The ModelNodeBuilder used to create the skin elements of this list
     * @param factoryScope The scope of this list (user, global etc)
     * @param identification The instance of identification being used
     * @throws ModelException
     */
    public ThemeScopedSkinListImpl(CacheFactory factory, Theme theme, ModelNodeBuilder<Skin, SkinDescriptor> modelnodeBuilder, String factoryScope, Identification identification)
    throws ModelException {

        // The cache key is computed statically before super runs, so a theme whose ID cannot be
        // serialized makes construction fail with a SerializationModelException.
        super(factory, new ThemeScopedSkinDescriptorAdapter(theme), modelnodeBuilder, getCacheKey(identification, theme), factoryScope, identification);

    }

    /**
     * Get the cache key to use to store the skin list of the given theme (this may be null)
     * @param identification The instance of identification being used
     * @param theme The theme the skins are scoped to
     * @return The cache key to use to store the skin list
     */
    private static String getCacheKey(Identification identification, Theme theme) throws ModelException{
        if (theme != null) {
            try {
                // prefix the cache key with the cache name
                String tstr = identification.serialize(theme.getObjectID());
                // Example: a theme whose ID serializes to "abc" gets the key
                // "com.ibm.wps.model.admin.skin.ThemeScopedSkinListCache.abc", so each theme keeps
                // its own skin list in the parent's cache.
                return THEME_SCOPED_SKIN_LIST_CACHE_NAME+'.'+tstr;
            }
            catch (SerializationException e) {
                throw new SerializationModelException(e);
            }
        }
        else {
            // All lists built without a theme share this bare key, and all of them load the same
            // empty list from the adapter.
            return THEME_SCOPED_SKIN_LIST_CACHE_NAME;
        }
    }

}
