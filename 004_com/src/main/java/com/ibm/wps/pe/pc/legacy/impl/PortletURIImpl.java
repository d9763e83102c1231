package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * Implementation of the PortletURI interface.
 */
public class PortletURIImpl implements PortletURI
{

	/**
	 * Set by both constructors; toString passes it to the information provider, so it must not be
	 * null.
	 */
	private PortletWindow portletWindow = null;
	private Portlet.Mode mode = null;
	private org.apache.jetspeed.portlet.PortletWindow.State state = null;
	private PortletRequest portletRequest = null;
	/**
	 * Keys are namespace-encoded names, so the same name from different windows never collides.
	 * Re-adding a name replaces its earlier value.
	 */
	private Map parameters = new HashMap();
	private String actionreference = null;
	private boolean isSimpleActionPresent = false;
	private boolean isActionPresent = false;
	/**
	 * Chooses which information-provider call toString uses. A return URI passes no state.
	 */
	private boolean returnURI = false;

	private NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

	/**
	 * Creates a return URI for the given portlet window.
	 */
	public PortletURIImpl(PortletWindow portletWindow, PortletRequest request)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "PortletURIImpl", new Object[] { portletWindow, request });

		// Just save the State for later
		this.portletWindow = portletWindow;
		this.portletRequest = request;
		// We know this is a return URI
		returnURI = true;
		if (tracing)
			logger.exit(112, "PortletURIImpl");
	}

	/**
	 * This constructor will be used in case a customized URL will need to be created.
	 */
	public PortletURIImpl(PortletWindow portletWindow, Portlet.Mode mode, org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest request)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "PortletURIImpl", new Object[] { portletWindow, mode, state, request });

		// These states are transitional and cannot be encoded. The check runs before any field is
		// assigned.
		if (state == org.apache.jetspeed.portlet.PortletWindow.State.MOVING || state == org.apache.jetspeed.portlet.PortletWindow.State.RESIZING)
		{
			throw new IllegalArgumentException("Invalid PortletWindow.State. No -ING states are allowed.");
		}
		// Just save the State for later
		this.portletWindow = portletWindow;
		this.mode = mode;
		this.state = state;
		this.portletRequest = request;
		// Since we do not know this is a return URL
		returnURI = false;
		if (tracing)
			logger.exit(112, "PortletURIImpl");
	}

	/**
	 * Adds a query parameter with the specified name and value to the URI.<br>
	 * The name is encoded with the namespace of the portlet window.
	 * 
	 * @param name  the name of a query parameter.
	 * @param value the value of the query parameter.
	 * 
	 */
	public void addParameter(String name, String value)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "addParameter", new Object[] { name, value });
		
		this.parameters.put(namespaceMapper.encode(portletWindow.getId(), name), value);
		
		if (tracing)
			logger.exit(112, "addParameter");
	}

	/**
	 * Adds an action.
	 * 
	 * @param action a PortletAction.
	 * 
	 * @throws IllegalStateException if a simple action was already added.
	 */
	public void addAction(PortletAction action)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "addAction", action);

		// A PortletAction and a simple action exclude each other. Adding a second action of the
		// same kind is allowed and replaces the earlier reference.
		if (isSimpleActionPresent)
		{
			throw new IllegalStateException("A Simple action is already present. You cannot add a new PortletAction");
		}

		isActionPresent = true;
		InformationProvider.getDynamicProvider(this.portletRequest);
		// The session must be a PortletSessionImpl, or the cast throws ClassCastException.
		actionreference = PortletActionManager.storePortletAction(action, portletWindow, portletRequest, (PortletSessionImpl) portletRequest.getPortletSession());

		if (tracing)
			logger.exit(112, "addAction");
	}

	/**
	 * Adds a simple action.
	 * 
	 * @param name the name of the simple action.
	 * 
	 * @throws IllegalStateException if a PortletAction was already added.
	 */
	public void addAction(String name)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "addAction", name);

		if (isActionPresent)
		{
			throw new IllegalStateException("A PortletAction is already present. You cannot add a new SimpleAction");
		}

		isSimpleActionPresent = true;
		// Only the last reference is kept.
		actionreference = PortletActionManager.generateSimpleActionReference(name);
		if (tracing)
			logger.exit(112, "addAction");
	}

	/**
	 * Return the String representation of the URI.
	 * 
	 * @return a String representation of the URI.
	 */
	public String toString()
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "toString");

		// The URI is built anew on each call, so parameters or actions added after an earlier
		// toString appear in the next result.
		DynamicInformationProvider info = InformationProvider.getDynamicProvider(this.portletRequest);
		// If we need to get a return URI
		String ret;

		if (returnURI)
		{
			ret = info.getReturnPortletURI(this.portletWindow,
							this.actionreference,
							this.parameters);
		} else
		{
			ret = info.getPortletURI(this.portletWindow,
							this.state,
							this.actionreference,
							this.parameters);

		}

		if (tracing)
			logger.exit(112, "toString", ret);

		return ret;
	}

	/**
	 * Must stay above the logger field, because static initializers run in textual order and the
	 * logger reads this field.
	 */
	static Class portletURIImplClass = classForName("com.ibm.wps.pe.pc.legacy.impl.PortletURIImpl");
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(portletURIImplClass);

	/**
	 * Wraps the checked exception in an Error so the method can be used in a static field
	 * initializer.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException cnf)
		{
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

}
