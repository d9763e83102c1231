/*
 * Builds communication endpoint providers, which hold communication sources and targets and, for
 * some portlets, actions, for a servlet definition, portlet definition or portlet entity. The
 * public method takes the object itself, and the private ObjectID variant looks it up through the
 * servlet registry, portlet registry or entity manager. Both resolve a servlet definition and an
 * optional portlet definition, then hand off to one shared method. That method picks what to load
 * from the web application's portlet API version and from preferences, then reads the endpoints
 * through the loader field.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletPreferencesProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.ActionProviderFactory;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.portletmodel.CommunicationEndpointHelper;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader;
import com.ibm.wps.portletmodel.propertybroker.ActionProviderImpl;
import com.ibm.wps.portletmodel.propertybroker.CommunicationEndpointProviderImpl;
import com.ibm.wps.portletmodel.propertybroker.ResettableActionProvider;
import com.ibm.wps.portletmodel.propertybroker.ResettableCommunicationEndpointProvider;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.ServletConfig;

public class ActionProviderFactoryImpl implements ActionProviderFactory
{
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    

    /**
     * Every endpoint lookup in this instance goes through this loader. It starts as the shared
     * datastore-backed instance and is not final, so it is per instance rather than per class.
     */
    private CommunicationEndpointLoader iCommEndpointLoader = 
        DatastoreCommunicationEndpointLoader.INSTANCE;
    
    private final static Logger cLogger = LogManager.getLogManager()
       .getLogger(ActionProviderFactoryImpl.class);
    

    //EXTRACT out the servlet definition depending on the provider type
    private   ServletDefinition getSD(CommunicationEndpointLayerProvider p) {
        // The checks run in order: servlet definition itself, then the portlet definition's
        // servlet, then the entity's definition's servlet. Any other type gives null, and so does
        // a null argument, because instanceof is false for null.
        ServletDefinition sd = null;
        if (p instanceof ServletDefinition) {
        	sd = (ServletDefinition)  p;
        } else if (p instanceof PortletDefinition) {
        	sd = ((PortletDefinition)  p).getServletDefinition();
        } else if (p instanceof PortletEntity) {
        	sd = ((PortletEntity) p).getPortletDefinition().getServletDefinition();
        }
        return sd;
	}

    //EXTRACT out the servlet definition depending on the object type
    private   ServletDefinition getST(ObjectID oid) {
        // The object type code of the ID picks which registry to ask. An ID of any other type
        // leaves the result null.
        ServletDefinition sd = null;
        try {
            if (oid.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType()) {
                sd = ServletRegistry.getInstance().getServletDefinition(oid);
            } else if (oid.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType()) {
                PortletDefinition pd = PortletRegistry.getInstance().getPortletDefinition(oid);
                sd = pd.getServletDefinition();
            } else if (oid.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType()) {
                PortletEntity pe = PortletEntityManager.getInstance().getPortletEntity(oid);
                sd = pe.getPortletDefinition().getServletDefinition();
            }
        } catch (DataBackendException e) {
            // A backend failure does not propagate. The caller gets null, or whatever was assigned
            // before the exception.
            e.printStackTrace();
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getST","exception thrown");
            }
         }
        return sd;
    }

    private   PortletDefinition getPD(CommunicationEndpointLayerProvider p) {
        // A servlet definition gives null here. For a servlet-level provider, only the servlet's
        // own preferences are checked later.
        PortletDefinition pd = null;
        if (p instanceof PortletDefinition) pd = (PortletDefinition)  p;
        else if (p instanceof PortletEntity) pd = ((PortletEntity)p).getPortletDefinition();
        return pd;
    }
    
    private   PortletDefinition getPD(ObjectID oid) {
        // Uses the same type codes as getST but without the servlet case, so a servlet-definition
        // ID gives null.
        PortletDefinition pd = null;

        try {
            if (oid.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType()) {
                pd = PortletRegistry.getInstance().getPortletDefinition(oid);
            } else if (oid.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType()) {
                PortletEntity pe = PortletEntityManager.getInstance().getPortletEntity(oid);
                pd=pe.getPortletDefinition();
            } 
        } catch (DataBackendException e) {
            e.printStackTrace();
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getST","exception thrown");
            }
         }
        return pd;
    }


	public CommunicationEndpointProvider getEndpointProvider(
			CommunicationEndpointLayerProvider provider) {

		// Both values come from the same object. pd is null when the provider is a servlet
		// definition.
		ServletDefinition sd = getSD(provider);
		PortletDefinition pd = getPD(provider);

		// The assert only runs when assertions are enabled. Without them, a provider that is not
		// Identifiable fails at the cast below with ClassCastException.
		assert(provider instanceof Identifiable);
		
		return getEndpointProvider((Identifiable) provider, sd, pd);
		
		
	}

    /**
     * Get a CommunicationEndpointProvider for the object with the given ID.
     */
    private CommunicationEndpointProvider getEndpointProvider(ObjectID oid) {

        // The ID is passed as its own Identifiable, so the later getObjectID call gives the
        // endpoint lookup key.
        ServletDefinition sd = getST(oid);
        PortletDefinition pd = getPD(oid);
		return getEndpointProvider(oid, sd, pd);
		
		
	}

	private CommunicationEndpointProvider<? extends CommunicationEndpoint> getEndpointProvider(
			Identifiable provider, ServletDefinition sd, PortletDefinition pd) {
        // The log level is read once and reused for every trace call in this method.
        final boolean trace = cLogger.isLogging(112);
        
        if (trace)
            cLogger.entry(112,"getEndpointProvider",new Object[] {provider,sd,pd});

        CommunicationEndpointProvider result = null;
        
        // sd must be non-null here. Its web application's API version chooses one of the four
        // branches below.
        WebApplicationDefinition wad = sd.getWebApplicationDefinition();
        final PortletAPIVersion apiVersion = wad.getAPIVersion();
        
        // Endpoints are loaded for the requested object's ID, not for the servlet definition's, so
        // an entity gets its own endpoints.
        ObjectID oid = provider.getObjectID();
        
        if (PortletAPIVersion.JSR_286.equals(apiVersion)) { // JSR-286 spec portlet 
            //if a spec portlet then load regardless of C2A combiner preference
            ResettableCommunicationEndpointProvider p = new CommunicationEndpointProviderImpl(); 

            // JSR 286 portlets always get a new provider filled with sources and targets. No
            // actions are loaded and no preference is checked.
            CommunicationEndpointLoader.AggregatedEndpoints endpoints =
                    iCommEndpointLoader.getEndpoints(oid);
            p.reset(endpoints.getCommunicationSources(), endpoints.getCommunicationTargets());

            result = p;
            
            

        } else     
  // JSR-168 portlet loading if preference wsdllocation is set or the webapp is stopped
        if (PortletAPIVersion.JSR_168.equals(apiVersion)) { // JSR-168 portlet
  
            // Loading happens if either definition has the wsdllocation preference, or if the web
            // application is inactive. For example, an active JSR 168 app with no wsdllocation on
            // the servlet or portlet definition gets the empty provider.
            if (isPreferenceSet("com.ibm.portal.propertybroker.wsdllocation",
                    sd, pd) || !wad.isActive()) {
                if (trace && !wad.isActive())
                    cLogger.text(112,"getEndpointProvider", "load regardless of preference as webapp is stopped");
                result = getResettableActionProvider(oid);
            } else {
                if (trace)
                    cLogger.text(112,"getEndpointProvider", "return empty as WSDL file location is not set");
                // Returns the shared empty provider constant, not a new instance.
                result = CommunicationEndpointHelper.EMPTY_COMMUNICATION_ENDPOINT_PROVIDER; 
            }

      // IBM-API portlet loading logic  
        } else if (PortletAPIVersion.IBM_API.equals(apiVersion))  { // assume legacy model

            // isSet only changes the trace text. Legacy-API portlets load actions whether or not
            // the action-descriptor preference exists.
            boolean isSet = isPreferenceSet("c2a-action-descriptor",sd,pd);
            if (trace) {
            if (isSet)            
                cLogger.text(112,"getEndpointProvider", "load actions for legacy portlet with action-descriptor attribute set");
            else 
                cLogger.text(112,"getEndpointProvider", "load actions for legacy portlet WITHOUT action-descriptor attribute set - actions could be registered dynamically");
            }
            
            result = getResettableActionProvider(oid);
            
        }
        else {
            if (trace) {                
                cLogger.text(112,"getEndpointProvider", "webapp API " +wad.getAPIVersion()+ " webapp active "+wad.isActive() );
                cLogger.text(112,"getEndpointProvider","servlet preferences "+ sd.getPortletPreferencesLayer());
                cLogger.text(112,"getEndpointProvider","portlet preferences "+ (pd != null ? pd.getPortletPreferencesLayer() : null));
            } 
            // Any other API version, including null, gets the empty provider after its details are
            // traced.
            result =  CommunicationEndpointHelper.EMPTY_COMMUNICATION_ENDPOINT_PROVIDER;

        }

        if (trace)
            cLogger.exit(112,"getEndpointProvider","for webapp API version "+wad.getAPIVersion() +"  "+result);

        return result;
    }

 
       
    /**
     * The first provider that has a non-null string value for the name returns true. Null
     * providers and null preference layers are skipped. For example, with (sd without a layer, pd
     * holding the value), sd is skipped and pd matches, giving true. An empty array gives false.
     */
    private static final boolean isPreferenceSet(String name, PortletPreferencesProvider... providers) {
        for (PortletPreferencesProvider provider : providers) {
            if ((provider != null
                    && provider.getPortletPreferencesLayer() != null && provider
                    .getPortletPreferencesLayer().getStringValue(name) != null)) {
                if (cLogger.isLogging(112))
                    cLogger.text(112, "isPreferenceSet", "preference " + name + " set on " + provider);
                return true;
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "isPreferenceSet", "preference " + name + " not set on " + Arrays.asList(providers));
        }
            
        return false;
    }

    /**
     * builds a ResettableActionProvider
     * @param oid object ID whose endpoints and actions are loaded
     * @return a ResettableActionProvider
     */
    private ResettableActionProvider getResettableActionProvider(ObjectID oid) {
        // Logs entry and exit only when the trace level is on.
        final boolean trace = cLogger.isLogging(112);
        if (trace)
            cLogger.entry(112, "getResettableActionProvider");

        // The action provider wraps this endpoint provider, so the endpoints it is given are kept
        // in that wrapped instance.
        CommunicationEndpointProviderImpl commEndpointProvider = 
            new CommunicationEndpointProviderImpl();
        ResettableActionProvider provider =  new ActionProviderImpl(commEndpointProvider); 

            CommunicationEndpointLoader.AggregatedEndpoints endpoints =
                    iCommEndpointLoader.getEndpoints(oid);

            // Sources and targets are reset first, then actions, so that both parts of the loaded
            // data reach the one provider.
            provider.reset(endpoints.getCommunicationSources(), endpoints.getCommunicationTargets());
            
            provider.reset(endpoints.getActions());

  
       
        if (trace) cLogger.exit(112, "getResettableActionProvider");

        return provider;
    }


    /**
     * Does no setup, and the loader field is not changed from these parameters.
     */
    public void init(ServletConfig pConfig, Map pInitParams) throws Exception {
    }


    /**
     * Releases nothing. The loader stays as it is.
     */
    public void destroy() throws Exception {
    }
	
}
