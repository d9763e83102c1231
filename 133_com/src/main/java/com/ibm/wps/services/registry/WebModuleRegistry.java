/*
 * Abstract registry of web application definitions and web module descriptors by ObjectID, with a
 * full listing and refresh hooks for one module or all of them. getInstance fetches the concrete
 * registry from the RegistryFactory registered with FactoryManager, as the sibling registries do.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.factory.registry.RegistryFactory;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Iterator;

/**
 * WebModuleRegistry allows easy access to the WebApplicationDefinitions.
 * 
 */
public abstract class WebModuleRegistry {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Returns a WebModuleRegistry instance.
     */
    public static WebModuleRegistry getInstance() {
        // No registry instance is cached here; each call goes through FactoryManager and
        // getWebModuleRegistry again.
        return ((RegistryFactory) FactoryManager
                .getFactory(registryFactoryClass == null ? registryFactoryClass = classForName("com.ibm.wps.pe.factory.registry.RegistryFactory")
                        : registryFactoryClass)).getWebModuleRegistry();
    }

    public abstract WebApplicationDefinition getWebApplicationDefinition(ObjectID id);

    public abstract WebModuleDescriptor getWebModuleDescriptor(ObjectID id);

    public abstract Iterator getWebApplicationDefinitions();

    public abstract void refreshWebModules();

    public abstract void refreshWebModule(ObjectID id);

    static Class registryFactoryClass;

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so getInstance can use it inside an
     * expression.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
