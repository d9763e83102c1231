/*
 * Presents virtual portals as a cluster-aware list model that also serves as its own locator and
 * runtime locator. Descriptors come from the virtual portal descriptor resource home, and the
 * shared node builder wraps each one in a VirtualPortalElement. The search methods query the
 * descriptor home directly, then pass the hits to VPListModel, which resolves each hit again by
 * object ID through this model. Backend failures become NlsDataException with RELOAD_2,
 * VIRTUAL_PORTAL and LIVE. Each RuntimeContext overload ignores its context and delegates to the
 * matching method that takes no context.
 */
package com.ibm.wps.model.virtualportal;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.admin.VirtualPortalLocator;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalList;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalLocator;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.internal.VirtualPortalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.impl.VirtualPortalElement;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * ListModel and locator to access virtualportal list.
 * 
 */
public class VirtualPortalListImpl extends ClusterAwareAbstractListModel<com.ibm.portal.admin.VirtualPortal, VirtualPortalDescriptor>
        implements VirtualPortalList<com.ibm.portal.admin.VirtualPortal>, VirtualPortalLocator<com.ibm.portal.admin.VirtualPortal>, RuntimeVirtualPortalList,
        RuntimeVirtualPortalLocator
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(VirtualPortalListImpl.class);

    // Reference to VirtualPortalDescriptor resource home
    private static VirtualPortalDescriptorInternalHome iVirtualPortalDescriptorHome = null;

    /**
     * Snapshot list built in full inside the constructor, so a search result does not change after
     * it is returned. Entries are the model's own VirtualPortal objects looked up by ID, not the
     * raw descriptors the home returned.
     */
    static class VPListModel extends ArrayList<com.ibm.portal.admin.VirtualPortal> implements ListModel<com.ibm.portal.admin.VirtualPortal>
    {
        public VPListModel(Collection vps, VirtualPortalListImpl vpList) throws DataException
        {
            // Initial capacity matches the result size; when the collection is null, capacity 1 is
            // used only as a placeholder and the list stays empty.
            super(vps != null ? vps.size() : 1);
            if (vps != null)
            {
                try
                {
                    for (Iterator iterator = vps.iterator(); iterator.hasNext();)
                    {
                        // Each hit must implement Identifiable; any other type raises
                        // ClassCastException, which the catch below turns into a data exception.
                        Identifiable element = (Identifiable) iterator.next();
                        // getVirtualPortal throws ObjectNotFoundException when findByID returns
                        // null for an ID the home reported, and that single miss aborts the whole
                        // list.
                        add(vpList.getVirtualPortal(element.getObjectID()));
                    }
                } catch (Exception ex)
                {
                    // Every exception from the loop is reported the same way, not-found cases
                    // included, with the original exception kept as the cause.
                    throw new com.ibm.wps.model.exceptions.NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL,
                            IsolationMode.LIVE }, ex);
                }
            }
        }
    }

    /**
     * Locates virtual portal descriptors through the virtual portal descriptor resource home.
     */
    public static class VirtualPortalDescriptorAdapter implements AbstractListModel.DescriptorLocator<VirtualPortalDescriptor>
    {
        /**
         * Cached home for the adapter, held apart from the outer class's
         * iVirtualPortalDescriptorHome although both come from the same ResourceHomeFactory
         * lookup.
         */
        private static VirtualPortalDescriptorInternalHome home = null;

        /**
         * Looks the home up on the first call and returns the cached reference on later calls.
         */
        static VirtualPortalDescriptorInternalHome getHome()
        {
            if (home == null)
            {
                home = (VirtualPortalDescriptorInternalHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class);
            }
            return home;
        }

        /**
         * The home's find result is cast to VirtualPortalDescriptor, so the home must return that
         * type for virtual portal IDs.
         */
        public VirtualPortalDescriptor find(ObjectID oid) throws DataBackendException
        {
            return (VirtualPortalDescriptor) getHome().find(oid);
        }

        public Collection<VirtualPortalDescriptor> findAll() throws DataBackendException
        {
            return getHome().findAll();
        }

    }

    /**
     * Turns each descriptor into a VirtualPortalElement; the convenience constructor passes this
     * builder to the superclass as the default.
     */
    public static ModelNodeBuilder<com.ibm.portal.admin.VirtualPortal, VirtualPortalDescriptor> VIRTUALPORTAL_NODE_BUILDER = new ModelNodeBuilder<com.ibm.portal.admin.VirtualPortal, VirtualPortalDescriptor>() {
        public com.ibm.portal.admin.VirtualPortal makeModelElement(VirtualPortalDescriptor vpd)
        {
            return new VirtualPortalElement(vpd);
        }
    };

    /**
     * Constructor with an owner and a realm.
     * 
     * @param cf the CacheFactory to use to create the model cache
     */
    public VirtualPortalListImpl(CacheFactory cf, Object owner, String realm, Identification user,
            AbstractListModel.DescriptorLocator<VirtualPortalDescriptor> descriptorLocator,
            ModelNodeBuilder<com.ibm.portal.admin.VirtualPortal, VirtualPortalDescriptor> nodeBuilder)
    {
        // Owner-and-realm variant; the superclass builds the model cache from cf and uses the
        // locator and builder to load and wrap descriptors.
        super(cf, owner, realm, user, descriptorLocator, nodeBuilder);
    }

    /**
     * Constructor for cluster aware listmodels.
     * 
     * @param cf the CacheFactory to use to create the model cache
     */
    public VirtualPortalListImpl(CacheFactory cf, AbstractListModel.DescriptorLocator<VirtualPortalDescriptor> descriptorLocator,
            ModelNodeBuilder<com.ibm.portal.admin.VirtualPortal, VirtualPortalDescriptor> nodeBuilder, String vrm, String extId, Identification user)
    {
        // Cluster-aware variant; note that the superclass takes vrm and extId before user, locator
        // and builder, an order that differs from this constructor's parameters.
        super(cf, vrm, extId, user, descriptorLocator, nodeBuilder);
    }
    
    public VirtualPortalListImpl(String vrm, String extId, Identification user)
    {
        // Default wiring: the cache factory from CacheManager, a new descriptor adapter and
        // VIRTUALPORTAL_NODE_BUILDER.
        this(CacheManager.getCacheFactory(), new VirtualPortalDescriptorAdapter(), VIRTUALPORTAL_NODE_BUILDER, vrm, extId, user);
    }

    

    /**
     * Lazily resolved home for the search methods, stored in a static field, so every instance
     * shares the first lookup.
     */
    protected VirtualPortalDescriptorInternalHome getVirtualPortalDescriptorHome()
    {
        if (iVirtualPortalDescriptorHome == null)
        {
            iVirtualPortalDescriptorHome = (VirtualPortalDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(VirtualPortalDescriptorHome.class);
        }
        return iVirtualPortalDescriptorHome;
    }

    /**
     * Get a virtualportal by id.
     * 
     * @throws ObjectNotFoundException if the id is null or no virtual portal is found for it
     */
    protected com.ibm.portal.admin.VirtualPortal getVirtualPortal(ObjectID id) throws DataException, ObjectNotFoundException
    {
        // A null id skips the lookup, so result stays null and ends in the same exception as an ID
        // that was not found.
        com.ibm.portal.admin.VirtualPortal result = null;
        if (id != null)
        {
            result = findByID(id);
        }
        if (result == null)
        {
            // Oid is null or couldn't be found
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));
        }
        return result;
    }

    /**
     * Maps a short integer virtual portal ID to an ObjectID through VirtualPortalMapping. An
     * unmapped number gives null rather than an exception, and any failure in the mapping or the
     * lookup is wrapped as a data exception.
     */
    protected com.ibm.portal.admin.VirtualPortal findByLPID(int lpid) throws DataException
    {
        try
        {
            ObjectID oid = VirtualPortalMapping.getVirtualPortalIDForShortVPID(lpid);
            // Unmapped short ID: the caller receives null, not ObjectNotFoundException.
            if (oid == null)
                return null;
            return findByID(oid);
        } catch (Exception ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }

    /**
     * Queries the descriptor home by realm ID and resolves the hits through VPListModel. Only
     * DataBackendException is converted here; the DataException that VPListModel throws passes
     * through unchanged.
     */
    public ListModel findAllByRealm(String vrmId) throws DataException
    {
        try
        {
            return new VPListModel(getVirtualPortalDescriptorHome().findAllByRealm(vrmId), this);
        } catch (DataBackendException ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }
    

    /**
     * Same flow as findAllByRealm: the home's localized, case rules included, title substring
     * match decides the hits, and the locale chooses which title is compared.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findByTitleContains(Locale locale, String str) throws DataException
    {
        try
        {
            return new VPListModel(getVirtualPortalDescriptorHome().findByTitleContains(locale, str), this);
        } catch (DataBackendException ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }

    /**
     * Title prefix search for the given locale, resolved through VPListModel like the other
     * searches.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findByTitleStartsWith(Locale locale, String str) throws DataException
    {
        try
        {
            return new VPListModel(getVirtualPortalDescriptorHome().findByTitleStartsWith(locale, str), this);
        } catch (DataBackendException ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }

    /**
     * Substring match on the localized description, with the same error conversion as the title
     * searches.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findByDescriptionContains(Locale locale, String str) throws DataException
    {
        try
        {
            return new VPListModel(getVirtualPortalDescriptorHome().findByDescriptionContains(locale, str), this);
        } catch (DataBackendException ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }

    /**
     * Prefix match on the localized description for the given locale.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findByDescriptionStartsWith(Locale locale, String str) throws DataException
    {
        try
        {
            return new VPListModel(getVirtualPortalDescriptorHome().findByDescriptionStartsWith(locale, str), this);
        } catch (DataBackendException ex)
        {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, ex);
        }
    }

    /**
     * The list acts as its own locator, so locator lookups use the same cache and descriptors as
     * iteration.
     */
    public Locator getLocator()
    {
        return this;
    }

    /**
     * The context is ignored; iteration is the same as the superclass iterator over the cached
     * model.
     */
    public Iterator iterator(RuntimeContext context) throws ModelException
    {
        return this.iterator();
    }

    /**
     * The same instance implements the runtime locator interface, so it returns itself.
     */
    public RuntimeLocator getRuntimeLocator()
    {
        return this;
    }
    
    /**
     * Runtime entry point: the context is not used and the lookup goes through the mapping-based
     * findByLPID above.
     */
    public com.ibm.portal.admin.VirtualPortal findByLPID(RuntimeContext context, int vrmid) throws DataException
    {
        return findByLPID(vrmid);
    }

    /**
     * Delegates to the realm search; the context is unused.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findAllByRealm(RuntimeContext context, String vrmId) throws DataException
    {
        return findAllByRealm(vrmId);
    }

    /**
     * The runtime title and description searches forward locale and text unchanged to the methods
     * that take no context.
     */
    public ListModel<com.ibm.portal.admin.VirtualPortal> findByTitleContains(RuntimeContext context, Locale locale, String locName) throws DataException
    {
        return findByTitleContains(locale, locName);
    }

    public ListModel<com.ibm.portal.admin.VirtualPortal> findByTitleStartsWith(RuntimeContext context, Locale locale, String locName) throws DataException
    {
        return findByTitleStartsWith(locale, locName);
    }

    public ListModel<com.ibm.portal.admin.VirtualPortal> findByDescriptionContains(RuntimeContext context, Locale locale, String locDescription)
            throws DataException
    {
        return findByDescriptionContains(locale, locDescription);
    }

    public ListModel<com.ibm.portal.admin.VirtualPortal> findByDescriptionStartsWith(RuntimeContext context, Locale locale, String locDescription)
            throws DataException
    {
        return findByDescriptionStartsWith(locale, locDescription);
    }
    
    /**
     * Runtime ID lookup delegates to the inherited findByID without the context; unlike
     * getVirtualPortal, it does not throw here when nothing is found.
     */
    public Object findByID(RuntimeContext context, ObjectID oid)
    {
        return findByID(oid);
    }
    
    /**
     * Unique-name lookup delegates to the inherited findByUniqueName; the context is unused.
     */
    public Object findByUniqueName(RuntimeContext context, String uniqueName)
    {
        return findByUniqueName(uniqueName);
    }



}
