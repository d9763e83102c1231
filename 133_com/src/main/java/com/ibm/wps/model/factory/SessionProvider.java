/*
 * Gives callers per-user sessions in which runtime models are created on demand and kept. One
 * shared provider takes a PortalModelFactory from the model factory service and hands it to every
 * Session it creates. A Session keeps a string-keyed map as its attribute store. Content, theme
 * and skin models are looked up by a key built from application ID, isolation mode and model type.
 * When missing, they are created through the factory and a wrapper and stored back, each with its
 * own ModelContext under the same key plus ".mc". dispose empties the map and tells the factory
 * the session ID is gone.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.Disposable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p> This class provides <code>Session</code> objects that can be used to
 * access models. Models are created on first access and cached in the session.</p>
 * 
 */
public final class SessionProvider
{
    private static final String COPYRIGHT = 
                "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, " +
                "(C) Copyright Examplesoft 2001, 2006 - All Rights reserved. "+
                "US Government Users Restricted Rights - Use, duplication or disclosure "+
                "restricted by GSA ADP Schedule Contract with Examplesoft.";
                
    /**
     * sessionProviderClass has no initializer and is still null when this runs, so the class is
     * always loaded by name here.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionProvider.sessionProviderClass == null ? (SessionProvider.sessionProviderClass = loadClass("com.ibm.wps.model.factory.SessionProvider")) : SessionProvider.sessionProviderClass);
    static Class sessionProviderClass;

    private static SessionProvider INSTANCE;

    private final PortalModelFactory factory;

    /**
     * Gets the instance of this class.
     */
    public static SessionProvider getInstance()
    {
        // Created lazily; the first call also looks up the model factory service in the
        // constructor.
        if ( INSTANCE == null )
            INSTANCE = new SessionProvider();

        return INSTANCE;
    }

    private SessionProvider()
    {
        final ModelFactoryService modelFactoryService = 
                (ModelFactoryService) 
                ServiceManager.getService( 
                        ModelFactoryService.class, true );                        
        // The runtime model factory is cast to PortalModelFactory, so a factory of another type
        // fails here with a ClassCastException.
        this.factory = (PortalModelFactory) modelFactoryService.getRuntimeModelFactory();
    }

    public Session createSession( User requestor )
    {
        // Every call returns a new Session with its own empty cache; sessions are not tracked
        // here.
        return new Session( requestor, factory );
    }

    public static final class Session
            implements Storage, RuntimeContext, Disposable
    {
        private static final Logger SESSION_LOGGER = 
                LogManager.getLogManager().getLogger( 
                    Session.sessionClass == null 
                    ? (Session.sessionClass = loadClass( "com.ibm.wps.model.factory.SessionProvider$Session")) 
                    : Session.sessionClass);             
        static Class sessionClass;
            	
        private final String id;
        private final User user;
        /**
         * Holds the cached models, their ModelContext objects and the two entries put in by the
         * constructor, all reached through getAttribute and setAttribute.
         */
        private final Map<String, Object> map = new HashMap<String, Object>();

        private final PortalModelFactory factory;


        protected Session( User user, PortalModelFactory factory )
        {
            this.user = user;
            this.factory = factory;

            // Object.toString gives the class name, '@' and the hex hash code; that string is the
            // session ID in the map, in log lines and in the call made on dispose.
            id = super.toString();
            map.put( "com.ibm.wps.model.ModelUtil.ScopeID", id );
            map.put( "com.ibm.wps.engine.storage", this );
            
            if ( SESSION_LOGGER.isLogging(112) )
                SESSION_LOGGER.text( 112, "Session", "created session with ID " + id );
        }

        // Model Accessors

        protected ContentModel getContentModel( String applicationId, IsolationMode isolationMode )
                throws ModelFactoryException
        {
            final ModelType modelType = ModelType.CONTENT;
            // Example: application ID "app" gives "app." followed by the isolation mode and model
            // type as strings joined by '.'; with a null ID the "app." prefix is left out.
            final StringBuffer cacheKey = getCacheKey( applicationId, isolationMode, modelType );

            // Get Actual Model
            String key = cacheKey.toString();
            ContentModel result = (ContentModel) getAttribute( key );

            if ( result == null )
            {
                // The model key string was taken before append changed the buffer, so the context
                // is stored under key plus ".mc" and never overwrites the model entry.
                final ModelContext modelContext = getModelContext( applicationId, cacheKey.append( ".mc" ).toString() );
                final RuntimeTreeModel runtimeModel =
                    factory.getRuntimeTreeModel( modelType, isolationMode, modelContext, null );

                // Should never leave the factory as a null
                assert runtimeModel != null;

                // The runtime model is wrapped with this session as its context, and the wrapper,
                // not the runtime model, is what gets cached and returned.
                result = (ContentModel) RuntimeModelWrapperFactory.getInstance().getTreeModel( this, runtimeModel );
                setAttribute( key, result );
            }

            return result;
        }

        protected ThemeList getThemeListModel( String applicationId, IsolationMode isolationMode )
                throws ModelFactoryException
        {
            final ModelType modelType = ModelType.THEME;
            final StringBuffer cacheKey = getCacheKey( applicationId, isolationMode, modelType );

            // Get Actual Model
            String key = cacheKey.toString();
            ThemeList result = (ThemeList) getAttribute( key );

            if ( result == null )
            {
                // Same flow as for the content model, except the factory is asked for a list model
                // and the wrapper is cast to ThemeList.
                final ModelContext modelContext = getModelContext( applicationId, cacheKey.append( ".mc" ).toString() );
                final RuntimeListModel runtimeModel =
                    factory.getRuntimeListModel( modelType, isolationMode, modelContext, null );

                // Should never leave the factory as a null
                assert runtimeModel != null;

                result = (ThemeList) RuntimeModelWrapperFactory.getInstance().getListModel( this, runtimeModel );
                setAttribute( key, result );
            }

            return result;
        }

        protected SkinList getSkinListModel( String applicationId, IsolationMode isolationMode )
                throws ModelFactoryException
        {
            final ModelType modelType = ModelType.SKIN;
            final StringBuffer cacheKey = getCacheKey( applicationId, isolationMode, modelType );

            // Get Actual Model
            String key = cacheKey.toString();
            SkinList result = (SkinList) getAttribute( key );

            if ( result == null )
            {
                // Identical to the theme case apart from the SKIN type, which gives a different
                // cache key and a SkinList wrapper.
                final ModelContext modelContext = getModelContext( applicationId, cacheKey.append( ".mc" ).toString() );
                final RuntimeListModel runtimeModel =
                    factory.getRuntimeListModel( modelType, isolationMode, modelContext, null );

                // Should never leave the factory as a null
                assert runtimeModel != null;

                result = (SkinList) RuntimeModelWrapperFactory.getInstance().getListModel( this, runtimeModel );
                setAttribute( key, result );
            }

            return result;
        }

        // Context

        protected ModelContext getModelContext( String applicationID, String cacheKey )
        {
            ModelContext result = (ModelContext) getAttribute( cacheKey );

            if ( result == null )
            {
                // A null application ID becomes an empty string, so the list always holds exactly
                // one element.
                List<String> applicationIDs = Collections.singletonList( (applicationID != null) ? applicationID : "" );
                // One context is created per cache key, so each model type, application ID and
                // isolation mode gets its own, all bound to this session's user and to this
                // session.
                result = new ModelContextImpl( user, applicationIDs, null, this );
                setAttribute( cacheKey, result );
            }

            return result;
        }

        // Caching

        protected StringBuffer getCacheKey( String applicationId,
                                            IsolationMode isolationMode,
                                            ModelType modelType )
        {
            // Add cacheKey
            final StringBuffer result = new StringBuffer( 32 );
            if ( applicationId != null )
                result.append( applicationId ).append( '.' );
            result.append( isolationMode ).append( '.' ).append( modelType );

            return result;
        }

        // Storage

        public ListModel getNames()
        {
            // Both getNames and iterator return empty results even when the map holds entries, so
            // stored values are only reachable by name through getValue.
            return ListModelHelper.EMPTY_LIST;
        }

        public Object getValue( String name )
        {
            // Reads from the same map as getAttribute.
            return getAttribute( name );
        }

        public Iterator iterator()
                throws ModelException
        {
            return Collections.EMPTY_LIST.iterator();
        }

        // RuntimeContext

        public Object getAttribute( String name )
        {
            return map.get( name );
        }

        public void setAttribute( String name, Object object )
        {
            map.put( name, object );
        }

        public void removeAttribute( String name )
        {
            map.remove( name );
        }

        // Disposable

        public void dispose()
        {
            // Clearing drops every cached model and context, so a later model request on this
            // session builds new ones.
            map.clear();

            if ( SESSION_LOGGER.isLogging(112) )
                SESSION_LOGGER.text( 112, "dispose", "removing session with ID " + id );

            factory.sessionRemovedFromCache( id );
        }

    }
    // SessionProvider
    
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class surfaces as
            // an Error during static initialization.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
    
} // class
