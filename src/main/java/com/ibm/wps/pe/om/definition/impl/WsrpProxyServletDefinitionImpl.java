/*
 * Describes a WSRP proxy portlet built from a datastore servlet descriptor. _init must run first:
 * it lets the superclass set up the descriptor and web application, then loads init parameters and
 * content types, and derives preference-hierarchy support from whether edit-defaults mode is among
 * the content types. It then reads public render parameters from their datastore home into a map
 * keyed by identifier. Afterwards the getters answer from these loaded structures or directly from
 * the descriptor, and the communication endpoint layer is built on first request. Render headers
 * are switched on through runtime options shared by all instances, while the listener and
 * supported-state queries throw UnsupportedOperationException.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.PublicRenderParameterHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.impl.CommunicationEndpointsImpl;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.WsrpProxyServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.pluto.om.common.ParameterSet;

/**
 * Represents the definition of a WSRP proxy portlet.
 */
public class WsrpProxyServletDefinitionImpl extends ServletDefinitionImpl
    implements WsrpProxyServletDefinition
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, "  + //$NON-NLS-1$
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "  + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "  + //$NON-NLS-1$
			"US Government Users Restricted Rights - "   + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$



	private static final Logger logger = LogManager.getLogManager()
			.getLogger(WsrpProxyServletDefinitionImpl.class);

	private static final String RENDER_HEADERS_RUNTIME_OPTION = "javax.portlet.renderHeaders";

	/**
	 * One map shared by every instance and returned as is from getContainerRuntimeOptions. It
	 * holds the single entry set in the static block below, whose value is the one-element array
	 * {"true"}.
	 */
	private static final Map<String, String[]> CONTAINERRUNTIMEOPTIONS = new HashMap<String, String[]>();

	static
	{
		// Enable the render headers mode by default
		CONTAINERRUNTIMEOPTIONS.put(RENDER_HEADERS_RUNTIME_OPTION,
				new String[] { "true" }); //$NON-NLS-1$
	}

	private final ParameterSetImpl initParams = new ParameterSetImpl();

	private final ContentTypeSetImpl contentTypes = new ContentTypeSetImpl();

	/**
	 * Fixed during _init and true only when the loaded content types support edit-defaults mode.
	 */
	private boolean supportsPreferenceHierarchies;
	/**
	 * Null when no parameters were found or reading them failed. Otherwise it maps each identifier
	 * to its definition, and a later entry with the same identifier replaces an earlier one.
	 */
	private Map<String,PublicRenderParameter> publicRenderParams;
	/**
	 * Built on the first call to getCommunicationEndpointLayer and reused after that.
	 */
	private CommunicationEndpointProvider portletEvents;

	/**
	 * @see com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl#_init(com.ibm.wps.datastore.ServletDescriptor,
	 *      com.ibm.wps.pe.om.definition.WebApplicationDefinition)
	 */
	@Override
	public void _init(final ServletDescriptor iServDesc,
			final WebApplicationDefinition webApp)
	{
		super.setWebApplicationDefinition(webApp);
		super._init(iServDesc, webApp);

		initParams.init(iServDesc);
		contentTypes.init(iServDesc, true);
		// This must follow contentTypes.init, because the check reads the content types just
		// loaded.
		this.supportsPreferenceHierarchies = this.contentTypes
				.supportsPortletMode(PortletModeHelper.EDIT_DEFAULTS_MODE);

		// Public render parameters load last. A datastore error there is logged and leaves them
		// unset rather than failing initialisation.
		initPublicRenderParameters();
	}

	public boolean isActive()
	{
		// Activity comes from the owning web application, not from this portlet's own descriptor.
		return this.getWebApplicationDefinition().isActive();
	}

	public ContentTypeSet getContentTypeSet()
	{
		return contentTypes;
	}

	public boolean isStandard()
	{
		return true;
	}

	public int getListeners()
	{
		throw new UnsupportedOperationException(
				"Not supported for JSR portlets");
	}

	public boolean supportsPreferenceHierarchies()
	{
		return this.supportsPreferenceHierarchies;
	}

	public PortletPreferences getPortletPreferencesLayer()
	{
		return PreferenceUtils.EMPTY_PREFERENCES;
	}

	public CommunicationEndpointProvider getCommunicationEndpointLayer()
	{
		if (this.portletEvents == null)
		{
			// Created with this definition as its owner, then cached for later calls.
			this.portletEvents = new CommunicationEndpointsImpl(this);
		}
		return this.portletEvents;
	}

	public Map<String, String[]> getContainerRuntimeOptions()
	{
		return CONTAINERRUNTIMEOPTIONS;
	}

	public ParameterSet getInitParameterSet()
	{
		return initParams;
	}

	public MetaData getMetaData()
	{
		// delegates to the init parameter set
		return initParams.getMetaData();
	}

	public MetaData getInitParameters()
	{
		// Gives the same result as getMetaData.
		return initParams.getMetaData();
	}

	public Enumeration getSupportedStates()
	{
		throw new UnsupportedOperationException(
				"Not supported for JSR portlets");
	}

	public int getCacheExpiration()
	{
		// Expiration and the shared-cache flag come straight from the servlet descriptor.
		return iServDesc.getExpires();
	}

	public boolean isSharedCache()
	{
		return iServDesc.isShared();
	}

	/**
	 * @see com.ibm.wps.pe.om.definition.PortletDefinition#getPublicRenderParameters()
	 */
	public IterableListModel<PublicRenderParameter> getPublicRenderParameters() {
		final boolean isSuperTrace = logger.isLogging(112);
		if (isSuperTrace) {
			logger.entry(112, "getPublicRenderParameters"); //$NON-NLS-1$
		}
		// A map that was never loaded and an empty map both give the shared empty list.
		if (this.publicRenderParams == null || this.publicRenderParams.isEmpty())
		{
			return ListModelHelper.emptyList();
		}
		
		// Built from the map's values, so the order is the HashMap's iteration order and not the
		// datastore's order.
		final IterableListModel<PublicRenderParameter> copy = ListModelHelper.from(publicRenderParams.values());

		if (isSuperTrace) {
			logger.exit(112, "getPublicRenderParameters", publicRenderParams.values()); //$NON-NLS-1$
		}
				
		return copy;
	}

	/**
	 * @see com.ibm.wps.pe.om.definition.PortletDefinition#getPublicRenderParameter(java.lang.String)
	 */
	public PublicRenderParameter getPublicRenderParameter(String identifier) {
		final boolean isSuperTrace = logger.isLogging(112);
		if (isSuperTrace) {
			logger.entry(112, "getPublicRenderParameter", identifier); //$NON-NLS-1$
		}
		
		PublicRenderParameter retmodel = null;
		// A map that was never loaded and an unknown identifier both give null.
		if(this.publicRenderParams!=null)
		{
			retmodel = this.publicRenderParams.get(identifier);
		}

		if (isSuperTrace) {
			logger.exit(112, "getPublicRenderParameter", retmodel); //$NON-NLS-1$
		}

		return retmodel;
	}

	/**
	 * Initializes the public render parameter definitions
	 */
	private void initPublicRenderParameters() {
		final boolean isSuperTrace = logger.isLogging(112);
		if (isSuperTrace) {
			logger.entry(112, "initPublicRenderParameters"); //$NON-NLS-1$
		}
		final PublicRenderParameterHome resourceHome = (PublicRenderParameterHome) ResourceHomeFactory
		  .getResourceHome(PublicRenderParameterHome.class);
		try
		{
		  final List publicRenderParameters =  resourceHome.findByServletDescriptor(iServDesc);
		  
		  if (isSuperTrace) {
				logger.text(112, "initPublicRenderParameters", //$NON-NLS-1$
						"Public Render Parameters found [{0}].", new Object[] { //$NON-NLS-1$
								publicRenderParameters 
									});
			}
		  if(!publicRenderParameters.isEmpty())
		  {
			   // The map is created only when at least one parameter was found, so an empty result
			   // leaves the field null.
			   publicRenderParams = new HashMap<String,PublicRenderParameter>(publicRenderParameters.size());
			  for(Iterator iter = publicRenderParameters.iterator(); iter.hasNext();)
			  {
			
				com.ibm.wps.datastore.PublicRenderParameter ds = (com.ibm.wps.datastore.PublicRenderParameter)iter.next(); 
				// The first QName in the descriptor's collection becomes the main name, and the
				// whole collection, main name included, is copied as the aliases. An empty QName
				// collection makes next() throw NoSuchElementException.
				final QName mainQName = ds.getQNames().iterator().next();
				final ArrayList aliases = new ArrayList(ds.getQNames());
				
				PublicRenderParameter newParam = new PublicRenderParameterImpl(ds.getIdentifier(),mainQName,aliases);
				publicRenderParams.put(newParam.getIdentifier(), newParam);
				if (isSuperTrace) {
					logger.text(112, "initPublicRenderParameters", //$NON-NLS-1$
							"Added PublicRenderParameter [{0}].", new Object[] { //$NON-NLS-1$
									newParam 
										});
				}
			  }
		  }
		}
		catch (final DataBackendException e)
		{
			// The read failure is logged with the descriptor and not rethrown, so _init still
			// completes.
			logger.message(
					100,
					"initPublicRenderParameters", PortletContainerMessages.ERROR_READING_PUBLIC_RENDER_PARAMETER_1, //$NON-NLS-1$
					new Object[] { iServDesc }, e); 
		}
	}

	public String getPopHandle()
	{
		// The handle is the descriptor's WSC handle, returned unchanged.
		return iServDesc.getWscHandle();
	}
	
	public ObjectID getWSRPProducerObjectID()
	{
	    return this.iServDesc.getWSRPProducerDescriptorObjectID();
	}
}
