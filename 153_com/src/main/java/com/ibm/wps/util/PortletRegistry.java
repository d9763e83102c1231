package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.EntityFactoryAccess;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.impl.PortletWindowImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the portlet windows of one composition. Windows are keyed by component ID. Entities and
 * instances are keyed by portlet instance ID, and several windows that refer to the same instance
 * share one entity.
 */
public class PortletRegistry
	implements Serializable
{
	private static final Logger logger = LogManager.getLogManager().getLogger( PortletRegistry.class );

	private Map portletEntities = new HashMap();
	private Map portletInstances = new HashMap();
	private Map portletWindows = new HashMap();

	/**
	 * Created on first use by getPortletInstanceHome and then shared by every registry.
	 */
	private static PortletInstanceHome iPortletInstanceHome = null;

    /**
	 * Creates a entry within the PortletRegistry.
	 * 
	 * @param compositionID the given the AC_ID (full ID)
	 * @param componentID the given the COMPONENT_ID
	 * @param pInstance the PortletInstance associated with this PortletWindow
	 * @return true if succesful
	 */
	public boolean insertPortletWindow( ObjectID compositionID, ObjectID componentID, PortletInstance pInstance )
	{
		if (logger.isLogging(112)) logger.entry( 112, "insertPortletWindow()" );
        
		// The component ID doubles as the window ID.
		ObjectID wiid = componentID;
		// Inserting an existing window ID keeps the old window, ignores pInstance, and still
		// reports success.
		if ( portletWindows.get(wiid) != null)
		{
			if (logger.isLogging(112)) 
				logger.exit( 112, "insertPortletWindow()", true );
			
			// a mapping for this ID already exists
			return true;
		}
		
		ObjectID piid = pInstance.getObjectID();
		PortletEntity portletEntity = getEntity(piid);
		
		// if this PortletEntity does not yet exist, create and register it
		if (portletEntity == null)
		{
			if (logger.isLogging(111)) logger.text(111, "insertPortletWindow()", "No existing portlet entity found. Create new portlet entity");
			PortletEntity myImpl = EntityFactoryAccess.getPortletEntity(pInstance);
			// Entity and instance are put under the same piid, so the two maps stay in step.
			portletEntities.put( piid, myImpl );
			portletInstances.put( piid, pInstance );			
			portletEntity = myImpl;
		}
				
		// now create and register the PortletWindow
		PortletWindow window = new PortletWindowImpl( wiid, portletEntity, compositionID);
		if (logger.isLogging(111)) logger.text(111, "insertPortletWindow()", "Created new portlet window with ID={0}", new Object[] { wiid });
		portletWindows.put( wiid, window );
		
		if (logger.isLogging(112)) logger.exit( 112, "insertPortletWindow()", true );
		return true;
	}

	/**
	 * Removes a entry with the given the ID from the PortletRegistry.
	 * 
	 * @param wiid the given the ID
	 */
	public void removePortletWindow(ObjectID wiid)
	{
		if (logger.isLogging(112)) logger.entry( 112, "removePortletWindow()" );

		PortletWindow portletWindow = null;
		Object removed = null;
		if ((portletWindow = (PortletWindow) portletWindows.remove(wiid)) == null)
		{
			if (logger.isLogging(111)) logger.text(111, "removePortletWindow()", "No portlet window with ID={0} found in the registry", new Object[] { wiid });
		}
		else
		{
			// we need to cleanup the other maps as well
			PortletEntity entity = (PortletEntity) portletWindow.getPortletEntity();
			ObjectID piid = entity.getId();
			// The entity and instance go with the last window of this piid.
			boolean shared = false;
			Iterator windows = portletWindows.values().iterator();
			while (!shared && windows.hasNext())
				shared = ((PortletWindow) windows.next()).getPortletEntity() == entity;
			if (!shared)
			{
				portletEntities.remove(piid);
				portletInstances.remove(piid);
			}
			removed = portletWindow;
		}
		
		if (logger.isLogging(112)) logger.exit( 112, "removePortletWindow()", (removed != null));
	}

	/**
	 * A requesting method for a PortletInstance contained within the Registry.
	 * 
	 * @param piid the given the ID of the PortletInstance.
	 * @return PortletInstance or null if not found.
	 */
	public PortletInstance getPortletInstance(ObjectID piid)
	{
		PortletInstance instance = (PortletInstance) portletInstances.get(piid);
		if (instance == null)
		{
			if (logger.isLogging(111)) logger.text(111, "getPortletInstance()", "No PortletInstance with ID={0} found in the registry", new Object[] { piid });
			return null;
		}
		else
		{
			return instance;
		}
	}

	/**
	 * A requesting method for a PortletWindow instance contained within the Registry.
	 * 
	 * @param wiid the given the ID of the PortletWindow.
	 * @return PortletWindow instance or null if not found.
	 */
	public PortletWindow getPortletWindow(ObjectID wiid)
	{
		PortletWindow window = (PortletWindow) portletWindows.get(wiid);

		if (window == null)
		{
			if (logger.isLogging(111)) logger.text(111, "getPortletWindow()", "No PortletWindow with ID={0} found in the registry", new Object[] { wiid });
			return null;
		}

		return window;
	}

	/**
	 * Gets a list of the map entries of the portlet windows registry
	 */
	public List getPortletWindows()
	{
		// The list holds Map.Entry objects (component ID to window), not windows. The list is new
		// on each call.
		List list = new ArrayList();
		Iterator iterator = portletWindows.entrySet().iterator();
		while(iterator != null && iterator.hasNext())
			list.add(iterator.next());
		
		return list;
	}

    /**
     * Gets a List of the active PortletWindow instances of the registry to which the
     * given markup name is applicable. If the given markup name is null this check is omitted.
     */
   public List getPortletWindows(String markup) {
      List windows = new LinkedList();
      Iterator iterator = portletWindows.keySet().iterator();
      while (iterator.hasNext()) {
         ObjectID key = (ObjectID) iterator.next();
         PortletWindow window = (PortletWindow) portletWindows.get(key);
         try {
            PortletDefinition portletDefinition = (PortletDefinition) window.getPortletEntity().getPortletDefinition();
            // Windows of inactive definitions are always left out, whether or not a markup is
            // given.
            if (portletDefinition != null && portletDefinition.isActive()) {
               if (markup == null) {
                  windows.add(window);
               } else {
                  ServletDefinition servletDef = (ServletDefinition) portletDefinition.getServletDefinition();
                  // A window is kept only if its servlet definition has a content type for the
                  // given markup name.
                  ContentType contentType = servletDef.getContentTypeSet().findByContentType(markup);
                  if (contentType != null) {
                     windows.add(window);
                  }
               }
            }
         } catch (ResourceDeletedException ignore) {
            // windows of deleted portlets are skipped
         }
      }
      
      return windows;
   }

	/**
	 * Check lookup method to verify entry is contained within the portlet window
	 * registry.
	 * 
	 * @param wiid the given the ID
	 * @return true if the ID exists within the registry
	 */
	public boolean exists(ObjectID wiid)
	{
		// insertPortletWindow never stores null, so a null lookup means the ID is absent.
		return (portletWindows.get(wiid) != null);
	}
    
    
    /**
     * Returns null when no entity is registered for the given portlet instance ID.
     */
    public ObjectID getPid( ObjectID piid )
    {
        ObjectID result = null;
        PortletEntity entity = getEntity(piid);
        if(entity != null)
            result = entity.getPortletDefinition().getId();
            
        return result;
    }
    
    /**
     * Removes all entries from the current PortletRegistry
     */
    public void clear()
    {
        portletWindows.clear();
        portletEntities.clear();
        portletInstances.clear();
    }

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Shows only the window map; entities and instances are not included.
		return portletWindows.toString();
	}

	/**
	 * Obtain a portlet window from the transient pages portlet registry
     * 
     * Fallback:
     * If the portlet window could not be found in the registry 
     * the portlet instance is retrieved from the DB to be able to create a new portlet window.
	 */
	public static PortletWindow getPortletWindow(ObjectID piid, ObjectID componentID, ObjectID compositionID, Composition composition)
	{
		if (logger.isLogging(112)) logger.entry( 112, "getPortletWindow()", componentID );

		PortletWindow portletWindow = null;
		
		// The composition's registry is tried first, looked up by component ID. A null composition
		// or registry goes straight to the database fallback.
		if (composition != null)
		{
			PortletRegistry registry = composition.getPortletRegistry();
			if (registry != null)
			{
				portletWindow = registry.getPortletWindow(componentID);
				if (portletWindow != null)
				{
					if (logger.isLogging(111)) logger.text(111, "getPortletWindow()", "Found portlet window in registry.");
					if (logger.isLogging(112)) logger.exit( 112, "getPortletWindow()", portletWindow );
					return portletWindow;
				}
			}
		}
		
		// safety net when the window is missing in the registry
		if (logger.isLogging(111)) logger.text(111, "getPortletWindow()", "Fallback...loading directly from the DB.");
		PortletInstance instance = null;
		try 
		{
			// A backend failure ends in an IllegalStateException that carries it as its cause.
			instance= (PortletInstance)getPortletInstanceHome().find(piid);
		} catch (DataBackendException dbe)
		{
			IllegalStateException ise = new IllegalStateException("PortletInstance could not be loaded!");
			ise.initCause(dbe);
			throw ise;
		}
		if (instance == null)
			throw new IllegalStateException("PortletInstance must not be null!");
		PortletEntity entity = EntityFactoryAccess.getPortletEntity(instance);
		// The fallback window is not put into any registry, so each call down this path builds a
		// new window and entity.
		portletWindow = new PortletWindowImpl(componentID, entity, compositionID);	
		return portletWindow;		
	}
	
	/**
	 * Looks for an entity with the given ID.
	 */
	private PortletEntity getEntity(ObjectID piid)
	{
		PortletEntity entity = (PortletEntity) portletEntities.get(piid);
		return entity;
	}
    
    /**
     * get PortletInstanceHome using backend independent way.
     */

    private static PortletInstanceHome getPortletInstanceHome() {
        if (iPortletInstanceHome == null)
        {
            iPortletInstanceHome = (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
        }
        return iPortletInstanceHome;
    }

}
