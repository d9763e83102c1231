/*
 * Bootstraps the content operations registry as a portal service and supplies the home with its
 * caches, extension registry and a lazy dependency lookup. init obtains two caches from the cache
 * manager, opens a JNDI initial context, looks up the global extension registry, builds the
 * registry home with this object as its parameter source, publishes the home through the proxy and
 * a JNDI binding, and finally seeds the shared services map. Dependencies are resolved on demand
 * through a cache backed by that map; a miss runs internalGetDependency, which tries well-known
 * types, the service manager, JNDI, the extension registry and then the servlet context. destroy
 * unpublishes and releases everything init created, so it expects init to have run first.
 */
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

public class CorPortalBootstrapService extends Service implements ContentOperationsRegistryHomeImpl.Parameters, DebugParser {

    /**
     * Default name of the configuration attribute that names the class to instantiate, used when a
     * dependency class declares no ATTR_CLASS field of its own.
     */
    private static final String ATTR_CLASS = "class";

    /**
     * Cache type name passed to the cache factory for the URI cache; destroy closes the cache
     * under the same name.
     */
    public static final String CACHE_URI = "com.ibm.wps.resolver.cor.cache.uri";

    /**
     * Cache type name for the URI scheme cache, opened in init and closed in destroy.
     */
    public static final String CACHE_URI_SCHEME = "com.ibm.wps.resolver.cor.cache.uriScheme";

    /** The copyright statement. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Names of public static fields that a dependency class may declare to steer its lookup; they
     * are found reflectively by name, so renaming such a field on a dependency class silently
     * falls back to the defaults.
     */
    private static final String FIELD_ATTR_CLASS = "ATTR_CLASS";

    private static final String FIELD_DEFAULT_EXTENSION_ID = "DEFAULT_EXTENSION_ID";

    private static final String FIELD_EXTENSION_POINT_ID = "EXTENSION_POINT_ID";

    /**
     * Name of the public static field holding an explicit JNDI name for a dependency class.
     */
    private static final String FIELD_JNDI_NAME = "JNDI_NAME";

    /** Log class identifier. */
    private static final String LOG_CLASS = CorPortalBootstrapService.class.getName();

    /** Log level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger used for this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Returns the string value of the given <code>field</code> or <code>null</code> if it is <code>null</code> or the referenced value is either <code>null</code> or could not be retrieved.
     * 
     * @param field
     * @return the string value or <code>null</code>
     */
    private static final String getString(Field field) {
        if (field != null) {
            try {
                // Passing null as the target only works for static fields; for an instance field
                // get throws, the exception is caught below, and the method answers null as if the
                // field were absent.
                Object value = field.get(null);

                return value != null ? value.toString() : null;
            } catch (Exception e) {
                /* Fall through */
            }
        }

        return null;
    }

    /**
     * Dependency view handed to the registry home; every request goes through a cache keyed on the
     * requested class.
     */
    private final class Dependencies implements ContentOperationsRegistryDependencies {

        private final Cache<Class<?>, Object> cache;

        private Dependencies(Map<Class<?>, Object> services) {
            super();
            cache = new DependencyCache(services);
        }

        /**
         * The filter is not part of the cache key, so the first object resolved for a class is
         * returned for every later request of that class whatever filter is passed.
         */
        public <T> T getDependency(Class<T> cls, String filter) {
            @SuppressWarnings("unchecked")
            T result = (T) cache.get(cls);

            return result;
        }

    }

    /**
     * Constructing cache whose storage is the services map given to it and whose misses are filled
     * by DependencyInstantiator; the overridden hooks only add logging.
     */
    private final class DependencyCache extends SynchronizedConstructingCache<Class<?>, Object> {

        private DependencyCache(Map<Class<?>, Object> services) {
            super(new DependencyInstantiator(), new CacheOnMap(services));
        }

        /**
         * Logging-only hook; the value is asserted to be non-null, so a cache that reports a null
         * hit fails here when assertions are enabled.
         */
        protected void onCacheHit(Object value) {
            assert value != null;
            if (LOGGER.isLoggable(LOG_LEVEL)) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(key)", "Cache hit [{0}].", value);
            }
        }

        protected void onCacheMiss(Object value) {
            assert value != null;
            if (LOGGER.isLoggable(LOG_LEVEL)) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(key)", "Cache miss [{0}].", value);
            }
        }

        /**
         * Logs the class of the stored value rather than the value itself to keep the trace short.
         */
        @Override
        protected void onCacheUpdate(Class<?> key, Object value) {
            assert key != null;
            assert value != null;

            if (LOGGER.isLoggable(LOG_LEVEL)) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheUpdate(key, value)", "Cache update [{0}] -> [{1}].", new Object[] { key, value.getClass() });
            }
        }

    }

    /**
     * Builds a missing dependency by running the full lookup chain for the requested class key.
     */
    private final class DependencyInstantiator implements Instantiator<Object> {

        public Object newObject(Object key) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

            if (loggable) {
                LOGGER.entering(LOG_CLASS, "newObject(key)", new Object[] { key });
            }

            // The cache key is always a Class, so the cast holds; no filter is available at this
            // level, hence null.
            Object result = internalGetDependency((Class<?>) key, null);

            if (loggable) {
                LOGGER.exiting(LOG_CLASS, "newObject(key)", result != null ? result.getClass() : null);
            }

            return result;
        }

    }

    /**
     * Kept after init so destroy can close both named caches through the same factory.
     */
    private CacheFactory cacheFactory;
    /**
     * The registry home created in init and disposed in destroy; the asserts in init and destroy
     * use it to check the call order.
     */
    private ContentOperationsRegistryHomeImpl corHome;

    /**
     * Created once in init over the services map and returned unchanged by
     * getContentOperationsRegistryDependencies.
     */
    private ContentOperationsRegistryDependencies dependencies;

    /**
     * Global extension registry looked up from JNDI in init; every extension-based lookup asserts
     * it is set.
     */
    private IExtensionRegistry extReg;

    /**
     * Initial context opened in init, used for JNDI lookups and registered as the Context
     * dependency, closed in destroy.
     */
    private Context jndiContext;

    /**
     * Shared store for resolved dependencies and the dump; a Hashtable is synchronized and accepts
     * neither null keys nor null values.
     */
    private final Map<Class<?>, Object> services = new Hashtable<Class<?>, Object>();

    /**
     * Only set by the servlet-context overload of init; it stays null otherwise, and then a
     * ServletContext lookup resolves to null.
     */
    private ServletContext servletContext;

    /**
     * Both caches are opened in init and exposed to the registry home through the Parameters
     * getters.
     */
    private Cache<URI, Object> uriCache;

    private Cache<String, Object> uriSchemeCache;

    /**
     * Casts the given object <code>obj</code> down to the given class <code>cls</code> or returns <code>null</code> if it cannot be assigned to it.
     * 
     * @param <T>
     * @param cls
     * @param obj
     * @return the object as <code>T</code>
     */
    private <T> T castService(Class<T> cls, Object obj) {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "castService(cls, obj)", new Object[] { cls, obj != null ? obj.getClass() : null });
        }

        T result;

        if (obj != null) {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "castService(cls, obj)", "Successfully looked up [{0}] for [{1}] from the service manager.",
                        new Object[] { obj.getClass(), cls });
            }

            // Equivalent to cls.isInstance(obj); for example, a lookup for
            // ExtendedAuthenticationService that yields an unrelated object gives null rather than
            // a ClassCastException later.
            if (cls.isAssignableFrom(obj.getClass())) {
                @SuppressWarnings("unchecked")
                T tmp = (T) obj;

                result = tmp;
            } else {
                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "castService(cls, obj)", "Service [{0}] is not a subclass of [{1}].", new Object[] { obj.getClass(), cls.getClass() });
                }

                result = null;
            }
        } else {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "castService(cls, obj)", "Service manager did not find a service for [{0}].", cls);
            }

            result = null;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "castService(cls, obj)", result != null ? result.getClass() : null);
        }

        return result;
    }

    /**
     * Instantiates the class named by attribute attrClass of the extension's first configuration
     * element; later elements are ignored and a CoreException yields null instead of propagating.
     */
    private Object createExtension(IExtension extension, String attrClass) {
        assert extension != null;
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "createExtension(ext, attrClass)", new Object[] { extension.getUniqueIdentifier(), attrClass });
        }

        Object result;

        try {
            IConfigurationElement[] confs = extension.getConfigurationElements();

            // An extension without configuration elements has nothing to instantiate, so the
            // result is null.
            if (confs != null && confs.length > 0) {
                result = confs[0].createExecutableExtension(attrClass);
            } else {
                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension(ext, attrClass)", "No configuration elements available.");
                }

                result = null;
            }

            if (loggable) {
                LOGGER.exiting(LOG_CLASS, "createExtension(ext, attrClass)", result != null ? result.getClass() : null);
            }

            return result;
        } catch (CoreException e) {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension(ext, attrClass)", "Error occurred during dependency lookup.", e);
            }

            return null;
        }
    }

    /**
     * Tears down in roughly the reverse order of init: the JNDI binding and proxy instance are
     * removed before the home is disposed, so callers going through them stop reaching the home
     * once it is shut down.
     */
    @Override
    protected void destroy() throws Exception {
        assert corHome != null;
        assert cacheFactory != null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "destroy()");
        }

        RootPortalJNDIContext.unbindObject("portal:service/resolver/ContentOperationsRegistryService");
        ContentOperationsRegistryHomeProxy.setInstance(null);
        corHome.dispose();
        corHome = null;
        extReg = null;
        // Closing the context can throw a NamingException, which propagates out of destroy and
        // skips the steps after it.
        jndiContext.close();
        jndiContext = null;
        cacheFactory.closeCache(CACHE_URI);
        cacheFactory.closeCache(CACHE_URI_SCHEME);
        cacheFactory = null;
        uriCache = null;
        uriSchemeCache = null;
        servletContext = null;

        super.destroy();

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

    /**
     * Picks an extension when none is named explicitly; the filter is only logged, so the first
     * extension in the registry's order is always chosen and an empty or null array gives null.
     */
    private IExtension filterExtensions(IExtension[] extensions, String filter) {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "filterExtensions(extensions, filter)", new Object[] { extensions, filter });
        }

        IExtension result;

        if (extensions != null && extensions.length > 0) {
            result = extensions[0];

            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "filterExtensions(extensions, filter)", "Selecting the first extension [{0}] out of the list [{1}].",
                        new Object[] { result.getUniqueIdentifier(), extensions });
            }
        } else {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "filterExtensions(extensions, filter)", "No list of extensions available.");
            }

            result = null;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "filterExtensions(extensions, filter)", result != null ? result.getUniqueIdentifier() : null);
        }

        return result;
    }

    /**
     * Overridable hook that lets a subclass supply the caches; the generic types are taken on
     * trust from the factory's result.
     */
    protected <K, V> Cache<K, V> getCache(String type, CacheFactory factory) {
        return factory.getCache(type);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.cor.ContentOperationsRegistryHomeImpl.Parameters#getContentOperationsRegistryDependencies()
     */
    public ContentOperationsRegistryDependencies getContentOperationsRegistryDependencies() {
        return dependencies;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map forms) {
        // The debug dump writes only the services map, which shows which dependencies have been
        // resolved so far.
        return new DebugParserBase(this, forms) {

            public void dump(Object filter) throws SAXException, IOException {
                dumpObject("services", services);
            }

        };
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.cor.ContentOperationsRegistryHomeImpl.Parameters#getExtensionRegistry()
     */
    public IExtensionRegistry getExtensionRegistry() {
        return extReg;
    }

    /**
     * Reads the optional public static fields EXTENSION_POINT_ID, DEFAULT_EXTENSION_ID and
     * ATTR_CLASS from the requested class and falls back to defaults before delegating to the
     * five-argument overload.
     */
    private final <T> T getServiceFromExtension(Class<T> cls, String filter) {
        assert cls != null;
        assert extReg != null;
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getServiceFromExtension(cls, filter)", new Object[] { cls, filter });
        }

        Field extPointId_field = null;
        Field extId_field = null;
        Field attrClass_field = null;

        // getFields returns public fields including inherited ones, so constants declared on a
        // superinterface are found too; when names repeat, the last match wins.
        for (Field f : cls.getFields()) {
            String name = f.getName();

            if (FIELD_DEFAULT_EXTENSION_ID.equals(name)) {
                extId_field = f;
            } else if (FIELD_EXTENSION_POINT_ID.equals(name)) {
                extPointId_field = f;
            } else if (FIELD_ATTR_CLASS.equals(name)) {
                attrClass_field = f;
            }
        }

        String extPointID = getString(extPointId_field);
        String extID = getString(extId_field);
        String attrClass = getString(attrClass_field);

        // Without an explicit field the extension point id is the class name, for example
        // ExtendedAuthenticationService would use
        // com.ibm.portal.auth.extensions.ExtendedAuthenticationService.
        if (extPointID == null) {
            extPointID = cls.getName();
        }

        // A class without an ATTR_CLASS field uses the attribute named "class".
        if (attrClass == null) {
            attrClass = ATTR_CLASS;
        }

        if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter)",
                    "Trying to lookup [{0}] from the extension registry [{1}] (extension [{2}], attribute [{3}]).",
                    new Object[] { cls.getName(), extReg.getClass(), extID, attrClass });
        }

        T result = getServiceFromExtension(cls, filter, extPointID, extID, attrClass);

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getServiceFromExtension(cls, filter)", result != null ? result.getClass() : null);
        }

        return result;
    }

    /**
     * Resolves the extension point, selects an extension, instantiates it and checks the type;
     * each missing step is logged and yields null rather than an exception.
     */
    private final <T> T getServiceFromExtension(Class<T> cls, String filter, String extPointID, String extID, String attrClass) {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)", new Object[] { cls, filter, extPointID, extID,
                    attrClass });
        }

        T result;
        IExtensionPoint extPoint = extReg.getExtensionPoint(extPointID);

        if (extPoint != null) {
            IExtension extension;

            // An explicit extension id is looked up directly and skips filterExtensions; if that
            // id is not present the result is null, with no fallback to the first extension.
            if (extID != null) {
                extension = extPoint.getExtension(extID);
            } else {
                extension = filterExtensions(extPoint.getExtensions(), filter);
            }

            if (extension != null) {
                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)",
                            "Selected extension [{0}] for class [{1}].", new Object[] { extension.getUniqueIdentifier(), cls });
                }

                Object tmp = createExtension(extension, attrClass);
                result = castService(cls, tmp);
            } else {
                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)",
                            "No extension found for extension point [{0}].", extPoint.getUniqueIdentifier());
                }

                result = null;
            }
        } else {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)", "Extension point [{0}] not found.",
                        extPointID);
            }

            result = null;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getServiceFromExtension(cls, filter, extensionPointID, extensionID, attrClass)", result != null ? result.getClass() : null);
        }

        return result;
    }

    /**
     * Looks the class up in the initial context under a name taken from its public static
     * JNDI_NAME field or derived from the class name; naming failures yield null.
     */
    private final <T> T getServiceFromJndi(Class<T> cls) {
        assert cls != null;
        assert jndiContext != null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getServiceFromJndi(cls)", new Object[] { cls });
        }

        T result;

        try {
            Field jndiName = null;

            // Only the first field with the exact name JNDI_NAME is used; a non-static one is
            // treated as absent by getString.
            for (Field f : cls.getFields()) {
                if (f.getName().equals(FIELD_JNDI_NAME)) {
                    jndiName = f;
                    break;
                }
            }

            String name = getString(jndiName);

            // Derived name example: the class
            // com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies maps to
            // portal:com/ibm/portal/resolver/cor/ContentOperationsRegistryDependencies.
            if (name == null) {
                name = "portal:" + cls.getName().replace('.', '/');
            }

            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromJndi(cls)", "Trying to lookup [{0}] from the initial context [{1}].", new Object[] { name, jndiContext.getClass() });
            }

            // A missing binding surfaces as a NamingException and is caught below; only other
            // runtime exceptions escape this method.
            Object tmp = jndiContext.lookup(name);
            result = castService(cls, tmp);

            if (loggable) {
                LOGGER.exiting(LOG_CLASS, "getServiceFromJndi(cls)", result != null ? result.getClass() : null);
            }

            return result;
        } catch (NamingException e) {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromJndi(cls)", "Error occurred during dependency lookup.", e);
            }

            result = null;
        }

        return result;
    }

    /**
     * Only subclasses of Service can come from the service manager; any other type returns null
     * without asking it.
     */
    private final <T> T getServiceFromServiceManager(Class<T> cls) {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getServiceFromServiceManager(cls)", new Object[] { cls });
        }

        T result;

        if (Service.class.isAssignableFrom(cls)) {
            @SuppressWarnings("unchecked")
            Service service = ServiceManager.getService((Class<? extends Service>) cls, false);

            result = castService(cls, service);
        } else {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromServiceManager(cls)",
                        "Service manager not applicable for [{0}] because it does not implement the [{1}] interface.", new Object[] { cls, Service.class });
            }

            result = null;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getServiceFromServiceManager(cls)", result != null ? result.getClass() : null);
        }

        return result;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen by the dependency
     * cache.
     */
    public Map<Class<?>, Object> getServices() {
        return services;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.cor.ContentOperationsRegistryHomeImpl.Parameters#getUriCache()
     */
    public Cache<URI, Object> getUriCache() {
        return uriCache;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.cor.ContentOperationsRegistryHomeImpl.Parameters#getUriSchemeCache()
     */
    public Cache<String, Object> getUriSchemeCache() {
        return uriSchemeCache;
    }

    /**
     * Handles the types that are not resolved generically: the extension registry is returned
     * directly and the extended authentication service is read from a fixed extension point and
     * extension; anything else yields null so the chain moves on.
     */
    private <T> T getWellKnownService(Class<T> cls, String filter) {
        assert cls != null;
        assert extReg != null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getServiceFromExtension(cls, filter)", new Object[] { cls, filter });
        }

        T result;

        // Matching uses equals, so subtypes of these interfaces are not treated as well-known.
        if (IExtensionRegistry.class.equals(cls)) {
            @SuppressWarnings("unchecked")
            T tmp = (T) getExtensionRegistry();
            result = tmp;

            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter)", "Returning the extension registry.");
            }
        } else if (ExtendedAuthenticationService.class.equals(cls)) {
            // Looked up directly at its fixed extension point and extension.
            result = getServiceFromExtension(cls, filter, "com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
                    "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", ATTR_CLASS);

            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter)", "Direct lookup.");
            }
        } else {
            result = null;

            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getServiceFromExtension(cls, filter)", "Service is not well-known.");
            }
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getServiceFromExtension(cls, filter)", result != null ? result.getClass() : null);
        }

        return result;
    }

    /**
     * Order matters here: the caches and the extension registry are assigned before the home is
     * constructed with this object as its Parameters, and the home is published before
     * initServices seeds the services map.
     */
    @Override
    protected void init(Properties aProperties) throws Exception {
        assert corHome == null;

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "init(aProperties)", new Object[] { aProperties });
        }

        // The base service is initialized first so that the rest of this method runs against an
        // initialized service.
        super.init(aProperties);

        // The dependency cache wraps the services map, which is still empty at this point and is
        // filled by initServices at the end.
        dependencies = new Dependencies(services);

        // The cache manager is requested with the second argument true here, unlike the dependency
        // lookup, which passes false.
        CacheManagerService cacheManagerService = (CacheManagerService) ServiceManager.getService(CacheManagerService.class, true);
        assert cacheManagerService != null;
        cacheFactory = cacheManagerService.getCacheFactory();

        assert cacheFactory != null;
        uriCache = getCache(CACHE_URI, cacheFactory);
        uriSchemeCache = getCache(CACHE_URI_SCHEME, cacheFactory);

        assert uriCache != null;
        assert uriSchemeCache != null;

        // The same context serves the extension registry lookup below, later JNDI dependency
        // lookups, and the Context dependency.
        jndiContext = new InitialContext();
        extReg = (IExtensionRegistry) jndiContext.lookup("services/extensionregistry/global");

        // Passing this exposes the dependencies, caches and extension registry through the
        // Parameters getters; all of them are assigned before this line.
        corHome = new ContentOperationsRegistryHomeImpl(this);
        assert corHome != null;

        // The proxy instance and the JNDI binding of the proxy singleton are cleared in reverse
        // order by destroy.
        ContentOperationsRegistryHomeProxy.setInstance(corHome);
        RootPortalJNDIContext.bindObject("portal:service/resolver/ContentOperationsRegistryService", ContentOperationsRegistryHomeProxy.SINGLETON);

        initServices();

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "init(aProperties)");
        }
    }

    /**
     * Records the servlet context after the base initialization so that internalGetDependency can
     * return it as its last fallback.
     */
    @Override
    protected void init(ServletContext aServletContext, Properties aProperties) throws Exception {
        assert aServletContext != null;

        super.init(aServletContext, aProperties);
        servletContext = aServletContext;
    }

    /**
     * Seeds the services map with objects already held, so requests for Context and
     * IExtensionRegistry are met from the map rather than through the lookup chain; protected so a
     * subclass can add entries.
     */
    protected void initServices() {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "initServices()");
        }

        assert jndiContext != null;
        assert extReg != null;
        services.put(Context.class, jndiContext);
        services.put(IExtensionRegistry.class, extReg);

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "initServices()");
        }
    }

    /**
     * Tries each source in a fixed order and stops at the first non-null result: well-known types,
     * service manager, JNDI, extension registry, then the servlet context. Changing the order
     * changes which object wins when a class is available from more than one source.
     */
    @SuppressWarnings("unchecked")
    private <T> T internalGetDependency(Class<T> cls, String filter) {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getDependency(cls, filter)", new Object[] { cls, filter });
        }

        // Well-known types come first, so the extension registry is returned directly even though
        // it is also bound in JNDI.
        Object result = getWellKnownService(cls, filter);

        if (result != null) {
            if (loggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDependency(cls, filter)", "Result [{0}] as a well-known service.", result.getClass());
            }
        } else {
            result = getServiceFromServiceManager(cls);

            if (result != null) {
                if (loggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDependency(cls, filter)", "Result [{0}] from the service manager.", result.getClass());
                }
            } else {
                result = getServiceFromJndi(cls);

                if (result != null) {
                    if (loggable) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDependency(cls, filter)", "Result [{0}] from a JNDI lookup.", result.getClass());
                    }
                } else {
                    result = getServiceFromExtension(cls, filter);

                    if (result != null) {
                        if (loggable) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDependency(cls, filter)", "Result [{0}] from the extension registry.", result.getClass());
                        }
                    } else {
                        // Identity comparison, so only a request for exactly ServletContext
                        // receives the stored context; it is reached only after all other sources
                        // returned null.
                        if (cls == ServletContext.class) {
                            result = (T) servletContext;
                        } else {
                            if (loggable) {
                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDependency(cls, filter)", "Service lookup failed.");
                            }

                            result = null;
                        }
                    }
                }
            }
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getDependency(cls, filter)", result != null ? result.getClass() : null);
        }

        return (T) result;
    }

    /**
     * Delegates the text form to the shared logging helper.
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }

}
