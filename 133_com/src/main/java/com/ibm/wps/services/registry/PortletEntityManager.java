package com.ibm.wps.services.registry;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Gateway to obtain Portlet Entities.
 *
 */
public abstract class PortletEntityManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Synchronized, so concurrent first calls perform a single ServiceManager lookup. Later calls
     * still ask the service for the manager each time.
     */
    public static synchronized PortletEntityManager getInstance() {
        if (service == null) {
            service = ( ( PortletRegistryService ) ServiceManager
                .getService( PortletRegistryService.class ));
        }

        return service.getPortletEntityManager();
    }

    public abstract PortletEntity getPortletEntity( ObjectID oid )
        throws DataBackendException;
    
    public abstract PortletEntity getScopedPortletEntity( ObjectID userid, ObjectID oid )
    throws DataBackendException;

    public abstract void invalidateAll();

    public abstract void invalidate( PortletEntity portletentity );
    
    /**
     * This overload takes no model and declares no checked exception. The next one takes a
     * PortletModel and may throw ModelException.
     */
    public abstract PortletEntity createTransientPortletEntity(ObjectID id,
			  PortletDefinition portletDef, Localized dynamicTitle);
    
    public abstract PortletEntity createTransientPortletEntity(ObjectID id, PortletDefinition definition, Localized dynamicTitle, PortletModel model) 
    throws ModelException;
    
    /**
     * Creates a transient portlet entity based on an existing portlet template.
     * @param oid OID of transient portlet entity
     * @param templatePortletEntity template portlet entity
     * @param parentPageEntity parent page entity
     * @param portletModel
     * @param dynamicTitle
     * @return PortletEntity
     */
    public abstract PortletEntity createTransientPortletEntity(ObjectID oid, 
           PortletEntity templatePortletEntity, PortletEntity parentPageEntity,
           PortletModel portletModel, Localized dynamicTitle);
    
    
    /**
     * Clones the given portlet entity with the scope "comm".
     * @param portletEntity the portlet entity to clone
     * @return PortletEntity
     */
    
    public PortletEntity clonePortletEntity(PortletEntity portletEntity) {
    	// The one-argument form always uses the scope "comm". Callers needing any other scope must
    	// call the two-argument form directly.
    	return clonePortletEntity(portletEntity, "comm");
    }
    
    /**
     * The only clone variant subclasses must implement. The one-argument form above delegates
     * here.
     */
    public abstract PortletEntity clonePortletEntity( 
    		PortletEntity portletEntity, String scope);
    
    /**
     * Creates a personalized version of a portlet entity.
     * 
     * @param portletEntity portlet entity which is taken as template for personalization
     * @param oid object id to personalize the portlet entity
     * @return PortletEntity portlet entity personalized with object id oid
     */
    public abstract PortletEntity createPersonalizedPortletEntity( PortletEntity portletEntity, ObjectID oid);
    
    
    /**
     * Invalidates a whole collection of portlet entities. 
     * @param entities
     */
    public abstract void invalidate(Collection entities);

    /**
     * This class has no setter for this field, unlike the sibling registries. The value therefore
     * only ever comes from ServiceManager in getInstance.
     */
    private static PortletRegistryService service;

}
