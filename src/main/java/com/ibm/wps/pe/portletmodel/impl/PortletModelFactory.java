package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.portal.portletmodel.admin.WebApplicationList;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.portletmodel.impl.endpoints.CommunicationEndpointHierarchy;
import com.ibm.wps.pe.portletmodel.impl.prefs.PortletPreferencesHierarchy;
import com.ibm.wps.pe.portletmodel.impl.prefs.PortletPreferencesLayer;
import com.ibm.wps.pe.portletmodel.util.UnrestrictedPortletAccessor;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.AdminPortletModelImpl;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.PortletDefinitionListImpl;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.PortletListImpl;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.PortletWindowListOnContentModel;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.StandalonePortletWindowList;
import com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl.WebApplicationListImpl;
import com.ibm.wps.util.SecurityConfigHelper;

/**
 * Factory for creating objects in portletmodel package.
 *
 */
public class PortletModelFactory
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModelFactory.class);

	
	/**
	 * One trace level shared by every entry, text and exit call in this class.
	 */
	private static      int        LOG_LEVEL = 111;

    /**
     * Factory method for PortletEntity wrappers
     * 
     * @param impl
     *            inner ibm portletentity
     */
    public static final PortletEntity getPortletEntity(com.ibm.wps.pe.om.entity.PortletEntity impl)
    {
		PortletEntity pe;
		// Checked on every call, so the wrapper type follows the Java 2 security flag at call
		// time. When it is set, the proxy class from com.ibm.wps.proxies wraps the inner object;
		// otherwise the plain implementation in this package does.
		if (SecurityConfigHelper.isJava2SecEnabled)
			pe = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.PortletEntityImpl(impl);		
		else
			pe = new PortletEntityImpl(impl);
		
		return pe;
    }

    /**
     * Factory method for PortletDefinition wrappers
     * 
     * @param impl
     *            inner ibm portletdefinition
     */
    public static final PortletDefinition getPortletDefinition(com.ibm.wps.pe.om.definition.PortletDefinition impl)
    {
		PortletDefinition pdf;
		if (SecurityConfigHelper.isJava2SecEnabled)
			pdf = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.PortletDefinitionImpl(impl);		
		else
			pdf = new PortletDefinitionImpl(impl);
		
		return pdf;
    }

    /**
     * Factory method for PortletWindow wrappers
     * 
     * @param impl
     *            inner ibm portletwindow
     */
    public static final PortletWindow getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow impl)
    {
		PortletWindow pw;
		if (SecurityConfigHelper.isJava2SecEnabled)
			pw = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.PortletWindowImpl(impl);		
		else
			pw = new PortletWindowImpl(impl);
		
		return pw;
    }
	
    /**
     * Factory method for WebApplication wrappers
     * 
     * @param w
     *            inner ibm webapplicationdefinition
     */
    public static final WebApplication getWebApplication(WebApplicationDefinition w)
    {
		WebApplication wa;
		if (SecurityConfigHelper.isJava2SecEnabled)
			wa = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.WebApplicationImpl(w);		
		else
			wa = new WebApplicationImpl(w);
		
		return wa;
    }

    
    /**
     * Factory method for PortletPreferencesLayers
     * 
     * @param pp
     */
    public static final PortletPreferences getPortletPreferencesLayer(PortletPreferences pp)
    {
    	// Logging is guarded so the entry trace costs nothing when tracing is off.
    	if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.entry(LOG_LEVEL, "getPortletPreferencesLayer(preferences)", pp); //$NON-NLS-1$
    	return new PortletPreferencesLayer(pp);
    }
    
    /**
     * Factory method for {@link PortletPreferencesHierarchy} to access
     * portlet preferences on all layers
     * 
     * @param portletEntity
     * @param portletModel
     */
    public static final PortletPreferencesHierarchy getPortletPreferencesHierarchy(PortletEntity portletEntity, PortletModel portletModel) 
    throws ModelException
  	{
    	if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.entry(LOG_LEVEL, "getPortletPreferencesHierarchy(entity, model)", portletEntity); //$NON-NLS-1$
    	
		//construct hierarchy
    	PortletPreferencesHierarchy pph = new PortletPreferencesHierarchy();
    	//layer for this entity
		pph.addLayer(portletEntity.getPortletPreferencesLayer());
		//layer for parent entity
		PortletEntity parentEntity = portletModel.getParentPortletEntity(portletEntity);
		// An entity without a parent gives a three-layer hierarchy instead of four.
		if (parentEntity != null) {
	    	// The guard also avoids building the concatenated message when tracing is off.
	    	if (LOGGER.isLogging(LOG_LEVEL))
	    		LOGGER.text(LOG_LEVEL, "getPortletPreferencesHierarchy(entity, model)", //$NON-NLS-1$
	    		"Parent entity found: "+parentEntity);//$NON-NLS-1$
			pph.addLayer(parentEntity.getPortletPreferencesLayer());
		}
		
	    //layer for pdef
		PortletDefinition portletDefinition = portletModel.getPortletDefinition(portletEntity);
		pph.addLayer(portletDefinition.getPortletPreferencesLayer());
    	    	    
		//layer for portlet
		Portlet portlet = portletModel.getPortlet(portletDefinition);
		pph.addLayer(portlet.getPortletPreferencesLayer());
		
    	if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.exit(LOG_LEVEL, "getPortletPreferencesHierarchy(entity, model)", pph); //$NON-NLS-1$
    	
		return pph;
  	}    	
    
    /**
     * Overload for a definition alone: it has no entity or parent layers, so the hierarchy holds
     * only the definition and portlet layers, in that order.
     */
    public static final PortletPreferencesHierarchy getPortletPreferencesHierarchy(PortletDefinition pdef, PortletModel portletModel) 
    throws ModelException
  	{
    	if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.entry(LOG_LEVEL, "getPortletPreferencesHierarchy(pdef, model)", pdef);//$NON-NLS-1$
    	
		//construct hierarchy
    	PortletPreferencesHierarchy pph = new PortletPreferencesHierarchy();
	    //layer for pdef
		pph.addLayer(pdef.getPortletPreferencesLayer());
    	    	    
		//layer for portlet
		Portlet portlet = portletModel.getPortlet(pdef);
		pph.addLayer(portlet.getPortletPreferencesLayer());
		
    	if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.exit(LOG_LEVEL, "getPortletPreferencesHierarchy(pdef, model)", pph); //$NON-NLS-1$
    	
		return pph;
  	}
    
    /**
     * Factory method for acessing {@link CommunicationEndpoint} hierarchy for
     * a PortletEntity
     *  
     * @param portletEntity
     * @param portletModel
     */
    public static final CommunicationEndpointHierarchy getCommunicationEndpointHierarchy(PortletEntity portletEntity,
    		PortletModel portletModel)
    throws ModelException
    {
		PortletEntity parent = portletModel.getParentPortletEntity(portletEntity);
		PortletDefinition pDef = portletModel.getPortletDefinition(portletEntity);
		// The portlet comes from UnrestrictedPortletAccessor here, while the preferences hierarchy
		// uses portletModel.getPortlet.
		Portlet portlet = UnrestrictedPortletAccessor.unrestrictedPortletLookup(portletModel, pDef);
    	
    	return getCommunicationEndpointHierarchy(portletEntity,parent,pDef,portlet);
    }

    /**
     * Factory method for acessing {@link CommunicationEndpoint} hierarchy for
     * a PortletEntity
     *  
     * @param portletEntity
     * @param parentEntity
     * @param pDef
     * @param portlet
     */
    public static final CommunicationEndpointHierarchy getCommunicationEndpointHierarchy(
			PortletEntity portletEntity, PortletEntity parentEntity,
			PortletDefinition pDef, Portlet portlet) {
    	// Layers are added in the same order as the preferences hierarchy: entity, parent,
    	// definition, portlet.
    	if (LOGGER.isLogging(LOG_LEVEL))
    	{
    		LOGGER.entry(LOG_LEVEL, "getCommunicationEndpointHierarchy(entity, model)",portletEntity); //$NON-NLS-1$
    	}
		//construct hierarchy
    	CommunicationEndpointHierarchy ceh = new CommunicationEndpointHierarchy();
    	
    	//layer for this entity
		if (portletEntity instanceof CommunicationEndpointLayerProvider)
		{
			ceh.addLayer(((CommunicationEndpointLayerProvider)portletEntity).getCommunicationEndpointLayer());
		}
		
		//layer for parent entity
		if (parentEntity != null) {
    	    if (LOGGER.isLogging(LOG_LEVEL)) {
    	          LOGGER.text(LOG_LEVEL,"getCommunicationEndpointHierarchy(entity, model)",
                              "Parent entity found: "+parentEntity);//$NON-NLS-1$ //$NON-NLS-2$
                }
			// A parent that is present but not a layer provider is logged and then skipped.
			if (parentEntity instanceof CommunicationEndpointLayerProvider)
			{
				ceh.addLayer(((CommunicationEndpointLayerProvider)parentEntity).getCommunicationEndpointLayer());
			}
		}
		
	    //layer for pdef
		if (pDef instanceof CommunicationEndpointLayerProvider)
		{
	      	ceh.addLayer(((CommunicationEndpointLayerProvider)pDef).getCommunicationEndpointLayer());
		}
    	    	    
		//layer for portlet
		if (portlet instanceof CommunicationEndpointLayerProvider)
		{
			ceh.addLayer(((CommunicationEndpointLayerProvider)portlet).getCommunicationEndpointLayer());
		}
		
        if (LOGGER.isLogging(LOG_LEVEL))
    		LOGGER.exit(LOG_LEVEL, "getCommunicationEndpointHierarchy(entity, model)", ceh); //$NON-NLS-1$
		return ceh;
	}

    /**
     * Factory method for accessing {@link CommunicationEndpoint} hierarchy for a PortletDefinition
     *
     * @param pdef
     * @param portletModel
     */
    public static final CommunicationEndpointHierarchy getCommunicationEndpointHierarchy(PortletDefinition pdef, PortletModel portletModel) throws ModelException
     {
     	if (LOGGER.isLogging(LOG_LEVEL))
     		LOGGER.entry(LOG_LEVEL, "getCommunicationEndpointHierarchy(pdef, model)", pdef);//$NON-NLS-1$

 		//construct hierarchy
     	CommunicationEndpointHierarchy ceh = new CommunicationEndpointHierarchy();

	    //layer for pdef
     	if (pdef instanceof CommunicationEndpointLayerProvider)
 		{
 			// Definition layer first, then portlet, matching the entity-based hierarchy.
 			ceh.addLayer(((CommunicationEndpointLayerProvider)pdef).getCommunicationEndpointLayer());
 		}

 		//layer for portlet
 		Portlet portlet = UnrestrictedPortletAccessor.unrestrictedPortletLookup(portletModel, pdef);
 		if (portlet instanceof CommunicationEndpointLayerProvider)
 		{
 			ceh.addLayer(((CommunicationEndpointLayerProvider)portlet).getCommunicationEndpointLayer());
 		}

	    if (LOGGER.isLogging(LOG_LEVEL))
     		LOGGER.exit(LOG_LEVEL, "getCommunicationEndpointHierarchy(pdef, model)", ceh); //$NON-NLS-1$
 		return ceh;
     }

    /**
     * Factory method for accessing {@link CommunicationEndpoint} hierarchy for a PortletDefinition
     *
     * @param pdef
     * @param portlet
     */
    public static final CommunicationEndpointHierarchy getCommunicationEndpointHierarchy(PortletDefinition pdef, Portlet portlet)
     {
     	// Both arguments are traced together as one array.
     	if (LOGGER.isLogging(LOG_LEVEL))
     		LOGGER.entry(LOG_LEVEL, "getCommunicationEndpointHierarchy(portletDefinition, portlet)",//$NON-NLS-1$
 					new Object[] {pdef, portlet});

 		//construct hierarchy
     	CommunicationEndpointHierarchy ceh = new CommunicationEndpointHierarchy();

	    //layer for pdef
     	if (pdef instanceof CommunicationEndpointLayerProvider)
 		{
 			ceh.addLayer(((CommunicationEndpointLayerProvider)pdef).getCommunicationEndpointLayer());
 		}

 		//layer for portlet
 		if (portlet instanceof CommunicationEndpointLayerProvider)
 		{
 			ceh.addLayer(((CommunicationEndpointLayerProvider)portlet).getCommunicationEndpointLayer());
 		}

	    if (LOGGER.isLogging(LOG_LEVEL))
     		LOGGER.exit(LOG_LEVEL, "getCommunicationEndpointHierarchy(portletDefinition, portlet)", ceh); //$NON-NLS-1$
 		return ceh;
     }
    
    /**
     * Gets a Portlet for a ServletDefinition.
     * @param impl
     * @return a new Portlet wrapper for the inner ServletDefinition
     */
    public static final Portlet getPortlet(ServletDefinition impl)
    {
		Portlet portlet;
		if (SecurityConfigHelper.isJava2SecEnabled)
			portlet = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.PortletImpl(impl);		
		else
			portlet = new PortletImpl(impl);
		
		return portlet;        
    }    
    
    /**
     * Factory method for creating list of all installed web applications
     * @param subject
     * @return a list of all web applications.
     */
     public static final WebApplicationList<WebApplication> getWebApplicationList(ACPrincipal subject){
    	WebApplicationList<WebApplication> aWebApplicationList;
    	// In this and the following list factories, the unqualified names are the imported proxy
    	// classes, used under Java 2 security. The fully qualified admin.impl classes are the
    	// plain implementations.
    	if (SecurityConfigHelper.isJava2SecEnabled)
    		aWebApplicationList = new WebApplicationListImpl(subject);		
    	else
    		aWebApplicationList = new com.ibm.wps.pe.portletmodel.admin.impl.WebApplicationListImpl(subject);
		
		return aWebApplicationList; 
	}

     /**
      * Factory method for creating list of all installed portlets
      * @param subject
      * @return a list of all portlets.
      * @throws ModelException    
      */
      public static final PortletList<Portlet> getPortletList(ACPrincipal subject) throws ModelException{
     	PortletList<Portlet> aPortletlist;
     	if (SecurityConfigHelper.isJava2SecEnabled)
      			aPortletlist = new PortletListImpl(subject);		
    	else
      			aPortletlist = new com.ibm.wps.pe.portletmodel.admin.impl.PortletListImpl(subject);
      		
    	return aPortletlist; 
     }
      
    /**
     * Factory method for creating interface to view all installed portletdefinitions
     * @param subject
     * @param portletModel
     * @return interface to browse thru all PortletDefinitions
     * @throws ModelException    
     */
     public static final PortletDefinitionList<PortletDefinition> getPortletDefinitionList(ACPrincipal subject, AdminPortletModel portletModel) throws ModelException{
    	PortletDefinitionList<PortletDefinition> aPortletdefinitionList;
    	// The admin model is handed through to the list unchanged.
    	if (SecurityConfigHelper.isJava2SecEnabled)
    		aPortletdefinitionList = new PortletDefinitionListImpl(subject, portletModel);		
    	else
    		aPortletdefinitionList = new com.ibm.wps.pe.portletmodel.admin.impl.PortletDefinitionListImpl(subject, portletModel);
		
		return aPortletdefinitionList; 
	}


   /**
    * Factory method for PortletModel
    * 
    * @param subjectID
    * @return a portletmodel
	 * @throws ModelException
    */
   public static final PortletModel getPortletModel(ObjectID subjectID) throws ModelException
   {
		PortletModel portletModel;
		if (SecurityConfigHelper.isJava2SecEnabled)
			portletModel = new com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl.PortletModelImpl(subjectID);		
		else
			portletModel = new PortletModelImpl(subjectID);
		
		return portletModel;
   }

   /**
    * Factory method for AdminPortletModel
    * 
    * @param subjectID
    * @return a portletmodel
	 * @throws ModelException
    */
   public static final AdminPortletModel getAdminPortletModel(ObjectID subjectID) throws ModelException
   {
       // A null content model selects the admin model that is not bound to a specific content
       // model.
       return getAdminPortletModel(subjectID, null);
   }


   /**
    * Factory method for AdminPortletModel for a specific ContentModel
    * 
    * @param subjectID
    * @param contentModel
    * @return a portletmodel
	 * @throws ModelException
    */
   public static final AdminPortletModel getAdminPortletModel(ObjectID subjectID, ContentModel<ContentNode> contentModel) throws ModelException
   {
		AdminPortletModel apm;
		// AuthorizationDataException is rethrown as NlsModelException with the same message code,
		// arguments and cause, so callers only need to handle ModelException.
		try{
		if (SecurityConfigHelper.isJava2SecEnabled)
			apm = new AdminPortletModelImpl(subjectID, contentModel);		
		else
			apm = new com.ibm.wps.pe.portletmodel.admin.impl.AdminPortletModelImpl(subjectID, contentModel);
		}catch(AuthorizationDataException ade){
			throw new NlsModelException(ade.getMessageCode(),ade.getMessageArguments(), ade);	
		}
		

		return apm;
   }  

   
   /**
    * Factory method for returning the PortletWindow(Lists)
    * 
    * @param subject
	* @param instanceDataStore the instance data store
	* @param contentModel the content model, or null for a standalone list
    * @return a PortletWindowlist
	* @throws ModelException
    */
   public static final PortletWindowList<PortletWindow> getPortletWindowList(ACPrincipal subject, ComponentInstanceInternalHome instanceDataStore,ContentModel<ContentNode> contentModel) throws ModelException
   {
		
		PortletWindowList<PortletWindow> apm;
		// The subject must be non-null; its object ID builds one portlet model, which is shared
		// with whichever list is created.
		PortletModel portletModel = getPortletModel(subject.getObjectID());
				
		if (SecurityConfigHelper.isJava2SecEnabled)
		{
			// A non-null content model gives a list over that content model, which does not
			// receive the subject. Null gives a standalone list, which does.
			if(contentModel!=null)
			 apm = new PortletWindowListOnContentModel(instanceDataStore, portletModel, contentModel);
			else
			 apm = new StandalonePortletWindowList(subject,instanceDataStore,portletModel);		
		}
		else{
		    if(contentModel!=null)
			    apm = new com.ibm.wps.pe.portletmodel.admin.impl.PortletWindowListOnContentModel(instanceDataStore, portletModel, contentModel);
			else
			    apm = new com.ibm.wps.pe.portletmodel.admin.impl.StandalonePortletWindowList(subject, instanceDataStore, portletModel);
		}
		
		return apm;
   }
}
