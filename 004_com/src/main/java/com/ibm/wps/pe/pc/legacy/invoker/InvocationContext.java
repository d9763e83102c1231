package com.ibm.wps.pe.pc.legacy.invoker;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory;

import org.apache.pluto.services.factory.FactoryManager;

/**
 * Static entry point that hands out portlet invokers from the factory registered under the
 * PortletInvoker interface.
 */
public class InvocationContext
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Corp.";

/**
     * <p>Obtain the portlet invoker from the portlet invoker factory.</p>
     *
	 * @param portletDefinition	the portlet definition
	 * @param data			the portlet data
	 * @return the portlet invoker.
	 */
	public static PortletInvoker getPortletInvoker(
		PortletDefinition portletDefinition,
		InternalPortletData data
		)
	{
		return invokerFactory.getPortletInvoker(portletDefinition, data);
	}

	/**
	 * Looked up once at class initialization and shared by all calls; if the registered factory is
	 * not a PortletInvokerFactory, class initialization fails on this cast.
	 */
	private static PortletInvokerFactory invokerFactory = (PortletInvokerFactory) FactoryManager.getFactory (PortletInvoker.class);
}
