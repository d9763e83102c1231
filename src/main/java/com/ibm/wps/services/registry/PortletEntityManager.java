package com.ibm.wps.services.registry;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Abstract manager for portlet entities; getInstance returns the one held by the
 * PortletRegistryService.
 */
public abstract class PortletEntityManager
{
    /**
     * Both lookups declare DataBackendException, so callers must handle backend failures.
     */
    public abstract PortletEntity getPortletEntity(ObjectID oid) throws DataBackendException;
    
    public abstract PortletEntity getScopedPortletEntity( ObjectID portletId, 
                                                          ObjectID scopeId) throws DataBackendException;

    /**
     *
     * Invalidates the cache of all portlet entities.
     */
    public abstract void invalidateAll();
    
    /**
     *
     * Invalidate the given portlet entity in the cache only. Does not delete from or change the datastore. 
     */
    public abstract void invalidate(PortletEntity pe);
    
    /**
     * Create a transient portlet entity from the given pdid with the specified userInfo
     */
	public abstract PortletEntity createTransientPortletEntity( ObjectID pdid, PortletDefinition def, Localized userInfo );
    
    /**
     * Variant that derives the transient entity from a parent entity instead of a portlet
     * definition.
     */
    public abstract PortletEntity createTransientPortletEntity( ObjectID portletId, PortletEntity parentEntity, Localized userInfo );
    
    /**
     * Create a transient entity returned by cloning the given one.
     * The type argument determines the class used for the returned transient entity.
     */
    public abstract PortletEntity clonePortletEntity( PortletEntity pe, String type );

    /**
     * Shortcut method which calls through to {@link #clonePortletEntity(PortletEntity pe, String type) } with the type "comm".
     */
    public PortletEntity clonePortletEntity( PortletEntity pe )
    {
        // "comm" is fixed here; callers needing another entity class must use the two-argument
        // form.
        return clonePortletEntity( pe, "comm" );
    }

    
    /**
     * Create a persistent entity returned by cloning the given one, where the new entity is owned by the given userInfo.
     */
    public abstract PortletEntity createPersonalizedPortletEntity( PortletEntity pe, ObjectID userInfoId );
    
    /**
     * Invalidates several entities in one call.
     */
    public abstract void invalidate(Collection entities);
    	
    /**
     * Synchronized, unlike the sibling registries, so concurrent first calls look the service up
     * only once.
     */
    public synchronized static PortletEntityManager getInstance()
    {
		if ( service == null )
			service = (PortletRegistryService)ServiceManager.getService( PortletRegistryService.class );
		return service.getPortletEntityManager();        
    }

    /**
     * Set only by getInstance; there is no setter here, so it always comes from ServiceManager.
     */
    private static PortletRegistryService service;

    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
}
