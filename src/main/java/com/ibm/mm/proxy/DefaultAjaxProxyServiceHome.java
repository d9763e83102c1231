/*
 * Builds DefaultAjaxProxyService instances for a mapping path. The public overloads fill in a null
 * path or an empty parameter map and then go through one path. That path resolves a null mapping
 * path to the registry's default, pairs it with the parameters in a ContextImpl, and constructs
 * the service from the registry's connection factories and the configuration looked up for that
 * context. The ProxyExtensionRegistryHome is obtained lazily from the Dependencies given at
 * construction. Configuration exceptions are rethrown wrapped in AjaxProxyServiceHomeException.
 */
package com.ibm.mm.proxy;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.AjaxProxyServiceHome;
import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mm.proxy.extension.ProxyExtensionRegistryHome;
import com.ibm.mm.proxy.util.ContextImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is an implementation for the proxy service home object. This implements the interface {@link AjaxProxyServiceHome}.
 * This implementation uses all information that is provided by the extension point <code>ajaxProxyServiceHome</code>.
 * 
 * @see AjaxProxyServiceHome
 * 
 */
public class DefaultAjaxProxyServiceHome implements AjaxProxyServiceHome, Constants {

    /** The copyright */
    protected static final String COPYRIGHT = Copyright.SHORT;

    /** The class log name */
    private static final String LOG_CLASS = DefaultAjaxProxyServiceHome.class.getName();

    /** The class log level */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The class logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, Constants.LOGGING_RESOURCE_BUNDLE);
    
    /** The extension registry home, created on first use. */
    private ProxyExtensionRegistryHome perHome;
    
    /** the dependencies used to construct the home */
    private Dependencies dependencies;

    /**
     * Creates a home object instance that uses the extension registry to read in all the extension points. This is a
     * convenience constructor.
     */
    public DefaultAjaxProxyServiceHome() {
    	// Delegates with DefaultDependencies, which looks up the Eclipse extension registry only
    	// when it is first asked for.
    	this(new DefaultDependencies());
    }
    
    /**
     * On the first call the registry home is created from the stored dependencies; every later
     * call returns that cached instance.
     */
    private ProxyExtensionRegistryHome perHome()
    {
    	if( perHome == null )
    	{
    		perHome = ProxyExtensionRegistryHome.getInstance(dependencies);
    		// After this line dependencies is null, so it may only be read here, before the home
    		// exists; any later need must go through the cached home.
    		dependencies = null;
		}
    	return perHome;
    }

    /**
     * Creates a home object that uses the given dependencies.
     * 
     * @param dependencies the service dependencies
     */
    public DefaultAjaxProxyServiceHome(Dependencies dependencies) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable)
            LOGGER.entering(LOG_CLASS, "DefaultAjaxProxyServiceHome(dependencies)", new Object[]{dependencies});
        // The assertion only runs when assertions are enabled; otherwise a null is stored and is
        // passed to ProxyExtensionRegistryHome.getInstance at first use.
        assert dependencies != null;
        this.dependencies = dependencies;
        if (isLoggable)
            LOGGER.exiting(LOG_CLASS, "DefaultAjaxProxyServiceHome(dependencies)");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.mashups.proxy.AjaxProxyServiceHome#getAjaxProxyService()
     */
    public AjaxProxyService getAjaxProxyService() throws AjaxProxyServiceHomeException {
        // The cast selects the String overload; that null path is later replaced by the default
        // mapping path.
        return getAjaxProxyService((String) null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.mashups.proxy.AjaxProxyServiceHome#getAjaxProxyService(java.lang.String)
     */
    public AjaxProxyService getAjaxProxyService(String mappingPath) throws AjaxProxyServiceHomeException {
        // Supplies a new empty HashMap as the parameter map instead of passing null.
        return getAjaxProxyService(mappingPath, new HashMap<String, Object>());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.mashups.proxy.AjaxProxyServiceHome#getAjaxProxyService(java.util.Map)
     */
    public AjaxProxyService getAjaxProxyService(Map<String, Object> params) throws AjaxProxyServiceHomeException {
        // A null mapping path is resolved to the default one by the two-argument overload.
        return getAjaxProxyService(null, params);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.mashups.proxy.AjaxProxyServiceHome#getAjaxProxyService(java.lang.String, java.util.Map)
     */
    public AjaxProxyService getAjaxProxyService(String mappingPath, Map<String, Object> inParams)
        throws AjaxProxyServiceHomeException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "getAjaxProxyService(appPath, parameters)", new Object[] { mappingPath });
        }

        // For example, null becomes perHome().getDefaultMappingPath(), while any non-null path is
        // used unchanged.
        String mp = resolveMappingPath(mappingPath);

        // The context pairs the resolved path with the caller's parameter map, and the same
        // context is used for the configuration lookup and by the service.
        ContextImpl appCtx = new ContextImpl(mp, inParams);
        AjaxProxyService s = getAjaxProxyService(appCtx);

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "getAjaxProxyService(appPath, parameters)", s);
        }

        return s;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.mashups.proxy.AjaxProxyServiceHome#getMappingPaths()
     */
    public Set<String> getMappingPaths() throws AjaxProxyServiceHomeException {
        boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "getMappingPaths()", new Object[0]);
        }

        Set<String> r = null;
        
        try {
            // The configuration is requested with an EmptyContext, whose mapping path and
            // parameters are all null.
            AjaxProxyConfiguration config = perHome().getAjaxProxyConfiguration(new EmptyContext());
            // A null configuration is turned into a configuration exception, so it is reported
            // through the same wrapping as other configuration failures.
            if (config == null) {
                throw new AjaxProxyConfigurationException("proxy_configuration_not_loaded_0");
            }
            
            // The key set is returned as the mappings map provides it; no copy is made here.
            r = config.getMappings().keySet();
        } catch (AjaxProxyConfigurationException e) {
            throw new AjaxProxyServiceHomeException(e);
        }
        
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "getMappingPaths()", r);
        }

        return r;
    }
    
    /**
     * Builds a new service on every call. perHome() supplies both the connection factories and the
     * configuration for ctx, and a configuration exception is rethrown wrapped.
     */
    protected AjaxProxyService getAjaxProxyService(Context ctx) throws AjaxProxyServiceHomeException {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable)
            LOGGER.entering(LOG_CLASS, "getAjaxProxyService(appCtx)", new Object[] { ctx });
        AjaxProxyService ret;
        try {
        	ret = new DefaultAjaxProxyService(ctx, perHome().getConnectionFactories(), perHome().getAjaxProxyConfiguration(ctx));
        } catch (AjaxProxyConfigurationException e) {
            throw new AjaxProxyServiceHomeException(e);
        }
        if (isLoggable)
            LOGGER.exiting(LOG_CLASS, "getAjaxProxyService(appCtx)", ret);
        return ret;
    }
    
    /**
     * Being final, this keeps the rule that only a null path falls back to the registry's default
     * mapping path.
     */
    protected final String resolveMappingPath(String mp) throws AjaxProxyServiceHomeException {
        String defaultMappingPath = null;
        if (mp != null) {
            defaultMappingPath = mp;
        } else {
            defaultMappingPath = perHome().getDefaultMappingPath();
        }
        return defaultMappingPath;
    }

    /**
     * A context with no mapping path and no parameters; setParameter discards its value, so
     * getParameter always returns null.
     */
    class EmptyContext implements Context {

		@Override
		public String getMappingPath()
		{
			return null;
		}

		@Override
		public Object getParameter(String key)
		{
			return null;
		}

		@Override
		public void setParameter(String key, Object value)
		{
		}
    	
    }
    
    /**
     * Adds no members to the registry home's Dependencies; it gives callers of this class a type
     * of its own to implement.
     */
    public interface Dependencies extends ProxyExtensionRegistryHome.Dependencies{}
}
