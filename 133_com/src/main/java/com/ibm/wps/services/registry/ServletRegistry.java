/*
 * Abstract registry of servlet definitions and descriptors by ObjectID, listable per web module,
 * with refresh hooks for one servlet or all of them. getInstance asks the RegistryFactory found
 * through FactoryManager for the concrete registry.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.factory.registry.RegistryFactory;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Iterator;

/**
 * ServletRegistry allows easy access to the ServletDefinitions.
 * 
 */
public abstract class ServletRegistry {

    public static ServletRegistry getInstance() {
        // The factory class is loaded once and cached in registryFactoryClass; the factory lookup
        // itself repeats on each call.
        return ((RegistryFactory) FactoryManager
                .getFactory(registryFactoryClass == null ? registryFactoryClass = classForName("com.ibm.wps.pe.factory.registry.RegistryFactory")
                        : registryFactoryClass)).getServletRegistry();
    }

    public abstract ServletDefinition getServletDefinition(ObjectID id);

    public abstract Iterator getServletDefinitionsOfWebModule(WebModuleDescriptor webApplicationDescriptor);

    public abstract ServletDescriptor getServletDescriptor(ObjectID id);

    public abstract void refreshServlets();

    public abstract void refreshServlet(ObjectID id);

    static Class registryFactoryClass;

    /**
     * A missing class surfaces as NoClassDefFoundError rather than as a checked exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
