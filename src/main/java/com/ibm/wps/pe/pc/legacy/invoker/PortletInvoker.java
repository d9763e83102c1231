package com.ibm.wps.pe.pc.legacy.invoker;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * <p>This interface represents an invocation contract with Portlets.
 * It is implemented in the portlet container.</p>
 */
public interface PortletInvoker {
	/**
	 * COPYRIGHT
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";
	/**
	 * <p>Invoke the portlet action method.</p>
	 *
	 * @throws PortletException	if a general exception has occurred.
	 */
	public abstract void action(ActionEvent event, HttpServletResponse response)
		throws PortletException;

	/**
	 * <p>Invoke the portlet render method.</p>
	 *
	 * @throws PortletException	if a general exception has occurred.
	 */
	public abstract void render(PortletRequest request, PortletResponse response)
		throws PortletException, IOException;

	/**
	 * <p>Invoke the portlet title method.</p>
	 *
	 * @throws PortletException	if a general exception has occurred.
	 */
	public abstract void title(PortletRequest request, PortletResponse response)
		throws PortletException, IOException;

	/**
	 * <p>Invoke the portlet logout method.</p>
	 *
	 * @throws PortletException	if a general exception has occurred.
	 */
	public abstract void logout(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
}
