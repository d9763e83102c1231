package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletDefinitionImpl;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * <p>
 * The PortletRegistry manages all portlets.
 */
public class PortletRegistry implements Observer
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Static initializers run in textual order. The logger must be assigned before singleton,
   * because the constructor already logs through updatePortletCache.
   */
  private final static Logger logger = LogManager.getLogManager().getLogger(
                                           PortletRegistry.portletRegistryClass == null
                                               ? (PortletRegistry.portletRegistryClass = classForName("com.ibm.wps.services.registry.PortletRegistry"))
                                               : PortletRegistry.portletRegistryClass);

  /**
   * The singleton instance
   */
  private static PortletRegistry singleton = new PortletRegistry();

  /**
   * Returns the singleton PortletRegistry.
   *
   * @return PortletRegistry
   */
  public static PortletRegistry getInstance()
  {
    return singleton;
  }

  /**
   * The bucket holding all portlet descriptors.
   */
  private Bucket iPortletBucket = null;

  /**
   * All portlet definitions ob OID -> Portletinfos
   * An access to this hashtable must be synchronized on iPortletCache
   */
  private java.util.Map iPortletCache = new java.util.HashMap();

  private boolean isDebugEnabled = false;

  /**
   * These have no initializer, so the values cached during singleton construction are not reset
   * afterwards.
   */
  static Class portletRegistryClass;
  static Class portletDescriptorClass;
  static Class registryServiceClass;

  /**
   * Return an iterator over the concrete portlet definitions.
   */
  public java.util.Iterator getPortletDefinitions()
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "getPortletDefinitions");
    }
    if (logger.isLogging(111))
    {
      logger.text(111, "getPortletDefinitions", "getPortlets returning {0} elements", new Object[] { new Integer(iPortletCache.size()) });
    }
    Collection col = null;
    // Only copying the values is locked. The iterator walks that copy, so later cache changes
    // do not affect it.
    synchronized (iPortletCache)
    {
      col = new LinkedList(iPortletCache.values());
    }
    if (logger.isLogging(112))
    {
      // The exit log gets its own iterator, so the one returned is still unread.
      logger.exit(112, "getPortletDefinitions", col.iterator());
    }
    return col.iterator();
  }

  /**
   * Refresh all portlets from database.
   */
  public void refreshPortlets()
  {
    // The cache is not touched here; it is rebuilt only when the bucket calls getNotify.
    iPortletBucket.reload();
  }

  /**
   * Refresh portlet definition of specified oid.
   * @param aID OID of portlet definition to refresh.
   */
  public void refreshPortlet(ObjectID aID)
  {
    // aID must be a com.ibm.wps.util.ObjectID, or this throws ClassCastException.
    iPortletBucket.reload((com.ibm.wps.util.ObjectID)aID);
  }

  /**
   * Return an iterator over the concrete portlet definitions of a application
   * definition.
   */
  public java.util.Iterator getPortletDefinitionsOfApplication(final ApplicationDescriptor appDesc)
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "getPortletDefinitionsOfApplication", new Object[] { appDesc });
    }
    final List portletsOfApplication = new LinkedList();
    PortletDescriptor portlet;

    // Walks the bucket's descriptors, not the cache. Definitions missing from the cache are built
    // and cached through getPortletDefinition.
    final Iterator portlets = iPortletBucket.getEntries();
    final ObjectID aID = appDesc.getObjectID();
    while (portlets.hasNext())
    {
      portlet = (PortletDescriptor) portlets.next();
      if (portlet.getApplicationDescriptorObjectID().equals(aID))
      {
        portletsOfApplication.add(getPortletDefinition(portlet.getObjectID()));
      }
    }
    if (logger.isLogging(111))
    {
      logger.text(111, "getPortletDefinitionsOfApplication", "getConcretePortlets(application) returning {0} elements", new Object[] { new Integer(portletsOfApplication.size())
                                                      });
    }
    if (logger.isLogging(112))
    {
      logger.exit(112, "getPortletDefinitionsOfApplication", portletsOfApplication.iterator());
    }
    return portletsOfApplication.iterator();
  }

  /**
   * The method gets information about a portlet definition.
   * @param pID the portlet definition oid
   * @return the portlet definition, or null if none is found
   */
  public PortletDefinition getPortletDefinition(ObjectID pID)
  {
    return internalGetPortlet(pID);
  }

  /**
   * The method gets information about a portlet descriptor.
   * @param pID the unique portlet definition oid
   * @return Object PortletDescriptor
   */
  public PortletDescriptor getPortletDescriptor(ObjectID pID)
  {
    // Reads the bucket directly, bypassing the definition cache. Same cast rule as refreshPortlet.
    final PortletDescriptor _return = (PortletDescriptor) iPortletBucket.getEntry((com.ibm.wps.util.ObjectID)pID);

    return _return;
  }

  /**
   * getNotify is called when a bucket has changed
   * @param aBucket the changed bucket
   */
  public void getNotify(final Bucket aBucket)
  {
    // Identity check; notifications from any other bucket are ignored.
    if (aBucket == iPortletBucket)
    {
      updatePortletCache(iPortletBucket.getEntries());
    }
  }

  /**
   * Method to get the information about a portlet out of the cache.
   *
   * @param aID the portlet definition oid
   * @return portletDefinition
   */
  private PortletDefinition internalGetPortlet(final ObjectID aID)
  {
    final boolean isLogging = logger.isLogging(111);
    PortletDefinition result = null;
    // lock cache to avoid conccurrent modifications
    synchronized (iPortletCache)
    {
      result = (PortletDefinition) iPortletCache.get(aID);
    }
    // read the portlet descriptor from the bucket when the cache returned null
    if (result == null)
    {
      if (isLogging)
      {
        logger.text(111, "internalGetPortlet", "PortletRegistry: Cache missed checking DB ");
      }
      // read the data from the bucket
      final PortletDescriptor desc = (PortletDescriptor) iPortletBucket.getEntry((com.ibm.wps.util.ObjectID)aID);
      if (desc == null)
      {
        // portlet descriptor not found
        if (isLogging)
        {
          logger.text(111, "internalGetPortlet", "PortletRegistry.getPortlet: No such portlet found in DB. returning null");
        }
        return null;
      }
      // the portlet was sucessfully read. Place it to the cache
      if (isLogging)
      {
        logger.text(111, "internalGetPortlet", "PortletRegistry: new active portlet found in DB. Updating cache");
      }
      // Two threads missing the same ID may both build a definition; the last put wins.
      result = addToCache(desc);
    }
    else
    {
      // portlet was found in the cache
      if (isLogging)
      {
        logger.text(111, "internalGetPortlet", "PortletRegistry: portlet found in cache returning it {0}", new Object[] { result });
      }
    }
    return result;
  }

  /**
   * Method for finding changed portlet settings after a reload from the
   * database containing all portlets.
   *
   * @param aPortletDefinition New portlet definition
   * @param aOrgSettings Original settings of the portlet definition.
   */
  private void checkPortletSettings(final PortletDefinition aPortletDefinition, final ParameterSet aOrgSettings)
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "checkPortletSettings", new Object[] { aPortletDefinition, aOrgSettings });
    }
    if (logger.isLogging(111))
    {
      logger.text(111, "checkPortletSettings", "PortletRegistry: checking for changed portlet settings({0})", new Object[] { aPortletDefinition.getId() });
    }

    // All three maps are keyed by parameter name. Added holds the new Parameters; replaced and
    // removed hold the original ones.
    final HashMap settingsAdded = new HashMap();
    final HashMap settingsReplaced = new HashMap();
    final HashMap settingsRemoved = new HashMap();

    final ParameterSet newSettings = (ParameterSet) aPortletDefinition.getInitParameterSet();

    //
    // Check if any settig has been added or replaced
    //
    final Iterator newSetIterator = newSettings.iterator();
    while (newSetIterator.hasNext())
    {
      final String key = ((Parameter) newSetIterator.next()).getName();

      if (aOrgSettings.findByParameterName(key) == null)
      {
        // Parameter has been added, so add to 'added' settings
        settingsAdded.put(key, newSettings.get(key));
      }
      else
      {
        final String newValue = ((Parameter) newSettings.get(key)).getValue();
        final String oldValue = ((Parameter) aOrgSettings.get(key)).getValue();

        // Only values are compared, so a change in any other Parameter field is not reported.
        if (!(oldValue.equals(newValue)))
        {
          // key available but value missmatch, so insert old settings to 'replaced'
          settingsReplaced.put(key, aOrgSettings.get(key));
        }
      }
    }

    //
    // Check if any setting has been removed
    //
    for (final Iterator orgKeyIterator = aOrgSettings.iterator(); orgKeyIterator.hasNext();)
    {
      final String key = ((Parameter) orgKeyIterator.next()).getName();

      if (newSettings.findByParameterName(key) == null)
      {
        settingsRemoved.put(key, aOrgSettings.get(key));
      }
    }

    //
    // Send PortletSettings event
    //
    if (!settingsAdded.isEmpty() || !settingsReplaced.isEmpty() || !settingsRemoved.isEmpty())
    {
      if (logger.isLogging(111))
      {
        logger
            .text(111,
                  "checkPortletSettings",
                  "PortletRegistry: sending portlet settings change event:\nsettings added: {0} settings replaced: {1} settings removed: {2}",
                  new Object[] { settingsAdded, settingsReplaced, settingsRemoved });
      }
      try
      {
        final HashMap param = new HashMap();
        param.put("portletDefinition", aPortletDefinition);
        param.put("settingsAdded", settingsAdded);
        param.put("settingsReplaced", settingsReplaced);
        param.put("settingsRemoved", settingsRemoved);
        PortletContainer.perform(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT, null, null, param);
      }
      catch (final PortletException e)
      {
        logger.message(100, "checkPortletSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
      }
      catch (final PortletContainerException e)
      {
        logger.message(100, "checkPortletSettings", ServicesMessages.ERROR_NOT_SEND_EVENT, e);
      }
    }

    if (logger.isLogging(112))
    {
      logger.exit(112, "checkPortletSettings");
    }
  }

  /**
   * Stores the definition under the descriptor's ID, replacing any definition already cached for
   * it.
   */
  private PortletDefinition addToCache(final PortletDescriptor aEntry)
  {
    final PortletDefinitionImpl result = new PortletDefinitionImpl();
    result.init(aEntry);
    synchronized (iPortletCache)
    {
      // Register the new portlet in the Cache
      iPortletCache.put(aEntry.getObjectID(), result);
    }
    return result;

  }

  /**
   * Called when portlets have been changed.
   */
  private void updatePortletCache(final java.util.Iterator aIterator)
  {
    if (logger.isLogging(112))
    {
      logger.entry(112, "updatePortletCache", aIterator);
    }

    PortletDefinitionImpl portletDefinition;
    // The new map is built outside the lock. Every definition is created anew from its descriptor,
    // and descriptors gone from the bucket drop out.
    final java.util.Map portlets = new java.util.HashMap();

    if (logger.isLogging(111))
    {
      logger.text(111, "updatePortletCache", "PortletRegistry; updatePortletCache was called");
    }

    while (aIterator.hasNext())
    {
      final PortletDescriptor desc = (PortletDescriptor) aIterator.next();
      portletDefinition = null;
      PortletDefinitionImpl _portletDefinition = null;
      // lock cache to avoid concurrent modifications
      synchronized (iPortletCache)
      {
        portletDefinition = (PortletDefinitionImpl) iPortletCache.get(desc.getObjectID());
      }
      if (portletDefinition != null)
      {
        final ParameterSet orgSettings = (ParameterSet) portletDefinition.getInitParameterSet();
        _portletDefinition = new PortletDefinitionImpl();
        _portletDefinition.init(desc);
        // Settings are compared against the previously cached definition, before it is replaced.
        checkPortletSettings(_portletDefinition, orgSettings);
      }
      else
      {
        _portletDefinition = new PortletDefinitionImpl();
        _portletDefinition.init(desc);
      }
      portlets.put(desc.getObjectID(), _portletDefinition);
    }

    // lock cache to avoid concurrent modifications
    synchronized (iPortletCache)
    {
      // Replaces the whole map, so definitions that addToCache added but the bucket no longer
      // holds are dropped.
      iPortletCache.clear();
      iPortletCache.putAll(portlets);
    }

    if (logger.isLogging(112))
    {
      logger.exit(112, "updatePortletCache");
    }
  }

  /**
   * PortletRegistry constructor.
   */
  private PortletRegistry()
  {
    iPortletBucket = ((RegistryService) ServiceManager.getService(PortletRegistry.registryServiceClass == null
        ? (PortletRegistry.registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService"))
        : PortletRegistry.registryServiceClass)).getBucket(PortletRegistry.portletDescriptorClass == null
        ? (PortletRegistry.portletDescriptorClass = classForName("com.ibm.wps.datastore.PortletDescriptor"))
        : PortletRegistry.portletDescriptorClass);
    // The cache is filled from the current entries first. Later changes arrive through getNotify
    // once this registry is registered.
    updatePortletCache(iPortletBucket.getEntries());
    iPortletBucket.addObserver(this);
  }

  /**
   * Resolves a class by name, turning a ClassNotFoundException into a
   * NoClassDefFoundError.
   */
  static Class classForName(final String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (final ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
