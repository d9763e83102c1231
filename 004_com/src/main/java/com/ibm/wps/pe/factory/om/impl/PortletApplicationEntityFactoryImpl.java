/*
 * Turns an application instance id string into a PortletApplicationEntity. The string is parsed
 * into an ObjectID, the matching ApplicationInstance is looked up, and a new
 * PortletApplicationEntityImpl is initialized from it. Backend lookup failures surface as
 * unchecked exceptions. init only keeps the ServletConfig and destroy does nothing.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.pe.factory.om.PortletApplicationEntityFactory;
import com.ibm.wps.pe.om.entity.PortletApplicationEntity;
import com.ibm.wps.pe.om.entity.impl.PortletApplicationEntityImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Map;

import javax.servlet.ServletConfig;

public class PortletApplicationEntityFactoryImpl implements PortletApplicationEntityFactory
{
	//---------------------------- Copyright ----------------------------------------------------- 

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
		+ "US Government Users Restricted Rights - Use, duplication or " 
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private ServletConfig servletConfig;
	
	public PortletApplicationEntity getPortletApplicationEntity(String aciid)
	{
		// The entity is created before the lookup, but it is only returned once init has
		// succeeded.
		PortletApplicationEntityImpl entity = new PortletApplicationEntityImpl();
		// If the lookup throws DataBackendException, it is rethrown as an unchecked exception
		// so that callers never receive an entity without init having run.
		try 
		{
			entity.init(ApplicationInstance.find(ObjectID.read(aciid)));
		}
		catch (DataBackendException dbex)
		{
			// Both the id string and the original exception are kept, so the failing id and its
			// cause show up in the stack trace.
			throw new RuntimeException("Unable to look up application instance " + aciid, dbex);
		}
		return entity;
	}

	public void init(ServletConfig config, Map properties) throws Exception
	{
		servletConfig = config;
	}

	public void destroy() throws Exception
	{
	}

}
