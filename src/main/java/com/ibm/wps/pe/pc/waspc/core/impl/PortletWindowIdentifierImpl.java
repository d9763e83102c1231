/*
 * Captures a portal window's identity for the container: the window's object ID, the portlet
 * definition's ID as the clone ID, and the context root and portlet name from the servlet
 * definition. All values are read once in the constructor, so later changes to the window are not
 * reflected. Equality and hashing use only the window ID. The identifier can therefore serve as a
 * map key, and it compares equal to any PortletWindowIdentifier whose getId returns an equal ID.
 */
package com.ibm.wps.pe.pc.waspc.core.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.core.PortletWindowIdentifierInternal;
import com.ibm.wsspi.portletcontainer.IdentifierNamespace;
import com.ibm.wsspi.portletcontainer.ObjectID;
import com.ibm.wsspi.portletcontainer.PortletCloneIdentifier;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

/**
 * Identifies a portlet window and its clone for the container.
 */
class PortletWindowIdentifierImpl implements PortletWindowIdentifierInternal, PortletCloneIdentifier 
{

	/** COPYRIGHT notice */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private PortletWindow window;
	private String contextRoot;
	private String portletName;
	private ObjectID id;
	private ObjectID cloneId;
	
	/**
	 * Constructor for a Pluto window, which is expected to be a portal window.
	 */
	public PortletWindowIdentifierImpl(org.apache.pluto.om.window.PortletWindow window)
	{
		// The cast assumes the Pluto window is this portal's PortletWindow; any other
		// implementation fails here with a ClassCastException.
		this((PortletWindow) window);
	}

	/**
	 * Constructor.
	 */
	public PortletWindowIdentifierImpl(PortletWindow window)
	{
		this.window = window;

		PortletDefinition pd = window.getPortletEntity().getPortletDefinition();
		ServletDefinition sd = pd.getServletDefinition();
		
		// Both IDs are wrapped so they compare through WaspcObjectIDImpl.equals, which matches on
		// the wrapped portal ID.
		id = new WaspcObjectIDImpl(window.getObjectID());
		cloneId = new WaspcObjectIDImpl(pd.getObjectID());
		contextRoot = sd.getWebApplicationDefinition().getContextRoot();
		portletName = sd.getPortletName();
	}

	public String getContextRoot()
	{
		return contextRoot;
	}

	public String getPortletName()
	{
		return portletName;
	}

	public ObjectID getCloneID()
	{
		return cloneId;
	}

	public PortletWindow getPortletWindow()
	{
		return window;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return id.hashCode();
	}
	
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		
		if (!(other instanceof PortletWindowIdentifier))
			return false;

		// Passes null as the namespace, which this class's getId ignores; the other identifier's
		// getId is called the same way.
		return id.equals(((PortletWindowIdentifier)other).getId(null));
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "PortletWindowIdentifier[" + id + ", " + contextRoot + ", " + portletName + "]";
	}

	/* (non-Javadoc)
     * @see com.ibm.wsspi.portletcontainer.PortletWindowIdentifier#getId(com.ibm.wsspi.portletcontainer.IdentifierNamespace)
     */
    public ObjectID getId(IdentifierNamespace ns) 
    {
    	// the namespace is ignored
        return id;
    }

}
