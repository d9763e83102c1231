package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletDefinitionImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** 
 * Portlet Registry providing access to portlet models
 * based on portlet descriptors carrying the persisted data.
 */
public class PortletRegistryImpl2 extends PortletRegistry
{
    // Constants 
    // /////////////////////////////////////////////////////////////////////////

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletRegistryImpl2.class);

    /**
     * Both cache IDs are built once, when the class loads, and the constructor looks up its two
     * caches by them.
     */
    private static final ObjectID MODEL_DEFINITION_CACHE_ID;

    private static final ObjectID PORTLET_REGISTRY_CACHE_ID;

    // Initialization (static)
    // /////////////////////////////////////////////////////////////////////////

    static
    {
        final Identification identification;

        identification = IdentificationMgr.getIdentification();

        // Both IDs use the cache object type in the release domain and differ only in their name
        // string.
        MODEL_DEFINITION_CACHE_ID = identification.createObjectID( ObjectTypeConstants.CACHE.getType(),
                                                                   DatabaseDomain.DOMAIN_RELEASE,
                                                                   "com.ibm.wps.pe.portletmodel.portletdefinition" );

        PORTLET_REGISTRY_CACHE_ID = identification.createObjectID( ObjectTypeConstants.CACHE.getType(),
                                                                   DatabaseDomain.DOMAIN_RELEASE,
                                                                   "com.ibm.wps.pe.portletregistry" );
    }

    // instance members
    // /////////////////////////////////////////////////////////////////////////

    /**
     * This cache holds the PortletDefinition
     * instances built up from portlet descriptors retrieved from the
     * persistence backend.
     */
    private final Cache<ObjectID, PortletDefinition> modelCache;
    /**
     * Second cache, keyed by portlet definition IDs. It is never filled here, only invalidated and
     * cleared together with modelCache, so both drop an entry at the same time.
     */
    private final Cache<ObjectID, com.ibm.portal.portletmodel.PortletDefinition> pmModelCache;

    /**
     * Abstraction for access to {@link PortletDescriptor}
     */
    private final PortletDescriptorInternalHome portHome;

    /**
     * Abstraction for access to {@link ServletDescriptor}
     */
    private final ServletDescriptorHome servHome;

    /**
     * Event listener
     */
    private final PortletAdministrationEventListener definitionChangeListener = new PortletAdministrationEventListener()
    {

        // Only completed deletions and modifications evict a definition, and the next lookup
        // rebuilds it from the backend.
        public void deleted( final User user, final ObjectID entityId )
        {
            refreshPortlet( entityId );
        }

        // Failures, creations and in-progress notifications leave the caches untouched. A newly
        // created definition is loaded on its first lookup because nothing is cached for its ID
        // yet.
        public void administrationFailed( final User user, final ObjectID entityId, final WpsException exception )
        {
            // ignored
        }

        public void created( final User user, final ObjectID entityId )
        {
            // ignored
        }

        public void deleting( final User user, final ObjectID entityId )
        {
            // ignored
        }

        public void modified( final User user, final ObjectID entityId )
        {
            refreshPortlet( entityId );
        }

        public void modifying( final User user, final ObjectID entityId )
        {
            // ignored
        }
    };

    // Construction / Initialization
    // /////////////////////////////////////////////////////////////////////////

    public PortletRegistryImpl2()
    {
        // The listener is registered last, after both caches and both descriptor homes are
        // assigned, so a change event delivered at once can already reach refreshPortlet.
        super();

        // initialize caches
        this.modelCache = CacheManager.getCacheFactory().getCache( PORTLET_REGISTRY_CACHE_ID );
        this.pmModelCache = CacheManager.getCacheFactory()
                                        .getCache( MODEL_DEFINITION_CACHE_ID );

        // initialize portlet and servlet descriptor access
        this.portHome = (PortletDescriptorInternalHome) ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class );
        this.servHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome( ServletDescriptorHome.class );

        // register event listener
        EventBroker.addListener( this.definitionChangeListener );
    }

    // Specific access methods
    // /////////////////////////////////////////////////////////////////////////

    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinition(com.ibm.portal.ObjectID)
     */
    public PortletDefinition getPortletDefinition( final ObjectID oid )
    {
        // Returns the cached definition or loads it from the backend. The result is null when no
        // descriptor exists, when the definition cannot be built, or when the backend fails; a
        // backend failure is logged, not thrown.
        final boolean isLogDebug;
        PortletDefinition result;

        isLogDebug = LOGGER.isLogging( 112 );

        if ( isLogDebug )
            LOGGER.entry( 112, "getPortletDefinition", oid );

        assert ObjectModelRegistry.hasType( oid, ObjectTypeConstants.PORTLET_DEFINITION );

        // check model cache
        result = this.modelCache.get( oid );

        if ( result == null )
        {
            if ( isLogDebug )
                LOGGER.text( 112, "getModel", "looking up database for oid " + oid );

            // retrieve descriptor and load if found
            try
            {
                PortletDescriptor descriptor;

                // A found descriptor is turned into a definition and cached, so the next call for
                // this ID skips the backend.
                descriptor = (PortletDescriptor) this.portHome.find( oid );
                if ( descriptor != null )
                    result = createAndPutModel( this.modelCache, descriptor );
            }
            catch ( DataBackendException ex )
            {
                LOGGER.message( 100,
                                "getPortletDefinition",
                                GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                                ex );
            }
        }

        if ( isLogDebug )
            LOGGER.exit( 112, "getPortletDefinition", result );

        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinitionsOfServletDefinition(com.ibm.portal.ObjectID)
     */
    public Iterator<PortletDefinition> getPortletDefinitionsOfServletDefinition( final ObjectID servletDefinitionId )
    {
        // Never returns null: an unknown servlet definition or a backend failure gives an empty
        // iterator.
        final boolean isLogDebug;
        Collection result;

        isLogDebug = LOGGER.isLogging( 111 );

        if ( isLogDebug )
            LOGGER.entry( 111, "getPortletDefinitionsOfServletDefinition", servletDefinitionId );

        assert ObjectModelRegistry.hasType( servletDefinitionId, ObjectTypeConstants.SERVLET_DEFINITION );

        result = null;

        try
        {
            ServletDescriptor servletDescriptor;
            servletDescriptor = (ServletDescriptor) this.servHome.find( servletDefinitionId );
            if ( servletDescriptor != null )
            {
                final Collection descriptors;

                descriptors = this.portHome.findByServletDescriptor( servletDescriptor );
                result = convertToModel( this.modelCache, descriptors );
            }
        }
        catch ( DataBackendException ex )
        {
            LOGGER.message( 100,
                            "getPortletDefinition",
                            GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                            ex );
        }

        if ( isLogDebug )
            LOGGER.exit( 111, "getPortletDefinitionsOfServletDefinition", servletDefinitionId );

        // we always return an iterator (so we need to take care of nulls)
        if ( result != null )
            return result.iterator();
        else
            return Collections.EMPTY_LIST.iterator();
    }

    public Collection<PortletDefinition> getPortletDefinitionCollectionOfServletDefinition( final ObjectID servletDefinitionId )
    {
        // Unlike the iterator variant, this returns null when the servlet definition is unknown or
        // the backend fails, so callers must check for null. An existing servlet with no portlets
        // gives an empty collection.
        final boolean isLogDebug;
        Collection<PortletDefinition> result;

        isLogDebug = LOGGER.isLogging( 112 );

        if ( isLogDebug )
            LOGGER.entry( 112, "getPortletDefinitionCollectionOfServletDefinition", servletDefinitionId );

        assert ObjectModelRegistry.hasType( servletDefinitionId, ObjectTypeConstants.SERVLET_DEFINITION );

        result = null;

        try
        {
            ServletDescriptor servletDescriptor;
            servletDescriptor = (ServletDescriptor) this.servHome.find( servletDefinitionId );
            if ( servletDescriptor != null )
            {
                final Collection descriptors;

                descriptors = this.portHome.findByServletDescriptor( servletDescriptor );
                result = convertToModel( this.modelCache, descriptors );
            }
        }
        catch ( DataBackendException ex )
        {
            LOGGER.message( 100,
                            "getPortletDefinition",
                            GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                            ex );
        }

        if ( isLogDebug )
            LOGGER.exit( 112, "getPortletDefinitionCollectionOfServletDefinition", result );

        return result;
    }

    public Iterator<PortletDefinition> getPortletDefinitions()
    {
        // Returns all definitions in the backend. On a backend failure the error is logged and an
        // empty iterator is returned.
        final boolean isLogDebug;
        Collection result;

        isLogDebug = LOGGER.isLogging( 111 );

        if ( isLogDebug )
            LOGGER.entry( 111, "getPortletDefinitions" );

        result = null;

        try
        {
            final Collection descriptors;

            descriptors = this.portHome.findAll();
            result = convertToModel( this.modelCache, descriptors );
        }
        catch ( DataBackendException ex )
        {
            LOGGER.message( 100,
                            "getPortletDefinition",
                            GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                            ex );
        }

        if ( isLogDebug )
            LOGGER.exit( 111, "getPortletDefinitions" );

        // we always return an iterator (so we need to take care of nulls)
        if ( result != null )
            return result.iterator();
        else
            return Collections.EMPTY_LIST.iterator();
    }

    // Utility methods
    // /////////////////////////////////////////////////////////////////////////

    public static Collection<PortletDefinition> convertToModel( final Cache<ObjectID, PortletDefinition> cache,
                                                                final Collection<PortletDescriptor> descriptors )
    {
        // Keeps the descriptors' order but drops any definition that cannot be built, so the
        // result can be shorter than the input: three descriptors with one failing give two
        // definitions. Definitions already in the cache are reused rather than rebuilt.
        final Collection result;

        result = new ArrayList( descriptors.size() );
        for ( Iterator iter = descriptors.iterator(); iter.hasNext(); )
        {
            final PortletDescriptor descriptor = (PortletDescriptor) iter.next();
            final PortletDefinition model;

            model = getModel( cache, descriptor );
            if ( model != null )
                result.add( model );
        }

        return result;
    }

    /**
     * The cache is looked up by the descriptor's object ID; on a miss the definition is built and
     * stored.
     */
    private static PortletDefinition getModel( final Cache<ObjectID, PortletDefinition> cache,
                                               final PortletDescriptor portletDescriptor )
    {
        // retrieve instance either from cache or DB
        PortletDefinition result = (PortletDefinition) cache.get( portletDescriptor.getObjectID() );
        if ( result == null )
            result = createAndPutModel( cache, portletDescriptor );

        return result;
    }

    /**
     * Create object model portlet definition instance and add it to the local cache
     * @param cache the cache to add the definition to
     * @param desc the portlet descriptor to build the definition from
     * @return the created definition, or <code>null</code> if it could not be created
     */
    private static PortletDefinition createAndPutModel( final Cache<ObjectID, PortletDefinition> cache,
                                                        final PortletDescriptor desc )
    {
        // If init throws IllegalStateException the put is never reached, so a descriptor that
        // fails to build is not cached and is tried again on every lookup.
        final PortletDefinitionImpl impl;
        PortletDefinition result;

        try
        {
            // create and initialize definition
            impl = new PortletDefinitionImpl();
            impl.init( desc );

            if ( LOGGER.isLogging( 111 ) )
                LOGGER.text( 111, "createAndPutModel", "Adding resource to DB cache: " + impl );

            // initialize cache 
            cache.put( impl.getObjectID(), impl );

            // The settings check runs only for non-standard portlets, after the definition is
            // already in the cache.
            result = impl;
            // check portlet definition change for non-standard portlets
            if ( !impl.isStandard() )
                PortletSettingsEventHelper.getInstance().checkPortletDefinitionChange( impl );
        }
        catch ( IllegalStateException ex )
        {
            // if we cannot instantiate the model object, we don't complain, just leave it null

            if ( LOGGER.isLogging( 111 ) )
                LOGGER.text( 111, "createAndPutModel", "Received exception for : " + desc, ex );

            // return null to signal outside that there was a problem
            result = null;
        }

        return result;
    }

    // ////////////////////////////////////////////////////////////////////////
    // PortletRegistry methods
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Refresh this portlet definition. This will cause the definition to be
     * loaded from the persistence backend on next access
     * @param oid the portlet's object ID
     */
    public void refreshPortlet( final ObjectID oid )
    {
        // Both caches must be invalidated; leaving either one would keep serving the old
        // definition for this ID.
        this.modelCache.invalidate( oid );

        this.pmModelCache.invalidate( oid );
    }

    /**
     * <p>
     * The model portlet definitions are constructed from
     * {@link PortletDescriptor}s, however, some code may still rely on
     * these instances. Using this method, the related
     * {@link PortletDescriptor} can be
     * retrieved for a given portlet definition ID.
     * </p>
     * @param oid a portlet definition (object) ID
     * @return the {@link PortletDescriptor} corresponding the given portlet
     *   definition ID.
     */
    public PortletDescriptor getPortletDescriptor( final ObjectID oid )
    {
        // Goes through getPortletDefinition, so a cache miss reaches the backend. The cast
        // requires the definition to implement PortletDescriptorProvider.
        final PortletDefinition definition = getPortletDefinition( oid );
        if ( definition == null )
            return null;
        return ( (PortletDescriptorProvider) definition ).getPortletDescriptor();
    }

    /**
     * Clears all cached portlet definitions.
     */
    public void refreshPortlets()
    {
        // Empties both caches, so every definition is rebuilt from the backend on its next lookup.
        this.modelCache.clear();

        this.pmModelCache.clear();
    }

}
