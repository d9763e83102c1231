/*
 * Abstract registry of portlet application definitions and descriptors, looked up by ObjectID,
 * with refresh hooks for reloading one application or all of them. getInstance finds the
 * RegistryFactory through FactoryManager and asks it for the concrete registry, so callers never
 * name an implementation.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.pe.factory.registry.RegistryFactory;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.factorymanager.FactoryManager;

/**
 * ApplicationRegistry allows easy access to the Application definitions.
 */
public abstract class ApplicationRegistry {

  static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * Returns an instance of the {@link ApplicationRegistry}.
   */
  static public ApplicationRegistry getInstance() {
    // Only the Class is cached in registryFactoryClass; the factory lookup and
    // getApplicationRegistry run again on every call.
    return ( (RegistryFactory) FactoryManager.getFactory(registryFactoryClass == null ?
            registryFactoryClass = classForName( "com.ibm.wps.pe.factory.registry.RegistryFactory" ) : registryFactoryClass)
      ).getApplicationRegistry();
  }

  public abstract PortletApplicationDefinition getApplicationDefinition(ObjectID id);

  public abstract ApplicationDescriptor getApplicationDescriptor(ObjectID id);

  public abstract void refreshApplications();

  public abstract void refreshApplication(ObjectID id);

  public abstract void applicationSettingsChanged(PortletDefinition porletDef, ParameterSet itsOldParams);

  static Class registryFactoryClass; 

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup in getInstance needs no
   * checked exception handling.
   */
  static Class classForName( String s ) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
