/*
 * Provides the list of portal themes on top of ClusterAwareAbstractListModel. A descriptor locator
 * reads ThemeDescriptors from the data store, and THEME_NODE_BUILDER wraps each one in a
 * ThemeElement. The runtime-context variants ignore their context and delegate to the context-free
 * lookups, and getRuntimeLocator returns this object. getDefault scans the iteration for the first
 * theme flagged as default, while getTheme turns a missing ID into a not-found exception.
 */
package com.ibm.wps.model.admin.theme;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.model.theme.ThemeElement;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;
import java.util.Iterator;

public class ThemeListImpl extends ClusterAwareAbstractListModel<Theme, ThemeDescriptor> implements
        ThemeList<Theme>, RuntimeThemeList<Theme>, Locator<Theme>, RuntimeLocator<Theme> {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ThemeListImpl.class);

    /*
     * NodeBuilder for the collection
     */
    public static ModelNodeBuilder<Theme, ThemeDescriptor> THEME_NODE_BUILDER = new ModelNodeBuilder<Theme, ThemeDescriptor>() {
        // Called by the base model to turn each descriptor into a new ThemeElement.
        public Theme makeModelElement(ThemeDescriptor descriptor) {
            return new ThemeElement(descriptor);
        }
    };

    /**
     * Create a new <code>ThemeListImpl</code> for the given cache factory
     * and descriptor locator
     */
    public ThemeListImpl(CacheFactory cf, AbstractListModel.DescriptorLocator<ThemeDescriptor> dl,
            ModelNodeBuilder<Theme, ThemeDescriptor> nodeBuilder, Identification identification) {
        // Passes this class's name to the base class along with the cache factory, identification,
        // descriptor locator and node builder.
        super(cf, ThemeListImpl.class.getName(), identification, dl, nodeBuilder);
    }

    /**
     * The runtime context is unused; the lookup goes through the base class's locator.
     */
    public Theme findByID(RuntimeContext context, ObjectID oid) {
        return getLocator().findByID(oid);
    }

    public Theme findByUniqueName(RuntimeContext context, String name) {
        return getLocator().findByUniqueName(name);
    }

    public Iterator<Theme> iterator(RuntimeContext context) throws ModelException {
        return iterator();
    }

    public Theme getDefault() throws ModelException, DataException {
        boolean doLog = cLogger.isLogging(112);

        if (doLog)
            cLogger.entry(112, "getDefault");

        Theme theme = null;

        // Linear scan that stops at the first theme marked default. If none is marked, the result
        // is null, so callers must handle null.
        for (Iterator iter = iterator(); iter.hasNext();) {
            Theme candidate = (Theme) iter.next();
            if (candidate.isDefault()) {
                theme = candidate;
                break;
            }
        }

        if (doLog)
            cLogger.exit(112, "getDefault", theme);
        return theme;
    }

    /**
     * Returns the default theme.
     */
    public Theme getDefault(RuntimeContext context) throws ModelException, DataException {
        return getDefault();
    }

    /**
     * Returns the specified theme.
     * 
     * @param id theme Object ID.
     * 
     * @return Theme Theme's Object
     * 
     * @throws ModelException on model error.
     * @throws DataException on data error.
     * @throws ObjectNotFoundException on data object not found.
     */
    public Theme getTheme(RuntimeContext context, ObjectID id) throws ModelException, DataException,
            ObjectNotFoundException {
        return getTheme(id);
    }

    /**
     * @see com.ibm.portal.admin.ThemeList#getTheme(ObjectID)
     */
    public Theme getTheme(ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
        boolean doLog = cLogger.isLogging(112);

        if (doLog)
            cLogger.entry(112, "getTheme", ObjectIDUtils.dump(id));

        // This one-argument lookup is inherited. Its null result is converted below into
        // NlsObjectNotFoundException carrying the dumped ID, so getTheme never returns null.
        Theme theme = findByID(id);

        if (theme == null)
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));

        if (doLog)
            cLogger.exit(112, "getTheme", theme);
        return theme;
    }

    public RuntimeLocator<Theme> getRuntimeLocator() {
        return this;
    }

    /**
     * Default wiring: the cache manager's factory, a new descriptor adapter, the shared node
     * builder and the global identification.
     */
    public ThemeListImpl() {
        this(CacheManager.getCacheFactory(), new ThemeDescriptorAdapter(), THEME_NODE_BUILDER, IdentificationMgr
                .getIdentification());
    }

    static class ThemeDescriptorAdapter implements AbstractListModel.DescriptorLocator<ThemeDescriptor> {
        /**
         * Filled on the first getHome call and reused afterwards by every adapter instance, since
         * the field is static.
         */
        private static ThemeDescriptorInternalHome home = null;

        static ThemeDescriptorInternalHome getHome() {
            // The home is obtained through the public ThemeDescriptorHome type and cast to the
            // internal home, which supplies find and findAll.
            if (home == null)
                home = (ThemeDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class,
                        null);
            return home;
        }

        public ThemeDescriptor find(ObjectID oid) throws DataBackendException {
            // Plain delegation to the home; a data store failure surfaces as DataBackendException.
            return getHome().find(oid);
        }

        public Collection<ThemeDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }
    }
}
