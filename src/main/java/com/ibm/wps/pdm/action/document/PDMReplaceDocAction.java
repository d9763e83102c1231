/*
 * Handles the "Replace document" action for the document held by the session's current view bean.
 * A lock held by another user ends the action with a failure forward: the general one if the
 * document is gone, the document one if it still exists. Otherwise the document is locked when
 * locking is active and it has no lock yet. Then a fresh PDMViewBean for its path is stored as
 * "PDMBean" and "currBean" and the "Success" forward is returned. A DMServiceException picks the
 * failure forward by whether the document still exists and passes the error to PDMResourceHandler.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Lock;
import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMReplaceDocAction extends PDMDocumentBaseAction {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted " +
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Log log = LogFactory.getLog(PDMReplaceDocAction.class);

/**
 * If the user clicked on "Replace document" in the canvas of a location,
 * then lock the document if locking is active and it is not locked yet,
 * and set up the bean so that the user can upload a new document to
 * replace the old one.
 */	
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse,
								 ActionMapping mapping)
								 throws Exception {
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();
		
		// Requires "currBean" to be a PDMViewBean with a current document; a missing bean or
		// document fails before the try block.
		ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
		currDoc.getModelPath();

		ActionForward forward = null;
		
		try {
			// check out the document if required
			boolean locked = false;
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc.getProperty(Base.LOCK) = " + currDoc.getLock());		
			}
			// Any existing lock sets locked, so a lock already held by the current user is kept
			// and no second lock is requested.
			if (currDoc.getLock() != null) {

		 		locked = true;
				User user = cEnv.getUser();
				Lock lock = currDoc.getLock();
				User lockHolder = lock.getHolder();

				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "lockHolder = " + lockHolder);
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "current user  = " + user);
				}
				// The holder is compared with the environment's user by equals, so only a lock
				// held by someone else stops the replace.
				if (!(lockHolder.equals(user))) {
					// lock held by another user and the document no longer exists
					if (!PDMPortletBaseAction.ciService.exists(cEnv,currDoc.getModelPath())) {
						forward = setupFailure(mapping, pRequest, pResponse, pConfig);
						return forward;
					} else {
						// lock held by another user: report the failure on the document
						forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
						return forward;
					}
				}
			}
			
			// Without active locking no lock is taken at all; a DMServiceException from lockDoc
			// reaches the catch block below.
			if (ppe.isLockingActive() && !locked) {
				lockDoc(pRequest, ppe, currDoc);									
			}
		
			// The bean is built from the path alone, with no view options, for the upload page.
			PDMViewBean db = PDMViewBean.create(currDoc.getModelPath(), pRequest, pResponse, pConfig);
			pRequest.setAttribute( "PDMBean", db);
			pSession.setAttribute( "currBean", db);
			pSession.setAttribute("pdmHelpFile", "pdmReplaceDoc");
	
			forward = mapping.findForward("Success");
		} catch (DMServiceException e) {
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " +  e.getErrorMessage());
			}
			// Existence is checked again after the failure, so a document deleted in the meantime
			// gets the general failure page instead of the document page.
			if (PDMPortletBaseAction.ciService.exists(cEnv,currDoc.getModelPath())) {
				forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
			} else {
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			}
			PDMResourceHandler.filterReplaceDocErrors(pRequest, e, currDoc.getModelPath(), ((PDMViewBean)currBean).getCurrFolder().getModelPath());		
		}
		
	
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,"forward = "+forward);
		}
		return forward;
	}
}
