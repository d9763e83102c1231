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
import java.util.Map;

/**
 * Class for accessing sessions. At the moment, only the Identities attribute
 * of the model context is different between sessions.
 * Important: If these classes have to be changed at some point in time,
 * make sure this is backward compatible!
 */
public final class SessionProvider {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** @exclude */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionProvider.class);

    /**
     * The singleton instance of SessionProvider
     */
    private static SessionProvider INSTANCE;

    /**
     * the model factory to use
     */
    private final PortalModelFactory factory;

    /**
     * Singleton
     */
    public static SessionProvider getInstance() {
        // INSTANCE is assigned only here, on the first call, so every later caller shares the one
        // runtime model factory looked up in the constructor.
        if (INSTANCE == null) INSTANCE = new SessionProvider();
        return INSTANCE;
    }

    /**
     * Singleton
     */
    private SessionProvider() {
        // The runtime model factory is looked up once and shared by every Session this provider
        // creates. The cast fails with ClassCastException if the service returns another type.
        factory = (PortalModelFactory) ((ModelFactoryService) ServiceManager.getService(
                ModelFactoryService.class, true)).getRuntimeModelFactory();
    }

    /**
     * Create a session
     * @param user
     * @return the new session
     */
    public Session createSession( final User user) {
        // Each call builds a new Session with its own attribute map. Two calls for the same user
        // give two sessions whose model caches are separate.
        return new Session(user, this.factory);
    }

    /**
     * A session
     */
    public final static class Session implements RuntimeContext, Storage, Disposable {

        /**
         * Logger for this class
         */
        private static final Logger SESSION_LOGGER = LogManager.getLogManager().getLogger(Session.class);

        /**
         * Holds the cached models and their model contexts under the keys built by getCacheKey,
         * plus the two entries seeded in the constructor. One value per name.
         */
        private final Map map = new HashMap();

        private final User user;

        private final PortalModelFactory factory;

        /**
         * A unique ID for this session.
         */
        private final String id;

        /**
         * Constructor.
         *
         * @param user the user
         * @param factory the model factory used
         */
        protected Session( final User user,  final PortalModelFactory factory) {
            this.user = user;
            this.factory = factory;
            // The id is Object.toString of this instance. It serves as the scope ID and is passed
            // back to the factory on dispose.
            this.id = super.toString();
            // These two entries let code holding only the Storage find the scope ID and the
            // session itself. dispose removes them along with everything else.
            this.map.put("com.ibm.wps.model.ModelUtil.ScopeID", this.id);
            this.map.put("com.ibm.wps.engine.storage", this);
            if (SESSION_LOGGER.isLogging(112)) SESSION_LOGGER.text(
                    112,
                    "Session",
                    "created session with ID " + this.id);

        }

        /**
         * Get the content model for this session.
         * @param scope can be null, or a boundary URI at which folders can become dynamic locator targets.
         * @param isolation the isolation mode for the model.
         * @return the content model
         * @throws ModelFactoryException
         */
        protected ContentModel getContentModel( String scope,  IsolationMode isolation) throws ModelFactoryException {
            final ModelType type = ModelType.CONTENT;
            // The key is turned into a String before ".mc" is appended, because append changes
            // this StringBuffer. Swapping the two steps would store the model under the context's
            // key.
            final StringBuffer cacheKey = getCacheKey(scope, isolation, type);
            final String cacheKeyString = cacheKey.toString();
            ContentModel model = (ContentModel) getAttribute(cacheKeyString);
            // The model is built only on the first request for this scope, isolation and type.
            // Later calls get the same instance from the map until dispose or removeAttribute.
            if (model == null) {
                // The context is cached under the model key plus ".mc", so it lives and is cleared
                // alongside the model.
                final ModelContext localModelContext = getModelContext(scope, cacheKey.append(".mc").toString());
                final RuntimeTreeModel runtimeModel = this.factory.getRuntimeTreeModel(type, isolation, localModelContext, null);
                assert runtimeModel != null;
                // The wrapper is bound to this session, so it is valid only while the session is
                // not disposed.
                model = (ContentModel) RuntimeModelWrapperFactory.getInstance().getTreeModel( this, runtimeModel);
                setAttribute(cacheKeyString, model);
            }
            return model;
        }

        /**
         * Get the theme list for this session.
         * @param scope can be null
         * @param isolation the isolation mode for the model.
         * @return the theme list
         * @throws ModelFactoryException
         */
        protected ThemeList getThemeListModel( String scope,  IsolationMode isolation) throws ModelFactoryException {
            // Same lazy caching as getContentModel, keyed with ModelType.THEME.
            final StringBuffer cacheKey = getCacheKey(scope, isolation, ModelType.THEME);
            final String cacheKeyString = cacheKey.toString();
            ThemeList model = (ThemeList) getAttribute(cacheKeyString);
            if (model == null) {
                final ModelContext localModelContext = getModelContext(scope, cacheKey.append(".mc").toString());
                final RuntimeListModel runtimeModel = this.factory.getRuntimeListModel(ModelType.THEME, isolation, localModelContext, null);
                assert runtimeModel != null;
                model = (ThemeList) RuntimeModelWrapperFactory.getInstance().getListModel(this, runtimeModel);
                setAttribute(cacheKeyString, model);
            }
            return model;
        }

        /**
         * Get the skin list for this session.
         * @param scope can be null
         * @param isolation the isolation mode for the model.
         * @return the skin list
         * @throws ModelFactoryException
         */
        protected SkinList getSkinListModel( String scope,  IsolationMode isolation) throws ModelFactoryException {
            // Same lazy caching as getContentModel, keyed with ModelType.SKIN.
            final StringBuffer cacheKey = getCacheKey(scope, isolation, ModelType.SKIN);
            final String cacheKeyString = cacheKey.toString();
            SkinList model = (SkinList) getAttribute(cacheKeyString);
            if (model == null) {
                final ModelContext localModelContext = getModelContext(scope, cacheKey.append(".mc").toString());
                final RuntimeListModel runtimeModel = this.factory.getRuntimeListModel(ModelType.SKIN, isolation, localModelContext, null);
                assert runtimeModel != null;
                model = (SkinList) RuntimeModelWrapperFactory.getInstance().getListModel(this, runtimeModel);
                setAttribute(cacheKeyString, model);
            }
            return model;
        }

        /**
         * Get a ModelContext instance for the specified scope.
         * The method is not thread safe add a synchronized block in case if you use it to compute a value that
         * will be stored as attribute in Storage.
         *
         * @param scope the scope or <code>null</code>.
         * @param key a unique key for the model context to ease lookup or <code>null</code>
         */
        protected ModelContext getModelContext(String scope, String key) {
            // HashMap accepts a null key, so a null key caches a single context under null.
            ModelContext modelContext = (ModelContext) getAttribute(key);
            if (modelContext == null) {
                // A null scope becomes a one-element list holding an empty string, never an empty
                // list.
                modelContext = new ModelContextImpl( this.user, Collections.singletonList(scope != null ? scope : ""), null, this);
                setAttribute(key, modelContext);
            }
            return modelContext;
        }

        /**
         * Compute a cache key from the parameters.
         * The method is not thread safe add a synchronized block in case if you use it to compute a value that
         * will be stored as attribute in Storage.
         * @param scope The scope in which the Model lives. Can be null, or a boundary URI at which folders can become dynamic locator targets.
         * @param isolation The isolation mode for the model.
         * @param type The type of the model.
         */
        protected StringBuffer getCacheKey(final String scope, final IsolationMode isolation, final ModelType type) {
            final StringBuffer sb = new StringBuffer(32);
            // A null scope leaves out both the scope and its dot. With scope null the key is
            // "<isolation>.<type>"; with scope "" it is ".<isolation>.<type>". So the two get
            // separate cache entries, though both contexts use "" as scope.
            if (scope != null) sb.append(scope).append('.');
            sb.append(isolation).append('.').append(type);
            return sb;
        }

        /**
         * For now not implemented.
         */
        public ListModel getNames() {
            // Always returns an empty list, whatever attributes are stored.
            return ListModelHelper.EMPTY_LIST;
        }

        /**
         * This method tries to return the first session attribute with the supplied attribute name.
         * @return Value of the first found session attribute with the supplied attribute name or null if
         * no attribute with this name is found
         */
        public Object getValue( String key) {
            // A plain map lookup. Each name holds at most one value, so the "first" attribute is
            // that single entry.
            return getAttribute(key);
        }

        /**
         * For now not implemented.
         */
        public Iterator iterator() throws ModelException {
            // Always an empty iterator, whatever attributes are stored.
            return Collections.EMPTY_LIST.iterator();
        }

        /**
         * @see com.ibm.wps.engine.Storage#getAttribute(java.lang.String)
         */
        public Object getAttribute( final String name) {
            return this.map.get(name);
        }

        /**
         * @see com.ibm.wps.engine.Storage#setAttribute(java.lang.String, java.lang.Object)
         */
        public void setAttribute( final String name,  final Object value) {
            this.map.put(name, value);
        }

        /**
         * @see com.ibm.wps.engine.Storage#removeAttribute(java.lang.String)
         */
        public void removeAttribute( final String name) {
            this.map.remove(name);
        }

        /**
         * Release the session and all received model instances.
         *
         * @see com.ibm.portal.Disposable#dispose()
         */
        public void dispose() {
            // Clearing drops every cached model and context and the seeded scope ID and storage
            // entries. A later get*Model call on this session builds fresh models.
            this.map.clear();
            if (SESSION_LOGGER.isLogging(112)) SESSION_LOGGER.text(
                    112,
                    "dispose",
                    "removing session with ID " + this.id);
            // The factory is notified with the same id that was set at construction.
            this.factory.sessionRemovedFromCache(this.id);
        }
    }
}
