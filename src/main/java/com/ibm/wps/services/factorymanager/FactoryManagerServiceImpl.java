/*
 * Builds a registry of factory objects from configuration properties, mapping each configured
 * interface class to an initialized implementation. init splits the prefixed property keys into
 * implementation class names and per-factory property maps, then loads, instantiates and
 * initializes each factory. getFactory looks in this instance's map and then walks up the parent
 * chain. getSpecialization makes a child registry that reuses the stored config and properties
 * under another prefix, so init must have run first. destroy calls destroy on every registered
 * factory and empties the map.
 */
package com.ibm.wps.services.factorymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.factory.Factory;

/**
 * Implementation of the Factory Manager Service
 *
 */
public class FactoryManagerServiceImpl extends FactoryManagerService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Message log */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            FactoryManagerServiceImpl.class);

    /**
     * Keys such as "factory.a.B" name an interface "a.B" once this prefix is stripped; the key's
     * value is the implementation class name.
     */
    private static final String DEFAULT_FACTORY_PREFIX = "factory.";

    /**
     * Kept together with properties by init so that getSpecialization can build a child from the
     * same configuration.
     */
    private ServletConfig config;
    private Properties properties;
    /**
     * Fallback consulted by getFactory when this instance has no factory for a requested
     * interface; null for the top-level service.
     */
    private FactoryManagerService parent;

    /**
     * Interface Class to initialized Factory; filled by init and emptied by destroy.
     */
    private Map factoryMap = new HashMap();

    /**
     * Constructor
     */
    public FactoryManagerServiceImpl() {
        super();
    }

    /**
     * Special constructor used when constructing specializations of this
     * service.
     *
     * @param parent  Parent specialization
     */
    public FactoryManagerServiceImpl(FactoryManagerService parent) {
        super();

        this.parent = parent;
    }

    /**
     * Initialization of Factory Manager Service
     */
    protected void init(ServletConfig config, Properties properties) throws Exception {
        init(DEFAULT_FACTORY_PREFIX, config, properties);
    }

    /**
     * Initialization of the Factory Manager Service
     *
     * @param prefix      Property prefix
     * @param config      Config to use
     * @param properties  Properties to use
     */
    private void init(String prefix, ServletConfig config, Properties properties) throws Exception {
        if (logger.isLogging(112))
            logger.entry(112, "init", prefix);
        if (logger.isLogging(111))
            logger.text(111, "init", PortletContainerMessages.FACTORY_LOAD_0.formatMessage(Localizer.getDefault(), null));

        // Stored before parsing so a later getSpecialization sees the same values.
        this.config = config;
        this.properties = properties;

        // Create a map of factory interfaces and factory implementation class names
        Map factoryImpls = new HashMap();
        Map factoryProps = new HashMap();
        Iterator configNames = this.properties.keys();
        String lastFactoryInterfaceName = null;
        // A key is treated as a sub-property only by comparing it with the most recently seen
        // interface name, so a sub-key is attached only if the iteration returns it after its
        // interface key.
        while (configNames.hasNext()) {
            String configName = (String)configNames.next();
            if (configName.startsWith(prefix)) {
                String name = configName.substring(prefix.length());
                if (lastFactoryInterfaceName != null && name.startsWith(lastFactoryInterfaceName)) {
                    // The +1 skips the separating dot: after "a.B" has been seen, the key
                    // "factory.a.B.size" with value "4" puts "size" -> "4" into the map for "a.B".
                    String propertyName = name.substring(lastFactoryInterfaceName.length() + 1);
                    String propertyValue = this.properties.getString(configName);
                    Map factoryProperties = (Map)factoryProps.get(lastFactoryInterfaceName);
                    factoryProperties.put(propertyName, propertyValue);
                } else {
                    String factoryInterfaceName = name;
                    String factoryImplName = this.properties.getString(configName);
                    factoryImpls.put(factoryInterfaceName, factoryImplName);
                    // Every interface starts with an empty property map, so factory.init always
                    // receives a non-null map.
                    factoryProps.put(factoryInterfaceName, new HashMap());
                    lastFactoryInterfaceName = factoryInterfaceName;
                }
            }
        }

        // Iterate over the map and try to initialize the factories
        int numAll = 0;
        Iterator iter = factoryImpls.keySet().iterator();
        while (iter.hasNext()) {
            // Get a factory interface
            String factoryInterfaceName = (String)iter.next();
            // Counts every configured interface, including ones skipped below, so the final "all
            // initialized" count can exceed the number actually registered.
            numAll++;

            // Find the interface class
            Class factoryInterface;
            try {
                factoryInterface = Class.forName(factoryInterfaceName);
            }
            catch (ClassNotFoundException exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_NOT_FOUND_1, new Object[] { factoryInterfaceName }, exc);
                // A missing interface class is logged and skipped rather than ending init.
                continue;
            }

            // Find the factory implementation class
            String factoryImplName = (String)factoryImpls.get(factoryInterfaceName);
            Class factoryImpl = null;
            Factory factory = null;
            try {
                factoryImpl = Class.forName(factoryImplName);
                // Requires an accessible no-argument constructor; the cast throws
                // ClassCastException when the class does not implement Factory.
                factory = (Factory)factoryImpl.newInstance();
                Map props = (Map)factoryProps.get(factoryInterfaceName);
                if (logger.isLogging(111))
                    logger.text(111, "init", PortletContainerMessages.FACTORY_INITIALIZING_1.formatMessage(Localizer.getDefault(), new Object[] { StringUtils.nameOf(factoryInterface) }));
                factory.init(config, props);
                if (logger.isLogging(111))
                    logger.text(111, "init", PortletContainerMessages.FACTORY_DONE_1.formatMessage(Localizer.getDefault(), new Object[] { StringUtils.nameOf(factoryInterface) }));
            }
            catch (ClassNotFoundException exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_NOT_FOUND_IMPL_1, new Object[] { factoryImplName }, exc);
                // Failures on the implementation side are logged and rethrown, which ends init;
                // factories registered in earlier iterations stay in the map.
                throw exc;
            }
            catch (ClassCastException exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_NOT_FOUND_TYPE_1, new Object[] { factoryImplName }, exc);
                throw exc;
            }
            catch (InstantiationException exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_NOT_FOUND_INST_1, new Object[] { factoryImplName }, exc);
                throw exc;
            }
            catch (Exception exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_UNIDENTIFIED_ERROR_0, exc);
                throw exc;
            }

            // If all is good, add the factory to factory map
            if (factory != null)
                factoryMap.put(factoryInterface, factory);
        }
        if (logger.isLogging(111))
            logger.text(111, "init", PortletContainerMessages.FACTORY_ALL_INITIALIZED_1.formatMessage(Localizer.getDefault(), new Object[] { new Integer(numAll) }));

        if (logger.isLogging(112))
            logger.exit(112, "init");
    }

    /**
     * Destroy the factory service
     *
     * @param config  Servlet config to use
     */
    protected void destroy(ServletConfig config) {
        if (logger.isLogging(112))
            logger.entry(112, "destroy", config);

        // Destroy all factories and clear the factory map
        Iterator iterator = factoryMap.values().iterator();
        // A failing destroy is logged and the loop goes on, so every remaining factory still gets
        // its destroy call.
        while (iterator.hasNext()) {
            Factory factory = (Factory)iterator.next();
            try {
                factory.destroy();
            } catch (Exception exc) {
                logger.message(100, "init", PortletContainerMessages.FACTORY_CANNOT_DESTROY_0, exc);
            }
        }

        // Cleared afterwards so getFactory finds nothing from this instance once it has been
        // destroyed.
        factoryMap.clear();

        if (logger.isLogging(112))
            logger.exit(112, "destroy");
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.factorymanager.FactoryManagerService#getSpecialization(java.lang.String)
     */
    public FactoryManagerService getSpecialization(String name) throws Exception {
        // The child uses this instance as its parent, so interfaces that the specialization does
        // not configure still resolve to the parent's factories.
        FactoryManagerServiceImpl result = new FactoryManagerServiceImpl(this);
        // The name is used as the property prefix: with "special." only keys such as "special.a.B"
        // are read.
        result.init(name, config, properties);
        return result;
    }

    /**
     * Get a factory with a specific class from specialization
     *
     * @param theClass  {@code Class} of the factory interface
     */
    public Factory getFactory(Class theClass) {
        // The lookup matches the exact Class object used as the key in init; a subclass or
        // superinterface of a registered interface does not match.
        Factory result = (Factory)factoryMap.get(theClass);
        if (result == null) {
            if (parent != null) {
                return parent.getFactory(theClass);
            }
        }

        // Null only when neither this instance nor any ancestor has a factory for the class.
        return result;
    }
}
