/*
 * Builds and keeps one process-wide instance holding what the proxy obtains from Eclipse extension
 * points: a single ProxyConfigProvider and a list of HttpURLConnectionFilterFactory instances
 * ordered by each factory's ordinal attribute. The constructor takes the registry from the
 * supplied Dependencies and loads the provider and then the factories. Both loaders go through a
 * chain of getConfigurationElements overloads that resolves an extension point id to its
 * extensions and then to their valid, name-matching configuration elements. The constructor then
 * registers a listener on the com.ibm.mm.proxy.common namespace. Registry changes reset and reload
 * the affected part under the instance lock, while the public getters read the current provider
 * and the live factory list.
 */
package com.ibm.mm.proxy.extension;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.ProxyConfigProvider;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * A singleton class to find and retrieve dependent 
 * runtime objects that use or are descendants of the 
 * com.ibm.mm.proxy.common plugin.
 */
public class ProxyExtensionRegistryHome {
	
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, , (C) 5724-U69 Copyright Acme Co. "
        + "2008, 2010, 2012 - All Rights reserved. US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Co.";

	//@trace
	private static final String LOG_CLASS = ProxyExtensionRegistryHome.class.getName();
    /**
     * Entry, exit and detail trace output in this class is written at FINER, and each such call is
     * guarded by an isLoggable check against this level so that no argument arrays are built when
     * tracing is off.
     */
    private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Extension registry dependency
	 */
	private final IExtensionRegistry extReg;
	
    /**
     * Constant indicating the class element attribute.
     */
    public static final String ATTR_CLASS = "class";

    /**
     * Constant indicating the id element attribute.
     */
    public static final String ATTR_ID = "id";

    /**
     * Constant indicating the ordinal element attribute <code>int</code> value.
     */
    public static final String ATTR_ORDINAL = "ordinal";

    /**
     * Constant indicating the HttpURLConnectionFilterFactory extension point 
     * element.
     */
    public static final String CHAIN_ELEMENT = "factory";

    /**
     * Constant indicating the configuration provider extension point element name.
     */
    public static final String CONFIG_PROVIDER = "provider";

    /**
     * Constant indicating the dependency provider extension point element name.
     */
    public static final String DEP_PROVIDER = "provider";
	

	
	/**
	 * List of filter factories.
	 */
	private final List<HttpURLConnectionFilterFactory> connFactories;
	
	/**
	 * The config provider ... only one is used.
	 */
	private ProxyConfigProvider configProvider;
	
	/**
	 * This home class is used as a singleton.
	 */
	protected static ProxyExtensionRegistryHome singleton;
	
	
	/**
	 * 
	 * Get an instance of this home class.
	 * 
	 */
	public static synchronized ProxyExtensionRegistryHome getInstance(Dependencies dependencies) {
    	// Only the first call builds the instance; the dependencies passed on later calls are
    	// ignored, and the method is synchronized so that two first callers cannot each construct
    	// one.
    	if (singleton == null) {
    		singleton = new ProxyExtensionRegistryHome(dependencies);
    	}
    	
    	return singleton;		
	}
	
	
	/**
	 * Construct the object.  
	 * @param dependencies
	 */
	protected ProxyExtensionRegistryHome(Dependencies dependencies) {
		//@trace
        assert(dependencies != null);
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "ProxyExtensionRegistryHome()", new Object[0]);
        }
		
		// The registry must be set before the loaders run, because every getConfigurationElements
		// lookup by id goes through extReg.
		this.extReg = dependencies.getExtensionRegistry();
		assert(this.extReg != null);
		
		this.connFactories = new ArrayList<HttpURLConnectionFilterFactory>();
		// One scratch list is shared by both loaders; each clears it before filling, so provider
		// elements do not leak into the factory scan.
		List<IConfigurationElement> list = new ArrayList<IConfigurationElement>();
		
		// The provider is loaded before the factories; getConnectionFactories uses whether a
		// provider exists to decide if an empty factory list is an error.
		loadConfigProvider(list);
		loadConnectionFilterFactories(list);
		 
		// The listener is added only after the initial load, so change events reach an instance
		// whose state is already built; the namespace argument limits events to extensions
		// declared in the com.ibm.mm.proxy.common namespace.
		IRegistryChangeListener listener = new RegistryChangeListener();
        extReg.addRegistryChangeListener(listener, "com.ibm.mm.proxy.common");
        
        if(bTrace){
            LOGGER.exiting(LOG_CLASS, "ProxyExtensionRegistryHome()");
        }
	
	}
	
	/**
	 * Get the connection filter factories, sorted by their ordinals.
	 * @return List of filter factories.
	 */
	public List<HttpURLConnectionFilterFactory> getConnectionFactories()
        throws AjaxProxyServiceHomeException 
    {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "getConnectionFactories()", new Object[0]);
        }

        // An empty list is an error only while a config provider is loaded; with no provider the
        // empty list is returned as is. The returned list is the internal one, which registry
        // changes clear and refill in place.
        if (connFactories.isEmpty() && this.configProvider != null) {
            throw new AjaxProxyServiceHomeException(
                    "Connection filter factories not found.");
        }

        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "getConnectionFactories()", connFactories);
        }
        return connFactories;
    }

    /**
     * Get the ajax proxy configuration.
     * 
     * @param context
     *            Context object to retrieve proxy configuration
     * @return AjaxProxyConfiguration instance.
     */
    public AjaxProxyConfiguration getAjaxProxyConfiguration(Context context)
            throws AjaxProxyConfigurationException,
            AjaxProxyServiceHomeException 
    {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if (bTrace) {
            LOGGER.entering(LOG_CLASS, "getAjaxProxyConfiguration()", new Object[0]);
        }
        // Delegates to the current provider; getConfigProvider throws
        // AjaxProxyServiceHomeException when none is loaded, for example after its extension was
        // removed.
        AjaxProxyConfiguration configuration = getConfigProvider()
                .getConfiguration(context);
        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "getAjaxProxyConfiguration()",
                    configuration);
        }
        return configuration;
    }

    /**
     * Get the HTTP default mapping path retrieved from the extension point.
     * 
     * @return The default mapping path extension point value.
     * @throws AjaxProxyServiceHomeException
     */
    public String getDefaultMappingPath() throws AjaxProxyServiceHomeException {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if (bTrace) {
            LOGGER.entering(LOG_CLASS, "getDefaultMappingPath()");
        }
        // Same delegation as getAjaxProxyConfiguration, so the value follows whichever provider
        // the most recent load selected.
        String mappingPath = getConfigProvider().getDefaultMappingPath();
        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "getDefaultMappingPath()", mappingPath);
        }
        return mappingPath;
    }

    /**
     * Initialize our config provider instance.
     */
    private synchronized void loadConfigProvider(
            List<IConfigurationElement> list) {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if (bTrace) {
            LOGGER.entering(LOG_CLASS, "loadConfigProvider()");
        }
        // Clearing first lets the constructor pass the same list to both loaders.
        list.clear();
        getConfigurationElements(list, CONFIG_PROVIDER,
                "com.ibm.mm.proxy.common.configProvider");
        if (!list.isEmpty()) {
            try {
                // Only the first matching element is used; any further provider elements are
                // ignored, and which one comes first depends on the order the registry returns
                // extensions and elements in.
                IConfigurationElement configElement = list.get(0);
                ExtensionProxy<ProxyConfigProvider> configProviderExtension = new ExtensionProxy<ProxyConfigProvider>(
                        ATTR_CLASS, configElement);
                // If instantiation throws CoreException, configProvider keeps its previous value,
                // which is null when reached through addExtension because resetConfigProvider runs
                // first.
                this.configProvider = configProviderExtension.getExtension();
            } catch (CoreException ce) {
                if (LOGGER.isLoggable(Level.WARNING)) {
                    LOGGER.log(Level.WARNING,
                            "Could not instantiate ProxyConfigProvider.", ce);
                }
            }
        } else if (LOGGER.isLoggable(Level.WARNING)) {
            LOGGER.log(Level.WARNING, "ProxyConfigProvider not found.");
        }
        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "loadConfigProvider()", this.configProvider);
        }
    }
	
	/**
	 * Reset / nullify the config provider.
	 */
	private synchronized void resetConfigProvider() {
	    if(LOGGER.isLoggable(LOG_LEVEL)) {
	        LOGGER.entering(LOG_CLASS, "resetConfigProvider()");
	    }
	    // From here on getConfigProvider throws until a later ADDED delta on the provider
	    // extension point loads a new one.
	    this.configProvider = null;
	}

    /**
     * Load the connectionFilterFactories.
     */
    private synchronized void loadConnectionFilterFactories(
            List<IConfigurationElement> list)
    {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if (bTrace) {
            LOGGER.entering(LOG_CLASS, "loadConnectionFilterFactories()");
        }

        // Cleared again because the constructor hands over the list that loadConfigProvider has
        // just filled.
        list.clear();
        // Get factory configuration elements.
        getConfigurationElements(list, CHAIN_ELEMENT,
                "com.ibm.mm.proxy.common.httpURLConnectionFilterFactory");

        // Pairs of factory hash code and ordinal, used for sorting.
        int[][] ordinals = new int[list.size()][2];
        
        // idx counts every element, so row idx belongs to the idx-th element whether or not its
        // factory is added; rows of skipped elements keep their default zeros.
        Iterator<IConfigurationElement> i = list.iterator();
        IConfigurationElement ce;
        HttpURLConnectionFilterFactory factory;
        for(int idx = 0; i.hasNext(); idx++){
            ce = i.next();
            ExtensionProxy<HttpURLConnectionFilterFactory> proxy = null;
            try{
                proxy = 
                    new ExtensionProxy<HttpURLConnectionFilterFactory>(ATTR_CLASS, ce);
                // Get class.
                factory = proxy.getExtension();
                // Get ordinal.
                String ordinal = getAttribute(ATTR_ORDINAL, proxy
                    .getConfigurationElement(), true);
                if(bTrace){
                    LOGGER.log(LOG_LEVEL, "Found ordinal {0} for connection {1}",
                    new Object[]{
                        ordinal,
                        factory
                    });
                }
                // The ordinal must be a decimal int; a factory whose ordinal does not parse is
                // skipped. The factory is added after the parse, so every listed factory has a row.
                int ord = Integer.parseInt(ordinal);
                // Factories are keyed by hashCode because the comparator only receives the factory
                // objects and must find each one's ordinal in this table.
                ordinals[idx][0] = factory.hashCode();
                ordinals[idx][1] = ord;
                
                // Add factory.
                this.connFactories.add(factory);
                
            } catch (CoreException ce2){
                if(LOGGER.isLoggable(Level.WARNING)){
                    LOGGER.log(Level.WARNING, "Could not instantiate HttpURLConnectionFilterFactory.", ce2);
                }
            } catch (NumberFormatException nfe){
                // Also reached when the ordinal attribute is absent or blank, since getAttribute
                // then returns null and Integer.parseInt(null) throws this exception.
                if(LOGGER.isLoggable(Level.WARNING)){
                    LOGGER.log(Level.WARNING, "Invalid ordinal for HttpURLConnectionFilterFactory.", nfe);
                }
            }
        }

        // Sorts ascending by ordinal, and Collections.sort is stable, so factories with equal
        // ordinals keep the registry's order. Example: factories loaded with ordinals 30, 10, 20
        // end up in the order 10, 20, 30.
        Collections.sort(this.connFactories, new ConnFactoryComparator(ordinals));
        if(bTrace){
            LOGGER.log(LOG_LEVEL, "ConnectionFactories follow:");
            for (HttpURLConnectionFilterFactory connFactory : this.connFactories) {
                LOGGER.log(LOG_LEVEL, "{0}", connFactory);
            }
        }
        
        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "loadConnectionFilterFactories()");
        }
    }
	
	/**
	 * Reset / nullify Connection list.
	 */
	private synchronized void resetConnectionFilterFactories() {
        // The list is final and is the same object getConnectionFactories returns, so it is
        // emptied in place rather than replaced.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "resetConfigProviders()");
        }
        // Reset connection factories.
        this.connFactories.clear();
    }

    private ProxyConfigProvider getConfigProvider() throws AjaxProxyServiceHomeException {
        //@trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "getConfigProvider()", new Object[0]);
        }
        // Common guard for the public getters: a null provider, whether from a missing element, a
        // failed instantiation or a removal, becomes an AjaxProxyServiceHomeException.
        if(this.configProvider == null){
            throw new AjaxProxyServiceHomeException("No config provider found.");
        }
        if(bTrace){
            LOGGER.exiting(LOG_CLASS, "getConfigProvider()", this.configProvider);
        }
        return this.configProvider;
        
    }
	
    /**
     * An added extension on either known point triggers a full reload of that point rather than
     * just the new extension's elements, so the provider is again the first element across all
     * extensions and the factory list is rebuilt and re-sorted. Extensions on other points are
     * ignored.
     */
    private void addExtension(IExtension extension) {
        // @trace
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "addExtension(IExtension)",
                    new Object[] { extension.getUniqueIdentifier(),
                            extension.getExtensionPointUniqueIdentifier() });
        }
        List<IConfigurationElement> list = new ArrayList<IConfigurationElement>();
        String extPointId = extension.getExtensionPointUniqueIdentifier();
        if ("com.ibm.mm.proxy.common.configProvider".equals(extPointId)) {
            resetConfigProvider();
            loadConfigProvider(list);
        } else if ("com.ibm.mm.proxy.common.httpURLConnectionFilterFactory".equals(extPointId)) {
            resetConnectionFilterFactories();
            loadConnectionFilterFactories(list);
        }
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.exiting(LOG_CLASS, "addExtension(IExtension)");
        }
    }

    /**
     * Removal does not reload: the provider becomes null or the factory list empty even if other
     * extensions still contribute to the same point, until a later ADDED delta triggers a reload.
     */
    private void removeExtension(IExtension extension) {
        // @trace
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "removeExtension(IExtension)", extension
                    .getUniqueIdentifier());
        }
        String extPointId = extension.getExtensionPointUniqueIdentifier();
        if ("com.ibm.mm.proxy.common.configProvider".equals(extPointId)) {
            resetConfigProvider();
        } else if ("com.ibm.mm.proxy.common.httpURLConnectionFilterFactory".equals(extPointId)) {
            resetConnectionFilterFactories();
        }
    }

    /**
     * Holds the instance lock for the whole batch of deltas, and the nested synchronized load and
     * reset calls re-enter that lock. Deltas are applied in array order, so a REMOVED followed by
     * an ADDED for the same point ends with a reload.
     */
    private synchronized void onRegistryChanged(IRegistryChangeEvent event) {
        // @trace
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        if (bTrace) {
            LOGGER.entering(LOG_CLASS, "onRegistryChanged(event)",
                    new Object[] { event });
        }
        // Handle registry delta.
        IExtensionDelta[] deltas = event.getExtensionDeltas();
        for (int idx = 0; idx < deltas.length; idx++) {
            // Delta kinds other than ADDED and REMOVED match no case and are ignored.
            switch (deltas[idx].getKind()) {
            case IExtensionDelta.ADDED:
                addExtension(deltas[idx].getExtension());
                break;
            case IExtensionDelta.REMOVED:
                removeExtension(deltas[idx].getExtension());
                break;
            }
        }
        if (bTrace) {
            LOGGER.exiting(LOG_CLASS, "onRegistryChanged(event)", this);
        }
    }
	  
    /**
     * Resolves an extension point id through the registry and passes the point down the overload
     * chain; a null id or an undeclared point leaves the list as it was passed in.
     */
    private List<IConfigurationElement> getConfigurationElements(
            List<IConfigurationElement> list, 
            String name,
            String extId)
    {
        assert(list != null);
        assert(name != null);
        
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        
        //@trace
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "getConfigurationElement(Collection, String, String)",
                new Object[]{
                    name,
                    extId
                });
        }
        
        if(extId != null){
            IExtensionPoint point = extReg.getExtensionPoint(extId);
            getConfigurationElements(list, name, point);
        }
        
        //@trace
        if(bTrace){
            LOGGER.exiting(LOG_CLASS, "getConfigurationElement(Collection, String, String)",
                list.size());
        }
        
        return list;
        
    }
	
    private static List<IConfigurationElement> getConfigurationElements(
            List<IConfigurationElement> list, 
            String name,
            IExtension extension)
    {
        assert(list != null);
        assert(name != null);
        
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);

        // Appends, and never clears, the elements whose name equals name, skipping a null or
        // no-longer-valid extension and any null or invalid element.
        if (extension != null && extension.isValid()) {
            IConfigurationElement[] elements = extension
                    .getConfigurationElements();
            for (int idx = 0; idx < elements.length; idx++) {

                if (elements[idx] != null && elements[idx].isValid()) {
                    // Test cname for match.
                    if (name.equals(elements[idx].getName())) {
                        if (bTrace) {
                            LOGGER.log(LOG_LEVEL,
                                     "Adding configuration element for extension {1}",
                                     new Object[] { elements[idx],
                                             extension.getUniqueIdentifier() });
                        }
                        list.add(elements[idx]);
                    }
                }
            }
        }
        
        return list;
        
    }

    /**
     * Visits the extensions in array order, so elements are appended extension by extension and in
     * declaration order within each.
     */
    private static List<IConfigurationElement> getConfigurationElements(
            List<IConfigurationElement> list, 
            String name,
            IExtension[] extensions)
    {
        assert(list != null);
        assert(name != null);

        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);

        if (extensions != null) {
            for(IExtension ext : extensions){
                getConfigurationElements(list, name, ext);
            }
        } else if (bTrace){
            LOGGER.log(LOG_LEVEL, "No extensions found.");
        }
        
        return list;
        
    }
    
    /**
     * Starting point of the chain for a resolved point; a null point, which the registry returns
     * for an undeclared id, adds nothing.
     */
    private static List<IConfigurationElement> getConfigurationElements(
            List<IConfigurationElement> list, 
            String name,
            IExtensionPoint point)
    {
        assert(list != null);
        assert(name != null);

        if(point != null){
            getConfigurationElements(list, name, point.getExtensions());
        }
        
        return list;
        
    }
    
    /**
     * Returns the trimmed, interned attribute value, or null when it is absent, empty or only
     * whitespace; for example " 10 " gives "10" and "   " gives null. With bWarn set, a missing
     * value is logged at INFO together with the element name, the declaring extension and its
     * extension point.
     */
    private String getAttribute(String key, IConfigurationElement ce,
            boolean bWarn) 
    {
        boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
        
        if(bTrace){
            LOGGER.entering(LOG_CLASS, "getAttribute(key, ce, bWarn)",
                new Object[]{
                    key,
                    ce,
                    bWarn
                });
        }
        
        // Get the string value.
		String val = ce.getAttribute(key);

		if (val != null && val.length() > 0) {
			// Trim and intern.
			String prop = val.trim().intern();
			// This second length check catches values that were non-empty only because of
			// surrounding whitespace.
			if (prop != null && prop.length() > 0) {
	            if(bTrace){
	                LOGGER.exiting(LOG_CLASS, "getAttribute(key, ce, bWarn)",
                        prop);
                }
				return prop;
			}
		}

		if (bWarn) {
			LOGGER
					.log(
							Level.INFO,
							"Attribute [{0}] missing for config element [{1}] in extension [{2}] for extension point [{3}].",
							new Object[] {
									key,
									ce.getName(),
									ce.getDeclaringExtension()
											.getUniqueIdentifier(),
									ce.getDeclaringExtension()
											.getExtensionPointUniqueIdentifier() });
		}
	
		if(bTrace){
		    LOGGER.exiting(LOG_CLASS, "getAttribute(key, ce, bWarn)");
		}

		return null;
	}
    
    /**
     * Comparator class used to sort HttpURLConnectionFilterFactory instances,
     * based upon their configured ordinal values.
     *
     */
    private final class ConnFactoryComparator
        implements Comparator<HttpURLConnectionFilterFactory> 
    {
        /**
         * Each row pairs a factory hashCode with its ordinal, as filled by
         * loadConnectionFilterFactories; the array is held by reference, not copied.
         */
        int[][] ordinals = null;
        /**
         * @param arr pairs of factory hash code and ordinal
         */
        public ConnFactoryComparator(int[][] arr) {
            super();
            ordinals = arr;
        }

        /* (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(HttpURLConnectionFilterFactory o1,
                HttpURLConnectionFilterFactory o2) {
            boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
            int result = -1;
            
            if (bTrace) {
                LOGGER.entering(LOG_CLASS, "compare(o1, o2)", new Object[] { o1,
                        o2 });
            }
            
            // Get ordinals for o1 and o2.
            int ord1 = -1;
            int ord2 = -1;
            
            // Linear scan that stops once both ordinals are found; a factory with no matching row
            // keeps ordinal -1 and sorts before every factory whose ordinal is 0 or more.
            for(int idx = 0; idx < ordinals.length; idx ++){
                if(ord1 == -1){
                    int code1= o1.hashCode();
                    if(ordinals[idx][0] == code1){
                        ord1 = ordinals[idx][1];
                    }
                }
                
                if(ord2 == -1){
                    int code2 = o2.hashCode();
                    if(ordinals[idx][0] == code2){
                        ord2 = ordinals[idx][1];
                    }
                }
                
                if(ord1 > -1 && ord2 > -1){
                    break;
                }
            }
            
            if(bTrace){
                LOGGER.log(LOG_LEVEL, "Ordinal 1: {0}; Ordinal 2: {1}",
                    new Object[]{
                        ord1,
                        ord2
                    });
            }
               
            // Example: ordinals 5 and 2 give 1, so the second factory sorts first; equal ordinals
            // give 0, so the stable sort keeps the two in their original order.
            result = (ord1 < ord2) ? -1 : ((ord1 == ord2) ? 0 : 1);
            
            if (bTrace) {
                LOGGER.exiting(LOG_CLASS, "compare(o1, o2)", result);
            }


            return result;
        }
    }
    
    /**
     * Implementation of registry change listener interface
     * 
     */
    private final class RegistryChangeListener 
        implements IRegistryChangeListener 
    {
        /**
         *  {@inheritDoc}
         */
        public void registryChanged(IRegistryChangeEvent event) {
            //@trace
            boolean bTrace = LOGGER.isLoggable(LOG_LEVEL);
            if (bTrace) {
                LOGGER.entering(LOG_CLASS, "registryChanged(event)", new Object[] { event });
            }
            // Delegates to the enclosing instance so that handling runs under the home object's
            // lock rather than the listener's.
            onRegistryChanged(event);
            if(bTrace){
                LOGGER.exiting(LOG_CLASS, "registryChanged(event)");
            }
        }
    }
        
    /**
     * Supplies the dependencies of the ProxyExtensionRegistryHome.
     * 
     * @see ProxyExtensionRegistryHome
     */
    public interface Dependencies {
        
        /**
         * Called once, by the constructor, which asserts that the returned registry is not null.
         */
        public IExtensionRegistry getExtensionRegistry();
        
    }
}
