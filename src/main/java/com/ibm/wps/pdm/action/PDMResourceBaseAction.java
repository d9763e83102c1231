/*
 * Adds optional page number handling in front of the base action's checks. execute reads the raw
 * "page" request parameter into an instance field, sets up an error message box when the value
 * does not parse or is negative, and then always continues into the inherited execute. Subclasses
 * can call getPage from performAction, because parsing finishes before the base class calls
 * performAction.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for actions that read an optional page number from the request.
 */
public abstract class PDMResourceBaseAction extends PDMBaseAction
{
	// Copyright notice
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Starts at 1 and is overwritten only when a page parameter is present, so a request without
     * one sees whatever value this instance last stored.
     */
    private int page = 1;
    
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,        
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        if (log.isEntryExitEnabled())
			log.trace("execute", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
           
        PortletApiUtils portletUtils = PortletApiUtils.getInstance();
        PortletRequest pRequest = (PortletRequest)portletUtils.getPortletRequest(request);
        PortletSession pSession = pRequest.getPortletSession();
        PortletEnvironment pe = PortletEnvironment.getEnvironment(pSession);
        // The parameter is read from the servlet request, not from the portlet request derived
        // above.
        String pageParam = request.getParameter("page");
        if(pageParam != null)
        {
            try
            {
                // Example: "abc" throws, keeps the old page and shows the message; "-3" is stored
                // as -3 and also shows the message; "0" is stored without a message.
                page = Integer.parseInt(pageParam);
                if (page < 0)
                    ResourceHandler.setupMessageBox(pRequest, "ERRORMustBeNumberBetween", 1, null, false, pe);
            } 
            catch (Exception exc) 
            {
                ResourceHandler.setupMessageBox(pRequest, "ERRORMustBeNumberBetween", 1, null, false, pe);
            }
        }

        // Processing continues even after a message box was set up, so performAction still runs
        // with the current page value.
        ActionForward forward = super.execute(mapping, form, request, response);
        if (log.isEntryExitEnabled())
			log.trace("execute", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward.toString());
            
        return forward;  
    }
    
        
    /**
     * get the page
     *
     * @return - page
     */    
    public int getPage()
    {
        if (log.isEntryExitEnabled())
			log.trace("getPage", TraceTypes.TRACE_TYPE_ENTRY, "page = " + page);
        
        // Returns the value left by the most recent execute call on this instance.
        return page;
    }
    
    /** Class Logger */
    private static final Log log =
        LogFactory.getLog(PDMResourceBaseAction.class);
}
