/*
 * Records whether the folder tree should be shown and then returns the user to the view they were
 * on. The raw showTree request parameter is stored in the session as pdmIsTreeShown. The session's
 * currBean view bean then picks one of five named forwards by its read view state. With no bean or
 * an unmatched state, a fresh default view bean replaces currBean in the session and the action
 * forwards to Success. A DMServiceException instead yields the setupFailure forward, with the tree
 * state passed along to the error filter.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * This Action class stores whether the folder tree is shown or hidden and then 
 * forwards back to the view the user is currently on.
 */
public class PDMToggleTreeAction extends PDMPortletBaseAction 
{
    	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Software, " +
		"5724-E76 and 5724-E77, " + 
		"(C) Copyright Northwind Software 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

    	private static final Log log = LogFactory.getLog(PDMToggleTreeAction.class);
    
	public PDMToggleTreeAction() {
		super();
	}

	/**
	 * Saves the tree state from the request and forwards to the action matching the 
	 * current read view state, or builds a default view bean if there is none.
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception {
		
	    	if (log.isEntryExitEnabled()) {
	    		log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
	    	}
		PortletSession pSession = pRequest.getPortletSession();
		// The portlet config is only needed when a default view bean has to be built or the
		// failure forward set up.
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		ActionForward forward = null; 
	        // Stored exactly as received, with no check of its value, so whatever the request
	        // sends becomes the session's tree state.
	        String isTreeShown = pRequest.getParameter("showTree");
		
		try {
			// Store the tree hidden or shown state in the session
			pSession.setAttribute("pdmIsTreeShown", isTreeShown);

			// currBean is the view bean left in the session by an earlier request; it is only used
			// here to learn which view to return to.
			PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
			if (currBean != null) {
				// Get the appropriate view
				String rvState = currBean.getReadViewState();
					
				if (rvState.equals("fvAllDocs")) {
				    	if (log.isDebugEnabled()) {
			    			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "forward to all docs action");
			    		}
					// Dropping the leading slash turns the action path into the forward name, e.g.
					// "/viewAllDocs" gives "viewAllDocs". Returning here skips the exit trace and
					// leaves currBean unchanged.
					return mapping.findForward("/viewAllDocs".substring(1));			    	    
				} else if (rvState.equals("fvLockedDocs")) {
				    	if (log.isDebugEnabled()) {
			    			log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "forward to locked docs action");
			    		}
					return mapping.findForward("/viewLockedDocs".substring(1));			    	    
				} else if (rvState.equals("fvPendingDrafts") ||
				           rvState.equals("fvPendingDraftsWF")      ) {
				    	// Both pending-draft states, with or without workflow, share one forward.
				    	if (log.isDebugEnabled()) {
				    	    	log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "forward to pending drafts action");
				    	}
					return mapping.findForward("/viewTasks".substring(1));			    	    
				} else if (rvState.equals("fvSubmittedDrafts") ||
				           rvState.equals("fvSubmittedDraftsAuthor")      ) {
				    	// Both submitted-draft states share the viewTasks2 forward.
				    	if (log.isDebugEnabled()) {
				    	    	log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "forward to submitted drafts action");
				    	}
					return mapping.findForward("/viewTasks2".substring(1));			    	    
				} else if (rvState.equals("fvQueryViews")) {
				    	if (log.isDebugEnabled()) {
				    	    	log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "forward to query view action");
				    	}
					return mapping.findForward("/viewQueryResults".substring(1));			    	    
				}
			}
			
			// No bean or no matching view state: build a default view bean
			PDMViewBean db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig); 
			// The new bean goes in the request for the page being rendered and in the session, so
			// the next toggle finds it as currBean.
			pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("currBean", db);
			pSession.setAttribute("pdmHelpFile", "pdmMain");
			
			forward = mapping.findForward("Success");
	    	}
	        catch (DMServiceException exception) {
	    	    	if (log.isDebugEnabled()) {
	    	    		log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + exception.getErrorMessage());
	    	    	} 	
	        	// setupFailure builds the error forward first; the exception's messages are then
	        	// filtered with the tree state that was already saved to the session.
	        	forward = setupFailure(mapping, pRequest, pResponse, pConfig);
	        	PDMResourceHandler.filterToggleTreeErrors(pRequest, exception, isTreeShown); 
	       	}
        	if (log.isEntryExitEnabled()) {
        		log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
        	}
	        // Null only if the mapping has no forward under the name that was looked up.
	        return forward;
	}
}
