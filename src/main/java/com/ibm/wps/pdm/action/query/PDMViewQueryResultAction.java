/*
 * Shows the results of a query view in the portlet. The folder path comes from the "reqFolderName"
 * request parameter, then the request attribute of the same name, then the view id of a
 * PDMQueryViewBean already in the session. A PDMQueryViewBean is built with state "fvQueryViews"
 * and published to the page and the session, and the action forwards to "Success". A
 * DMServiceException switches to the failure forward and reports errors against the part of the
 * path after "_view_".
 */
package com.ibm.wps.pdm.action.query;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The handler for showing the results of
 * a query.
 */

public class PDMViewQueryResultAction 
	extends PDMPortletBaseAction
{
		
	private static final String COPYRIGHT =
	        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
	        "(C) Copyright Sample Vendor Inc. 2001, 2004 - " +
	        "All Rights reserved. US Government Users Restricted Rights - " +
	        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	        "Contract with Sample Vendor Inc.";

    /**
     * The logger is keyed by this class.
     */
    private static final Log log =
        LogFactory.getLog(PDMViewQueryResultAction.class);

	public ActionForward performAction(
        PortletRequest pRequest, 
        PortletResponse pResponse, 
        ActionMapping mapping)
		throws Exception
    {
		// Set up the session
        if (log.isEntryExitEnabled()) {
         	log.trace(
		    	"performAction",
			    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
			    "mapping = " + mapping.getPath()); 
        }
        PortletSession pSession = pRequest.getPortletSession();
        PDMPortletEnvironment ppe =
        	(PDMPortletEnvironment)
        		PDMPortletEnvironment.getEnvironment(pSession);
        ppe.getContentAPIEnvironment();
        // This may be null or any PDMBaseBean; it is only used below if it is a PDMQueryViewBean.
        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");

        PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
        String queryViewFolderPath = null;
        
        ActionForward forward = null;
        try {
        // The request parameter wins over the request attribute, and both pass through
        // decodeInternal. If the parameter is missing or decodes to null, the attribute is used
        // instead.
        String rfn = null;
        if (pRequest.getParameter("reqFolderName") != null)
        	rfn = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
        if (rfn == null)
        	rfn = PDMUtils.decodeInternal((String) pRequest.getAttribute("reqFolderName"));
		queryViewFolderPath = rfn;
               
		// A missing or empty path falls back to the view id of the query view bean stored as
		// "currBean" by an earlier request, so the same view is built again.
		if (PDMQueryViewBean.class.isInstance(currBean) && (queryViewFolderPath == null || queryViewFolderPath.equals("")))
			queryViewFolderPath = ((PDMQueryViewBean) currBean).getViewId();
		
		if (log.isDebugEnabled()) { 	
         	log.trace(
		    	"performAction",
			    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
			    "query view folder path = " + queryViewFolderPath);        
		}        

		PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
		options.setState("fvQueryViews");
		// A DMServiceException from here lands in the catch below. Any other exception leaves
		// performAction, because it is declared to throw Exception.
		PDMQueryViewBean db = PDMQueryViewBean.create(queryViewFolderPath, pRequest, pResponse, pConfig, options);
        // The bean goes into both the request, for the page to render, and the session as
        // "currBean", so the next request can fall back to its view id.
        pRequest.setAttribute("PDMBean", db);
        pSession.setAttribute("currBean", db);
        pSession.setAttribute("pdmHelpFile", "pdmMain");
		forward = mapping.findForward("Success");

        }
        catch( DMServiceException exception){   
            if (log.isDebugEnabled()) { 
                log.trace(
                    "performAction",
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                     "catching DMServiceException = " + exception.getErrorMessage());       
            }
            // The failure forward replaces "Success" whenever the bean could not be built.
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            // Only the part after the first "_view_" is kept and prefixed with "/". For example,
            // "abc_view_Reports" gives indexOf 3, then substring(9), so the result is "/Reports".
            // A null path stays null.
            int startIndex = (queryViewFolderPath == null) ? -1 : queryViewFolderPath.indexOf("_view_");
            if (queryViewFolderPath != null) queryViewFolderPath = "/" + queryViewFolderPath.substring(startIndex + 6);
            PDMResourceHandler.filterViewQueryErrors(pRequest,exception,queryViewFolderPath);
		}
               
        if (log.isEntryExitEnabled()) { 	
            log.trace(
			    "performAction",
			    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
			    "forward = " + forward);
        }



        // This is either the "Success" forward or the one from setupFailure.
        return forward;
	}	
	
}
