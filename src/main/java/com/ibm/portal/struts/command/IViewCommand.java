package com.ibm.portal.struts.command;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * A command saved in the action phase that renders the portlet's view in the render phase.
 */
public interface IViewCommand
{
	public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
		throws PortletException;
}
