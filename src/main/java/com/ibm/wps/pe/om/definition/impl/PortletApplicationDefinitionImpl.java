/*
 * Represents a portlet application backed by an ApplicationDescriptor. After init binds the
 * descriptor, the id, version, active state and GUID are read from it. The web module is resolved
 * through WebModuleRegistry, and the portlet list is built on the descriptor. Every accessor
 * except toString dereferences the descriptor, so init must come first. A ParameterSetImpl bound
 * in init holds application parameters, and getParameterSet hands it out only when the web module
 * is not standard. store copies the set into the descriptor, persists it, and refreshes the
 * ApplicationRegistry entry.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.ApplicationDescriptorProvider;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.om.definition.PortletApplicationDefinitionCtrl;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Iterator;

import org.apache.pluto.om.portlet.PortletDefinitionList;
import org.apache.pluto.om.servlet.WebApplicationDefinition;

public class PortletApplicationDefinitionImpl implements PortletApplicationDefinition, PortletApplicationDefinitionCtrl, ApplicationDescriptorProvider
{
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Log destination */
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationDefinitionImpl.class);

	/** Application Descriptor */
	private ApplicationDescriptor appDesc = null;
	
	/** Parameter set */
	private ParameterSetImpl parameters = new ParameterSetImpl();


	/** 
	 * Constructor
	 */
	public PortletApplicationDefinitionImpl()
	{
	}

	
	/**
	 * Binds this definition to the given application descriptor.
	 */
	public void init(ApplicationDescriptor appDesc)
	{
		if (logger.isLogging(112)) logger.entry(112, "init", appDesc);

		this.appDesc = appDesc;
		// The parameter set is bound to the same descriptor, so both describe one application.
		parameters.init(this.appDesc);

		if (logger.isLogging(112)) logger.exit(112, "init");
	}


	@Override
	public ObjectID getId()
	{
		if (logger.isLogging(112)) logger.entry(112, "getId");
		ObjectID result = appDesc.getObjectID();
		if (logger.isLogging(112)) logger.exit(112, "getId", result);
		return result;
	}

	
	@Override
	public ObjectID getObjectID()
	{
		// Returns the same value as getId; both read the descriptor's ObjectID.
		return getId();
	}
	
	
	/**
	 * @see PortletApplicationDefinition#getWebApplicationDefinition
	 */
	@Override
	public WebApplicationDefinition getWebApplicationDefinition()
	{
		if (logger.isLogging(112)) logger.entry(112, "getWebApplicationDefinition");
		WebApplicationDefinition result = null;
		if (logger.isLogging(112))
		{
			logger.text(112, "getWebApplicationDefinition", "Getting web module with id {0}", new Object[] { appDesc.getWebModuleDescriptorObjectID() });
		}
		// The descriptor holds only the web module's ObjectID, and the registry turns that id into
		// a definition.
		result = WebModuleRegistry.getInstance().getWebApplicationDefinition(appDesc.getWebModuleDescriptorObjectID());
		if (logger.isLogging(112)) logger.exit(112, "getWebApplicationDefinition", result);
		return result;
	}

	
	/**
	 * Returns the JSR version of the application.
	 */
	/**
	 * The portlets of the application, found through the portlet registry.
	 */
	public PortletDefinitionList getPortletDefinitionList()
	{
		// A new list is created and bound to the descriptor on every call, and no instance is
		// kept.
		final PortletDefinitionListImpl list = new PortletDefinitionListImpl();
		list.init(appDesc);
		return list;
	}

	public String getVersion()
	{
		if (logger.isLogging(112)) logger.entry(112, "getVersion");
		// The JSR version string is taken directly from the descriptor.
		String result = appDesc.getJsrVersion();
		if (logger.isLogging(112)) logger.exit(112, "getVersion", result);
		return result;
	}


	public boolean isActive()
	{
		if (logger.isLogging(112)) logger.entry(112, "isActive");
		if (logger.isLogging(112)) logger.exit(112, "isActive", appDesc.isActive());
		return appDesc.isActive();
	}


	/**
	 * @see com.ibm.wps.pe.om.definition.PortletApplicationDefinition#getParameterSet()
	 */
	@Override
	public ParameterSet getParameterSet()
	{
		if (logger.isLogging(112)) logger.entry(112, "getParameterSet");
		// Throws IllegalStateException for a standard web module. LegacyWebModuleImpl reports
		// non-standard, so applications in legacy modules pass.
		legacyOnly();
		if (logger.isLogging(112)) logger.exit(112, "getParameterSet", parameters);
		return parameters;
	}


	/** 
	 * @see com.ibm.wps.pe.om.definition.PortletApplicationDefinition#getGuid()
	 */
	@Override
	public String getGuid()
	{
		if (logger.isLogging(112)) logger.entry(112, "getGuid");
		if (logger.isLogging(112)) logger.exit(112, "getGuid", appDesc.getGUID());
		return appDesc.getGUID();
	}
	
	
	/** 
	 * @see com.ibm.wps.pe.pc.legacy.om.definition.PortletApplicationDefinitionCtrl#store()
	 */
	@Override
	public void store() throws IOException
	{
		if (logger.isLogging(112)) logger.entry(112, "store");
	    
		// Store data first in the descriptor object and then in the backend.
		
		// Clear all current properties which exist in the descriptor object but not in the 
		// domain object anymore.
		appDesc.removeParameters();
	    
		// Add all properties to the descriptor object that belong to the parameterSet. 
		// This includes new, updated and unchanged parameters. 
		Iterator iter = parameters.iterator();
		while (iter.hasNext())
		{
			Parameter param = (Parameter)iter.next();
			// A parameter removed from the set is not written back here. Combined with the
			// clearing above, the descriptor ends up holding exactly the set's entries.
			appDesc.setParameter(param.getName(), param.getValue());
		}
	    
	    try
	    {
	        // Both backend failures become an IOException, the method's declared type, with the
	        // original exception as cause. The registry refresh below runs only after a successful
	        // store.
	        appDesc.store();
		}
		catch (ConcurrentModificationException e)
		{
			IOException e1= new IOException(e.toString());
			e1.initCause(e);
			throw e1;
		}
		catch (DataBackendException e)
		{
			IOException e1= new IOException(e.toString());
			e1.initCause(e);
			throw e1;
		}
		
		// Update application definition in the ApplicationRegistry
		ApplicationRegistry.getInstance().refreshApplication(getObjectID());
		
		// Look the definition up again in the registry
		ApplicationRegistry.getInstance().getApplicationDefinition(getObjectID());

		// Exit is traced only on the normal path; a thrown IOException skips it.
		if (logger.isLogging(112)) logger.exit(112, "store");
	}


	/** 
	 * @see com.ibm.wps.model.portlet.ApplicationDescriptorProvider#getApplicationDescriptor()
	 */
	@Override
	public ApplicationDescriptor getApplicationDescriptor()
	{
		return appDesc;
	}

	
	/** 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer("PortletApplicationDefinitionImpl: ");
		
		// This branch covers a call before init, when appDesc is still null.
		if (appDesc != null) sb.append(appDesc.toString());
		else sb.append("ApplicationDescriptor is not set!");
		
		return sb.toString();
	}
	
	/** Throws an exception if the application is a standard (JSR) one */
	private void legacyOnly()
	{
		// The definition is cast to the portal's own interface to reach isStandard. Any standard
		// module makes the calling method fail.
		if (((com.ibm.wps.pe.om.definition.WebApplicationDefinition) getWebApplicationDefinition()).isStandard()) throw new IllegalStateException("This method is not supported for JSR portlets");
	}	
}
