package com.ibm.wps.resolver.cor;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.Instantiator;
import com.ibm.wps.state.utils.cache.SynchronizedConstructingCache;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is a portal-specific bootstrap service for the content operations
 * registry. It binds the content operations registry home at
 * {@code portal:service/resolver/ContentOperationsRegistryService}.
 * The content operations registry home is instantiated during the
 * invocation of the {@code init()} method.
 */
public class CorPortalBootstrapService extends Service implements
    ContentOperationsRegistryHomeImpl.Parameters, DebugParser {

    /**
     * This dependency cache relies on another cache and caches every
     * dependency.
     */
    private final class DependencyCache extends
        SynchronizedConstructingCache<Class<?>, Object> {

        /**
         * The services map backs the cache directly. Entries that initServices() puts later into
         * that same map are served as hits without any lookup. A miss goes to
         * DependencyInstantiator.
         */
        private DependencyCache(Map<Class<?>, Object> aServices) {
            super(new DependencyInstantiator(),
                new CacheOnMap(aServices));
        }

        /**
         * Reports the cache hit.
         */
        protected void onCacheHit(Object key) {
            assert key != null;
            /*
             * Just log for tracing the cache invocations.
             */
            final String LOG_METHOD = "onCacheHit(key)";
            boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Cache hit [{0}].", key);
            }
        }

        /**
         * Reports the cache miss.
         */
        protected void onCacheMiss(Object key) {
            assert key != null;
            /*
             * Just log for tracing the cache invocations.
             */
            final String LOG_METHOD = "onCacheMiss(key)";
            boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Cache miss [{0}].", key);
            }
        }

        /**
         * Reports the cache update.
         */
        @Override
        protected void onCacheUpdate(Class<?> key, Object value) {
            assert key != null;
            assert value != null;
            /*
             * Just log for tracing the cache invocations.
             */
            final String LOG_METHOD = "onCacheUpdate(key, value)";
            boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Cache update [{0}] -> [{1}].", new Object[] {
                        key, value.getClass() });
            }
        }
    }

    /**
     * This instantiator is used to lookup dependencies.
     */
    private final class DependencyInstantiator implements Instantiator<Object> {

        /**
         * @see com.ibm.wps.state.utils.cache.Instantiator#newObject(java.lang.Object)
         */
        public Object newObject(Object key)
            throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException {
            // Misses always resolve with a null filter. When no default extension ID is known,
            // this means the first extension of the extension point is chosen.
            final String LOG_METHOD = "newObject(key)";
            /*
             * Avoid unnecessary method calls.
             */
            boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { key });
            }
            /*
             * Try to find the service.
             */
            Object service = internalGetDependency((Class<?>) key, null);
            /*
             * Return with some tracing.
             */
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, LOG_METHOD,
                    service != null ? service.getClass() : null);
            }
            // This may be null when no lookup step found the class.
            return service;
        }
    }

    /**
     * The dependencies object which looks up dependencies through a cache and
     * creates dependency instances.
     */
    private final class Dependencies implements
        ContentOperationsRegistryDependencies {

        /**
         * The cache instance.
         */
        private final Cache<Class<?>, Object> cache;

        /**
         * Simple constructor.
         */
        private Dependencies(Map<Class<?>, Object> aServices) {
            super();
            // The cache is keyed only by class. The filter passed to getDependency never reaches
            // the lookup, so the first value resolved for a class is reused for every filter.
            cache = new DependencyCache(aServices);
        }

        /**
         * @see com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies#getDependency(java.lang.Class,
         *      java.lang.String)
         */
        @Override
        public <T> T getDependency(Class<T> cls, String filter) {
            /*
             * Try to get the dependency from the cache.
             */
            return (T) cache.get(cls);
        }

        /**
         * Creates the instance with the given object and this dependencies
         * object.
         */
        public <T> T createDependencies(Class<T> cls, Object other, String filter) {
            assert other != null;
            assert cls != null;
            /*
             * Create the instance but use our own cache.
             */
            return DependencyHandler.createInstance(cls, other, filter, this);
        }

        /**
         * Creates the instance with the bootstrap service as the other object.
         */
        public <T> T createDependencies(Class<T> cls, String filter) {
            // The outer bootstrap service is passed as the object the instance is created with.
            return createDependencies(cls,
                CorPortalBootstrapService.this, filter);

        }
    }

    /**
     * The name of this class to be used in the logger.
     */
    private static final String LOG_CLASS = CorPortalBootstrapService.class
        .getName();

    /**
     * The log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This is the default configuration attribute that names the implementation class for
     * createExecutableExtension.
     */
    private static final String ATTR_CLASS = "class";

    /**
     * The cache name for URIs.
     */
    public static final String CACHE_URI = "com.ibm.wps.resolver.cor.cache.uri";

    /**
     * The cache name for URI schemes.
     */
    public static final String CACHE_URI_SCHEME = "com.ibm.wps.resolver.cor.cache.uriScheme";

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /*
     * Static field names for the getServiceFromExtension() method.
     */
    private static final String FIELD_ATTR_CLASS = "ATTR_CLASS";

    /**
     * These names are matched reflectively against public fields of the requested class. Renaming
     * such a constant in a service interface silently drops it back to the defaults.
     */
    private static final String FIELD_DEFAULT_EXTENSION_ID = "DEFAULT_EXTENSION_ID";

    private static final String FIELD_EXTENSION_POINT_ID = "EXTENSION_POINT_ID";

    /*
     * Static field names for the getServiceFromJndi() method.
     */
    private static final String FIELD_JNDI_NAME = "JNDI_NAME";

    /**
     * This reads a static field. Any failure returns null, including a non-static field (null
     * target) or a field whose get() throws, and callers then apply their defaults. A non-string
     * value is converted with toString(); for example, a field holding 42 yields "42".
     */
    private static final String getString(Field fld) {
        if (fld != null) {
            try {
                Object value = fld.get(null);
                return value != null ? value.toString() : null;
            } catch (Exception ex) {
                // nop
            }
        }
        return null;
    }

    /**
     * The cache factory.
     */
    private CacheFactory cacheFactory;

    /**
     * The CO registry home.
     */
    private ContentOperationsRegistryHomeImpl corHome;

    /**
     * The dependency object.
     */
    private ContentOperationsRegistryDependencies dependencies;

    /**
     * The extension registry.
     */
    private IExtensionRegistry extReg;

    /**
     * The context.
     */
    private Context jndiContext;

    /**
     * The mapping of predefined services.
     */
    private final Map<Class<?>, Object> services = new Hashtable<Class<?>, Object>();

    /**
     * The servlet context.
     */
    private ServletContext servletContext;

    /**
     * The cache for URIs.
     */
    private Cache<URI, Object> uriCache;

    /**
     * The cache for URI schemes.
     */
    private Cache<String, Object> uriSchemeCache;

    /**
     * Helper to cast a given object.
     * 
     * @param <T>
     *            the type parameter
     * @param cls
     *            the class object
     * @param obj
     *            the object to be cast
     * @return the cast result or null if the cast failed
     */
    private <T> T castService(Class<T> cls, Object obj) {
        final String LOG_METHOD = "castService(cls, obj)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls,
                obj != null ? obj.getClass() : null });
        }
        T result;
        /*
         * Try to cast the object or return null.
         */
        if (obj != null) {
            /*
             * Found a service but is it the right type?
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Successfully looked up [{0}] for [{1}] from the service manager.", new Object[] {
                    obj.getClass(), cls });
            }
            // The type is checked before casting, so a wrong-typed lookup result yields null
            // instead of a ClassCastException. That lets the lookup chain continue with the next
            // source. The log text mentions the service manager even when the object came from
            // JNDI or the extension registry.
            if (cls.isAssignableFrom(obj.getClass())) {
                result = cls.cast(obj);
            } else {
                /*
                 * Found the service but it is not what we need.
                 */
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Service [{0}] is not a subclass of [{1}].", new Object[] {
                        obj.getClass(), cls });
                }
                result = null;
            }
        } else {
            /*
             * The service manager didn't find it.
             */
            if (bIsLogging) {
                LOGGER
                    .logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        LOG_METHOD,
                        "Service manager did not find a service for [{0}].",
                        cls);
            }
            result = null;
        }
        /*
         * Post processing, return.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * Creates the executable extension identified by the specified extension
     * and the attribute class name.
     * 
     * @param ext
     *            the extension, cannot be null
     * @param attrClass
     *            the attribute class name
     * @return the extension object
     */
    private Object createExtension(IExtension ext, String attrClass) {
        assert ext != null;
        final String LOG_METHOD = "createExtension(ext, attrClass)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {
                ext.getUniqueIdentifier(), attrClass });
        }
        /*
         * Get the configuration element.
         */
        try {
            IConfigurationElement[] ces = ext.getConfigurationElements();
            Object obj;
            if (ces != null && ces.length > 0) {
                // Only the first configuration element of the extension is used to create the
                // object.
                IConfigurationElement ce = ces[0];
                obj = ce.createExecutableExtension(attrClass);
            } else {
                /*
                 * Either null value was specified or there are no
                 * configuration elements.
                 */
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "No configuration elements available.");
                }
                obj = null;
            }
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, LOG_METHOD, obj != null ? obj.getClass()
                    : null);
            }
            return obj;
        } catch (CoreException ex) {
            /*
             * Creating the extension failed.
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Error occurred during dependency lookup.", ex);
            }
            // Only CoreException is turned into null here. Runtime exceptions from the created
            // class propagate to the caller.
            return null;
        }
    }

    /**
     * Destroys the CO registry home and closes the caches.
     * 
     * @see com.ibm.wps.services.Service#destroy()
     */
    @Override
    protected void destroy() throws Exception {
        // destroy requires a completed init, since both the home and the cache factory must be
        // set.
        assert corHome != null;
        assert cacheFactory != null;
        final String LOG_METHOD = "destroy()";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
        }
        /*
         * Unbind the JNDI service first.
         */
        RootPortalJNDIContext
            .unbindObject("portal:service/resolver/ContentOperationsRegistryService");
        /*
         * Unset the proxy.
         */
        ContentOperationsRegistryHomeProxy.setInstance(null);
        /*
         * Dispose the CO registry home.
         */
        corHome.dispose();
        // Shutdown is the reverse of init. Unbinding and clearing the proxy come first, so new
        // callers cannot reach a disposed home. The caches are closed only after the home is
        // disposed, and super.destroy() runs last.
        corHome = null;
        /*
         * Nullify some stuff we set earlier.
         */
        extReg = null;
        jndiContext.close();
        jndiContext = null;
        /*
         * Close the caches.
         */
        cacheFactory.closeCache(CACHE_URI);
        cacheFactory.closeCache(CACHE_URI_SCHEME);
        cacheFactory = null;
        uriCache = null;
        uriSchemeCache = null;
        /*
         * Nullify the servlet context as well.
         */
        servletContext = null;
        /*
         * Finally, destroy the predecessor.
         */
        super.destroy();
        /*
         * Return.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Filters the extensions.
     * 
     * @param extensions
     *            the array of extensions, can be null
     * @param filter
     *            the filter, currently not evaluated
     * @return the first extension or null if there is none
     */
    private IExtension filterExtensions(IExtension[] extensions, String filter) {
        final String LOG_METHOD = "filterExtensions(extensions, filter)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { extensions,
                filter });
        }
        IExtension ext;
        /*
         * Just return the first extension.
         */
        if (extensions != null && extensions.length > 0) {
            // The filter is not evaluated. The extension that comes first in the registry's order
            // is returned, and the rest are ignored.
            ext = extensions[0];
            if (bIsLogging) {
                LOGGER
                    .logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        LOG_METHOD,
                        "Selecting the first extension [{0}] out of the list [{1}].",
                        new Object[] { ext.getUniqueIdentifier(),
                            extensions });
            }
        } else {
            /*
             * Extensions are null or empty so there is nothing to return.
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "No list of extensions available.");
            }
            ext = null;
        }
        /*
         * Post processing.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD,
                ext != null ? ext.getUniqueIdentifier() : null);
        }
        return ext;
    }

    /**
     * This is a hook a subclass can override to supply the caches. init() obtains both caches
     * through it.
     */
    protected <K, V> Cache<K, V> getCache(String name, CacheFactory fct) {
        return fct.getCache(name);
    }

    /**
     * Gets a dependency chain.
     * 
     * @return the dependency object
     */
    @Override
    public ContentOperationsRegistryDependencies getContentOperationsRegistryDependencies() {
        return dependencies;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map duplicates) {
        return new DebugParserBase(this, duplicates) {

            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object obj) throws SAXException, IOException {
                // Only the services map is dumped. The obj argument is ignored.
                dumpObject("services", CorPortalBootstrapService.this.services);
            }
        };
    }

    /**
     * Gets the extension registry.
     * 
     * @return the extension registry
     */
    @Override
    public IExtensionRegistry getExtensionRegistry() {
        return extReg;
    }

    /**
     * Helper. Gets a service from the extension registry.
     * 
     * @param <T>
     *            the type parameter
     * @param cls
     *            the class object whose public static fields may name the
     *            extension point, the default extension and the class
     *            attribute
     * @param filter
     *            the filter
     * @return the service or null if the service could not be found
     */
    private final <T> T getServiceFromExtension(Class<T> cls, String filter) {
        assert cls != null;
        assert extReg != null;
        final String LOG_METHOD = "getServiceFromExtension(cls, filter)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls, filter });
        }
        /*
         * Consult the well-known service structure.
         */
        Field extensionPointField = null;
        Field defaultExtensionIDField = null;
        Field attrClassField = null;
        // getFields() returns public fields only, including those inherited from superinterfaces.
        // If several share a name, the last one iterated wins.
        Field[] fields = cls.getFields();
        for (Field field : fields) {
            final String name = field.getName();
            if (FIELD_DEFAULT_EXTENSION_ID.equals(name)) {
                defaultExtensionIDField = field;
            } else if (FIELD_EXTENSION_POINT_ID.equals(name)) {
                extensionPointField = field;
            } else if (FIELD_ATTR_CLASS.equals(name)) {
                attrClassField = field;
            }
        }
        /*
         * Get the field values.
         */
        final String extensionPointID = getString(extensionPointField);
        final String defaultExtensionID = getString(defaultExtensionIDField);
        final String attrClass = getString(attrClassField);
        /*
         * Apply the defaults.
         */
        final String _extensionPointID = extensionPointID != null
            ? extensionPointID : cls.getName();
        final String _attrClass = attrClass != null ? attrClass : ATTR_CLASS;
        /*
         * Now try to lookup the service from the extension registry.
         */
        if (bIsLogging) {
            LOGGER
                .logp(
                    LOG_LEVEL,
                    LOG_CLASS,
                    LOG_METHOD,
                    "Trying to lookup [{0}] from the extension registry [{1}] (extension [{2}], attribute [{3}]).",
                    new Object[] {
                        cls.getName(),
                        extReg.getClass(),
                        defaultExtensionID,
                        _attrClass });
        }
        T result = getServiceFromExtension(cls, filter, _extensionPointID,
            defaultExtensionID, _attrClass);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * Helper. Gets a service from the extension registry.
     * 
     * @param <T>
     *            the type parameter
     * @param cls
     *            the class object, cannot be null
     * @param filter
     *            the filter string as per the contract of
     *            {@link #internalGetDependency(Class, String)}
     * @param extensionPointID
     *            the unique identifier of the extension point, cannot be null
     * @return the service or null if the service could not be found
     */
    private final <T> T getServiceFromExtension(Class<T> cls, String filter,
        String extensionPointID, String extensionID, String attrClass) {
        final String LOG_METHOD = "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER
                .entering(
                    LOG_CLASS,
                    LOG_METHOD,
                    new Object[] {
                        cls,
                        filter,
                        extensionPointID,
                        extensionID,
                        attrClass });
        }
        /*
         * Get the extension point with the given ID.
         */
        IExtensionPoint extPoint = extReg.getExtensionPoint(extensionPointID);
        T result;
        if (extPoint != null) {
            IExtension ext;
            /*
             * If an extension identifier was found, just look it up.
             * Otherwise, return the one according to the assoicated filter.
             */
            if (extensionID != null) {
                // If an explicit extension ID is given but not registered, the result is null.
                // There is no fallback to the other extensions of the point.
                ext = extPoint.getExtension(extensionID);
            } else {
                ext = filterExtensions(extPoint.getExtensions(), filter);
            }
            if (ext != null) {
                /*
                 * If an extension was found, then create an instance of it
                 * and return this.
                 */
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Selected extension [{0}] for class [{1}].", new Object[] {
                        ext.getUniqueIdentifier(), cls });
                }
                result = castService(cls, createExtension(ext, attrClass));
            } else {
                /*
                 * We haven't found any suitable extension for the
                 * extension point.
                 */
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "No extension found for extension point [{0}].", extPoint.getUniqueIdentifier());
                }
                result = null;
            }
        } else {
            /*
             * We haven't found any suitable extension point.
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Extension point [{0}] not found.",
                    extensionPointID);
            }
            result = null;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * Helper. Retrieves the service from JNDI.
     * 
     * @param <T>
     *            the type parameter
     * @param cls
     *            the class object whose public static {@code JNDI_NAME}
     *            field may name the JNDI name
     * @return only the service if the JNDI lookup was successful or null
     *         otherwise
     */
    private final <T> T getServiceFromJndi(Class<T> cls) {
        /*
         * Sanity check.
         */
        assert cls != null;
        assert jndiContext != null;
        final String LOG_METHOD = "getServiceFromJndi(cls)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls });
        }
        try {
            /*
             * Try to get the JNDI name.
             */
            Field jndiField = null;
            Field[] fields = cls.getFields();
            for (Field field : fields) {
                if (field.getName().equals(FIELD_JNDI_NAME)) {
                    jndiField = field;
                    break;
                }
            }
            /*
             * If no JNDI field was found then we default to portal
             * convention. So, just take the portal prefix, name of the
             * interface, convert the dots to slashes and concatenate it.
             */
            String jndiName = getString(jndiField);
            // Default JNDI name example: com.ibm.foo.Bar becomes "portal:com/ibm/foo/Bar".
            if (jndiName == null) {
                /*
                 * The default JNDI name looks as follows:
                 * 
                 * portal:<name of the interface with slashes instead of
                 * dots>.
                 */
                jndiName = "portal:" + cls.getName().replace('.', '/');
            }
            /*
             * Now look it up.
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Trying to lookup [{0}] from the initial context [{1}].", new Object[] {
                    jndiName, jndiContext.getClass() });
            }
            T result = castService(cls, jndiContext.lookup(jndiName));
            /*
             * Return with result, which is null if the cast failed.
             */
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                    ? result.getClass()
                    : null);
            }
            return result;
        } catch (NamingException ex) {
            /*
             * Do not fail here so that the other lookup steps can proceed.
             * Just return null but trace the error.
             */
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Error occurred during dependency lookup.", ex);
            }
            // A failed lookup becomes null so that the extension registry and servlet context
            // steps still run.
            return null;
        }
    }

    private final <T> T getServiceFromServiceManager(Class<T> cls) {
        /*
         * Now look up from the ServiceManager. This step is meant for native
         * Service classes in order to get hold of their instance. Again, if
         * not in there, move on.
         */
        final String LOG_METHOD = "getServiceFromServiceManager(cls)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls });
        }
        T result;
        /*
         * Do not query the service manager if the entry is not a real
         * service.
         */
        if (Service.class.isAssignableFrom(cls)) {
            result = castService(cls, ServiceManager.getService(
                (Class<Service>) cls, false));
        } else {
            if (bIsLogging) {
                LOGGER
                    .logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        LOG_METHOD,
                        "Service manager not applicable for [{0}] because it does not implement the [{1}] interface.",
                        new Object[] { cls, Service.class });
            }
            result = null;
        }
        /*
         * Return with result.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * Gets the services for debugging purposes.
     * 
     * @return the services
     */
    public Map<Class<?>, Object> getServices() {
        return services;
    }

    /**
     * @return Returns the cache.
     */
    @Override
    public Cache<URI, Object> getUriCache() {
        return uriCache;
    }

    /**
     * @return Returns the cache.
     */
    @Override
    public Cache<String, Object> getUriSchemeCache() {
        return uriSchemeCache;
    }

    /**
     * Gets a well-known service.
     * 
     * @param <T>
     *            the service type
     * @param cls
     *            the service class
     * @param filter
     *            the filter
     * @return the service
     */
    private <T> T getWellKnownService(Class<T> cls, String filter) {
        assert cls != null;
        // The registry is only set during init, so this lookup is valid only between init and
        // destroy.
        assert extReg != null;
        final String LOG_METHOD = "getWellKnownService(cls, filter)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls, filter });
        }
        T result;
        /*
         * Handle the well-known services directly.
         */
        if (IExtensionRegistry.class.equals(cls)) {
            result = (T) getExtensionRegistry();
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Returning the extension registry.");
            }
        } else if (ExtendedAuthenticationService.class.equals(cls)) {
            // The extension point and default extension IDs are fixed here, instead of being read
            // from fields of the class.
            result = getServiceFromExtension(cls, filter,
                "com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
                "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl",
                ATTR_CLASS);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Direct lookup.");
            }
        } else {
            result = null;
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Service is not well-known.");
            }
        }
        /*
         * Post processing.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * As of this service, a CO registry home will be initialized. This list
     * describes the lookup sequence for dependencies: <ol> <li>
     * <em>Well-known services.</em> The extension registry and some services
     * are handled directly.</li> <li>
     * <em>Service manager.</em> It tries to look up a native {@link Service}
     * class in the service manager.</li> <li>
     * <em>JNDI.</em> It tries to look up a JNDI service.</li> <li>
     * <em>Extension registry.</em> It tries to look up a service in the
     * extension registry.</li> <li>
     * <em>Servlet context.</em> It returns the servlet context if that is
     * requested.</li> </ol> The {@link #destroy()} method disposes the CO
     * registry home before the underlying caches are closed.
     * 
     * @see com.ibm.wps.services.Service#init(com.ibm.wps.util.Properties)
     */
    @Override
    protected void init(Properties aProperties) throws Exception {
        // The order of the steps below matters. The caches, the JNDI context and the extension
        // registry are all assigned before the home is constructed with this object as its
        // parameters, so any getter it calls while being built returns a value. The services map
        // is filled only at the end, after binding.
        assert corHome == null;
        final String LOG_METHOD = "init(aProperties)";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aProperties });
        }
        /*
         * Call the predecessor.
         */
        super.init(aProperties);
        /*
         * Initialize the dependencies object.
         */
        dependencies = new Dependencies(services);
        /*
         * Get the service manager and initialize the cache.
         */
        final CacheManagerService cacheService = (CacheManagerService) ServiceManager
            .getService(CacheManagerService.class, true);
        assert cacheService != null;
        cacheFactory = cacheService.getCacheFactory();
        assert cacheFactory != null;
        /*
         * Get or create the cache.
         */
        uriCache = getCache(CACHE_URI, cacheFactory);
        uriSchemeCache = getCache(CACHE_URI_SCHEME, cacheFactory);
        assert uriCache != null;
        assert uriSchemeCache != null;
        /*
         * Initialize the context and the extension registry which are used
         * by the initServices() method.
         */
        jndiContext = new InitialContext();
        // A failed lookup throws NamingException, and a wrong type throws ClassCastException.
        // Either one aborts init before the home exists.
        extReg = (IExtensionRegistry) jndiContext.lookup("services/extensionregistry/global");
        /*
         * Next, initialize the CO registry home and create the proxy.
         */
        corHome = new ContentOperationsRegistryHomeImpl(this);
        assert corHome != null;
        // The proxy must point at the home before its SINGLETON is bound, so that JNDI clients
        // never get a proxy without a target.
        ContentOperationsRegistryHomeProxy.setInstance(corHome);
        /*
         * Now, bind that stuff to JNDI.
         */
        RootPortalJNDIContext.bindObject(
            "portal:service/resolver/ContentOperationsRegistryService",
            ContentOperationsRegistryHomeProxy.SINGLETON);
        // This runs after the home is constructed and bound. Until then, Context and
        // IExtensionRegistry are absent from the services map. The registry is still answered by
        // getWellKnownService, but a Context request would go through the full lookup chain.
        initServices();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Sets the servlet context and calls the predeccessor.
     * 
     * @see com.ibm.wps.services.Service#init(javax.servlet.ServletContext,
     *      com.ibm.wps.util.Properties)
     */
    @Override
    protected void init(ServletContext aContext, Properties aProperties)
        throws Exception {
        assert aContext != null;
        // The servlet context is assigned only after the superclass init returns. Until then, the
        // ServletContext lookup yields null.
        super.init(aContext, aProperties);
        servletContext = aContext;
    }

    /**
     * Initializes the collected services.
     */
    protected void initServices() {
        final String LOG_METHOD = "initServices()";
        /*
         * Avoid unnecessary calls.
         */
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
        }
        assert jndiContext != null;
        assert extReg != null;
        /*
         * Collect the services
         */
        services.put(Context.class, jndiContext);
        // The services map is a Hashtable, which rejects null keys and values; the asserts above
        // guard that.
        services.put(IExtensionRegistry.class, extReg);
        /*
         * End and leave.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Helper. Gets to a dependency.
     * 
     * @param cls
     *            the class object associated with the dependency, cannot be
     *            null
     * @param filter
     *            the filter
     * @return the dependency or null of none
     */
    private <T> T internalGetDependency(Class<T> cls, String filter) {
        /*
         * Avoid unnecessary calls.
         */
        final String LOG_METHOD = "getDependency(cls, filter)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { cls, filter });
        }
        T result;
        /*
         * First, check the well-known services.
         */
        T fromDirect = getWellKnownService(cls, filter);
        if (fromDirect != null) {
            result = fromDirect;
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Result [{0}] as a well-known service.", fromDirect.getClass());
            }
        } else {
            /*
             * Step 1. Try to look it up in the service manager.
             */
            T fromServiceManager = getServiceFromServiceManager(cls);
            if (fromServiceManager != null) {
                /*
                 * Return to the caller.
                 */
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                        "Result [{0}] from the service manager.",
                        fromServiceManager.getClass());
                }
                result = fromServiceManager;
            } else {
                /*
                 * Step 2. Try to look up the service from JNDI and return it.
                 */
                T fromJndi = getServiceFromJndi(cls);
                if (fromJndi != null) {
                    /*
                     * Return with what we have. The same applies to step 1.
                     */
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                            "Result [{0}] from a JNDI lookup.",
                            fromJndi.getClass());
                    }
                    result = fromJndi;
                } else {
                    /*
                     * Step 3. try to look it up in the extension registry.
                     * This step requires that the service must be specified in
                     * the extension registry and therefore it is a fallback.
                     * Again, if there is a result, we'll return it.
                     */
                    T fromExtReg = getServiceFromExtension(cls, filter);
                    if (fromExtReg != null) {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                                "Result [{0}] from the extension registry.",
                                fromExtReg.getClass());
                        }
                        result = fromExtReg;
                    } else {
                        /*
                         * Last chance: the servlet context.
                         */
                        if (cls == ServletContext.class) {
                            // This is null until init(ServletContext, Properties) has assigned the
                            // context.
                            result = (T) servletContext;
                        } else {
                            /*
                             * Nothing found.
                             */
                            if (bIsLogging) {
                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                                    "Service lookup failed.");
                            }
                            result = null;
                        }
                    }
                }
            }
        }
        /*
         * Return with result.
         */
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result != null
                ? result.getClass()
                : null);
        }
        return result;
    }

    /**
     * The services map is left out of the string because it can be large.
     */
    @Override
    public String toString() {
        /*
         * Do not add the services because they can be many.
         */
        return Helper.toString(this);
    }
}
