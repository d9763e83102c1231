package com.ibm.wps.model.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPool;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.pe.om.InternalPortletModel;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Portlet pool implementation.
 */
public class PortletPoolImpl extends ClusterAwareAbstractListModel<PortletEntity, PortletInstance> implements
        PortletPool<PortletEntity> {

    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, " //$NON-NLS-1$
            + "5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 " //$NON-NLS-1$
            + "- All Rights reserved. US Government Users Restricted Rights " //$NON-NLS-1$
            + "- Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Used as the source class in every entering/exiting call, including those in the nested
     * locator and builder, so all trace records of this pool appear under the outer class name.
     */
    private static final String LOG_CLASS = PortletPoolImpl.class.getCanonicalName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Tracing happens only when FINER is loggable. Each method reads this once into a local flag
     * so its entering and exiting records are both written or both skipped.
     */
    private static final Level DEFAULT_LEVEL = Level.FINER;

    /** Cache for portlet pool. */
    public static final String PORTLET_POOL_CACHE = "com.ibm.wps.model.portlet.PortletPoolCache"; //$NON-NLS-1$

    /**
     * Encapsulates the configuration dependencies needed by the list model
     * in a single interface.
     */
    public interface Dependencies {

        /**
         * Supplies the identification passed up to the list model.
         */
        public Identification getIdentification();

        /**
         * Home the descriptor locator reads portlet instances from.
         */
        public PortletInstanceHome getPortletInstanceHome();

        /**
         * Factory the list model uses to obtain the pool cache.
         */
        public CacheFactory getCacheFactory();

    }

    /**
     * Instance-level const.
     * 
     * @param aModel
     *            Back link to the {@link InternalPortletModel}
     */
    public PortletPoolImpl(Dependencies dependencies, InternalPortletModel aModel) {
        // The class name serves as the cache instance name and PORTLET_POOL_CACHE as the cache
        // name. The locator reads instances through the home, and the builder turns them into
        // entities through the back-linked model.
        this(dependencies.getCacheFactory(), PortletPoolImpl.class.getName(), PORTLET_POOL_CACHE, dependencies
                .getIdentification(), new PortletDescriptorLocator(dependencies.getPortletInstanceHome()),
                new PortletEntityBuilder(aModel));
    }

    /** 
     * Constructor with explicit dependencies.
     *
     * @param cacheFactory Factory for cache to use.
     * @param cacheInstance Cache instance to use.
     * @param cacheName Cache name to use.
     * @param identification Identification of parent context.
     * @param descriptorLocator Locator for dependency 
     * @param entityBuilder Builder for new {@link PortletEntity} instances
     */
    public PortletPoolImpl(CacheFactory cacheFactory, String cacheInstance, String cacheName,
            Identification identification, AbstractListModel.DescriptorLocator<PortletInstance> descriptorLocator,
            ModelNodeBuilder<PortletEntity, PortletInstance> entityBuilder) {
        // All caching, lookup and entity building are delegated to the cluster-aware list model
        // through the given locator and builder. The list model keeps the valid state of all its
        // instances in one cache of its own, so the cache name is not handed on.
        super(cacheFactory, cacheInstance, identification, descriptorLocator, entityBuilder);
    }
    
    // --------------------------------------------------------------------------------------
    // factory for portlet instances
    // --------------------------------------------------------------------------------------

    private static class PortletDescriptorLocator implements AbstractListModel.DescriptorLocator<PortletInstance> {

        /**
         * Source of all instances this locator returns.
         */
        private final PortletInstanceHome instanceHome;

        /**
         * Instance-level const.
         * 
         * @param instanceHome Factory home for {@link PortletInstance}.
         */
        public PortletDescriptorLocator(final PortletInstanceHome instanceHome) {
            this.instanceHome = instanceHome;
        }

        @Override
        @SuppressWarnings("unchecked")
        public PortletInstance find(final ObjectID objectID) throws DataBackendException {
            // Checked once so the paired trace calls below stay consistent.
            final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (trace) {
                LOGGER.entering(LOG_CLASS, "find(objectID)", new Object[] { objectID }); //$NON-NLS-1$
            }

            final PortletInstance portletInstance;

            final PortletInstance aPI = (PortletInstance) this.instanceHome.find(objectID);

            // Only pool instances belong to this model. Any other instance found under the ID is
            // reported as null, the same as not being in the pool.
            if (aPI.isPoolInstance()) {
                portletInstance = aPI;
            } else {
                portletInstance = null;
            }

            if (trace) {
                LOGGER.exiting(LOG_CLASS, "find(objectID)", portletInstance); //$NON-NLS-1$
            }
            return portletInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Collection<PortletInstance> findAll() throws DataBackendException {
            final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (trace) {
                LOGGER.entering(LOG_CLASS, "findAll()", new Object[0]); //$NON-NLS-1$
            }

            // The list from the home is returned as it is, without further filtering here.
            final List<PortletInstance> resourceList = this.instanceHome.findPoolInstances(true);

            if (trace) {
                LOGGER.exiting(LOG_CLASS, "findAll()", resourceList); //$NON-NLS-1$
            }
            return resourceList;
        }
    }
    
    // --------------------------------------------------------------------------------------
    // creates fully specified Portlet entities
    // --------------------------------------------------------------------------------------

    /**
     * Create a Portlet entity from resource objects.
     */
    private static class PortletEntityBuilder implements ModelNodeBuilder<PortletEntity, PortletInstance> {

        /**
         * Model whose entity locator resolves pool entities.
         */
        private final InternalPortletModel portletModel;

        /**
         * Instance-level const.
         * 
         * @param portletModel dependency to {@link InternalPortletModel}
         */
        public PortletEntityBuilder(InternalPortletModel portletModel) {
            this.portletModel = portletModel;
        }

        /**
         * No entity is constructed here. The entity is looked up by the instance's object ID, and
         * whatever the locator returns, including null, is passed back.
         */
        @Override
        public PortletEntity makeModelElement(PortletInstance resource) {
            final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
            if (trace) {
                LOGGER.entering(LOG_CLASS, "makeModelElement(resource)", new Object[] { resource }); //$NON-NLS-1$
            }

            // locate a pool entity based on the portletInstance ID, as
            // portlet pool entities are assumed to have the same ID as their
            // parent portlet instance.
            PortletEntity portletEntity = (PortletEntity) this.portletModel.getPortletEntityLocator().findByID(resource.getObjectID());

            if (trace) {
                LOGGER.exiting(LOG_CLASS, "makeModelElement(resource)", portletEntity); //$NON-NLS-1$
            }
            return portletEntity;
        }
    }
}
