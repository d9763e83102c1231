/*
 * Abstract registry of portlet definitions and descriptors by ObjectID, listing them all or per
 * application, with refresh hooks for one portlet or all of them. getInstance obtains the concrete
 * registry from the RegistryFactory registered with FactoryManager, the same factory type that
 * ApplicationRegistry uses.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.pe.factory.registry.RegistryFactory;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.factorymanager.FactoryManager;

import java.util.Iterator;

/**
 * PortletRegistry allows easy access to the PortletDefinitions.
 * 
 */
public abstract class PortletRegistry {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Returns a PortletRegistry instance.
     */
    public static PortletRegistry getInstance() {
        // Resolves the factory on each call and casts it; a factory of another type would raise
        // ClassCastException here.
        return ((RegistryFactory) FactoryManager
                .getFactory(registryFactoryClass == null ? registryFactoryClass = classForName("com.ibm.wps.pe.factory.registry.RegistryFactory")
                        : registryFactoryClass)).getPortletRegistry();
    }

    public abstract PortletDefinition getPortletDefinition(ObjectID id);

    public abstract Iterator getPortletDefinitionsOfApplication(ApplicationDescriptor itsApplicationDescriptor);

    public abstract Iterator getPortletDefinitions();

    public abstract void refreshPortlets();

    public abstract void refreshPortlet(ObjectID id);

    public abstract PortletDescriptor getPortletDescriptor(ObjectID id);

    /**
     * Stays null until the first getInstance call loads the RegistryFactory class.
     */
    static Class registryFactoryClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
