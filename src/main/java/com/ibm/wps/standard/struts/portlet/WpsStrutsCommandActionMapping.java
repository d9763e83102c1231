package com.ibm.wps.standard.struts.portlet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * An action mapping that runs a command on the request when the request processor selects it
 * (before the action runs), such as setting the stylesheet of an XML view.
 */
public abstract class WpsStrutsCommandActionMapping extends ActionMapping
{
	public abstract void execute(HttpServletRequest request);
}
