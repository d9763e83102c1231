/*
 * Shows search results in the portlet. Query parameters are read through
 * PDMStrutsPortlet.getQueryParms before anything else. The folder name comes from the
 * "reqFolderName" request parameter or attribute, with no session fallback. A PDMSearchBean is
 * built with state "fvSearchResults", stored in the request and the session, and the action
 * forwards to "Success". On a DMServiceException it uses the failure forward and passes the
 * exception to the search-results error filter.
 */
package com.ibm.wps.pdm.action.search;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMSearchBean;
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
 * a search.
 */

public class PDMViewSearchResultAction 
	extends PDMPortletBaseAction
{
		
	private static final String COPYRIGHT =
	        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
	        "(C) Copyright Sample Vendor Inc. 2001, 2004 - " +
	        "All Rights reserved. US Government Users Restricted Rights - " +
	        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	        "Contract with Sample Vendor Inc.";

    /**
     * searchResultActionClass is declared below without an initializer, so it is still null while
     * this static initializer runs. The classForName branch therefore runs, and it stores the
     * Class in that field.
     */
    private static final Log log =
        LogFactory.getLog((PDMViewSearchResultAction.searchResultActionClass == null) ? 
                          (PDMViewSearchResultAction.searchResultActionClass = classForName ("com.ibm.wps.pdm.action.search.PDMViewSearchResultAction")) 
                          : PDMViewSearchResultAction.searchResultActionClass);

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
        PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
        
        ActionForward forward = null;
        // This call sits outside the try block, so any exception it throws propagates instead of
        // producing the failure forward.
        PDMStrutsPortlet.getQueryParms(pRequest, pResponse);

        try {
        // The parameter takes precedence over the attribute. rfn can stay null if neither is set,
        // and it is passed to createSearch as is.
        String rfn = null;
        if (pRequest.getParameter("reqFolderName") != null)
        	rfn = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
        if (rfn == null)
        	rfn = PDMUtils.decodeInternal((String) pRequest.getAttribute("reqFolderName"));
               
		PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
		options.setState("fvSearchResults");
		// A DMServiceException thrown while building the search bean is handled by the catch
		// below.
		PDMSearchBean db = PDMSearchBean.createSearch(rfn, pRequest, pResponse, pConfig, options);
        // The request attribute feeds the page, and the session copy becomes "currBean" for later
        // actions.
        pRequest.setAttribute("PDMBean", db);
        pSession.setAttribute("currBean", db);
        pSession.setAttribute("pdmHelpFile", "pdmMain");
		forward = mapping.findForward("Success");

        }
        catch( DMServiceException e){   
            if (log.isDebugEnabled()) { 
                log.trace(
                    "performAction",
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                     "catching DMServiceException = " + e.getErrorMessage());       
            }
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            // Unlike the query-result action, no folder path is passed along with the exception.
            PDMResourceHandler.filterViewSearchResultsErrors(pRequest, e);
		}
               
        if (log.isEntryExitEnabled()) { 	
            log.trace(
			    "performAction",
			    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
			    "forward = " + forward);
        }



        return forward;
	}	
	
	
    /**
     * The checked ClassNotFoundException is turned into NoClassDefFoundError, an Error. This lets
     * the method be called from a static field initializer without a try block, and a failure
     * aborts class initialization.
     */
    static Class classForName (String name) {
    	try {
    		return Class.forName(name);
    	}
    	catch (ClassNotFoundException cnfe) {
    		throw new NoClassDefFoundError(cnfe.getMessage());
    	}
    }
    
    /**
     * Holds the Class looked up for the logger. It is set once, during class initialization.
     */
    static Class searchResultActionClass;
}
