/*
 * Struts portlet action that makes a selected version the document's current content. It takes the
 * document and the version from the session's "currBean", so the same object must pass both the
 * PDMViewBean and the PDMVersionBean cast. When the two file resources have different mime types,
 * moveFile first renames the document and copies the version's mime type onto its file resource.
 * Then the document's version is set to the selected one and applied through ciService. Success
 * rebuilds the version panel bean and returns "Success"; a DMServiceException selects a failure
 * forward and filters restore errors onto the request.
 */
package com.ibm.wps.pdm.action.document.properties;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMVersionBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMMakeCurrentVersionDocAction extends PDMDocPropsBaseAction {

	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - "
	    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Acme Software.";

	private static final Log log = LogFactory.getLog(PDMMakeCurrentVersionDocAction.class);

	public PDMMakeCurrentVersionDocAction() {}


	/**
	 * Returns the forward chosen in the try or catch branch; exceptions other than
	 * DMServiceException propagate to the caller.
	 */
	public ActionForward performAction(PortletRequest pRequest,
	    				  PortletResponse pResponse,
		    			  ActionMapping mapping)
	throws Exception {

		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
		}

		ActionForward forward = null;
		PortletSession pSession = pRequest.getPortletSession();

		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();

		ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
		ContentItem currVersion = ((PDMVersionBean)currBean).getCurrVersion();

		if (log.isDebugEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + currDoc);
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currVersion = " + currVersion);
		}

		try {
			FileResource docRI = (FileResource) currDoc.get("resourceItem" + ".0");
			FileResource verRI = (FileResource) currVersion.get("resourceItem" + ".0");

			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "docRI.getMimeType() = " + docRI.getMimeType());
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "verRI.getMimeType() = " + verRI.getMimeType());
			}

			// Mime types are compared by case-sensitive string equality; when they match, the
			// rename is skipped and only the version number changes.
			if (!docRI.getMimeType().equals(verRI.getMimeType()))
				currDoc = moveFile(pRequest, currDoc, currVersion);

			// When moveFile ran, currDoc is the freshly re-read item, so the version change is
			// applied on top of the rename and the new mime type.
			currDoc.setVersion(currVersion.getVersion());
			OutputViewContainer outputViewContainer = ciService.applyChanges(cEnv, currDoc.getDataGraph());
			DMMessageUtil.handleOutputView(outputViewContainer,pRequest);

			//update bean
			PDMVersionBean db=doVersionPanelSetup(pRequest,pResponse);
			// The rebuilt bean goes to the request for the page being rendered and to the session
			// for the next action.
			pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("currBean", db);
			pSession.setAttribute("pdmHelpFile", "pdmVersionDoc");

			if (log.isEntryExitEnabled())
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"mapping.findForward('Success') = " + mapping.findForward("Success"));

			forward = mapping.findForward("Success");

		} catch(DMServiceException e) {
			if (log.isDebugEnabled())
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + e.getErrorMessage());
			//set up failure report
			if (currDoc == null || !ciService.exists(cEnv, currDoc.getModelPath())) {
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			} else {
				forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
			}
			// Runs after the forward is chosen and passes the document's model path and the
			// version name, so restore errors are reported against this pair.
			PDMResourceHandler.filterVersionRestoreErrors(pRequest, e, currDoc.getModelPath(), currVersion.getName());
		}
		 return (forward);
	}

	/**
	 * Change the document's name and mime type to match the ones from currVersion.
	 */
	private ContentItem moveFile(PortletRequest pRequest, ContentItem currDoc, ContentItem currVersion)
	throws DMServiceException {

		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

		//get the file resource item from both the document and the version
		FileResource currDocFR = (FileResource) currDoc.get("resourceItem" + ".0");
		FileResource currVersionFR = (FileResource) currVersion.get("resourceItem" + ".0");

		//	rename the document
		String newName = PDMUtils.getOldName(pRequest, currDocFR, currVersionFR);

		// The item name is changed and applied in its own applyChanges call before the file
		// resource is touched.
		currDoc.setName(newName);
		OutputViewContainer outputViewContainer = ciService.applyChanges(cEnv,currDoc.getDataGraph());
		// Each applyChanges result is handed to DMMessageUtil with the request before the next
		// step runs.
		DMMessageUtil.handleOutputView(outputViewContainer,pRequest);

		// reget the document
		currDoc = (ContentItem)ciService.getItem(cEnv,currDoc.getModelPath());
		// Re-reading after the first apply gives a fresh data graph, so the edits below start from
		// the stored state that already carries the new name.
		currDocFR = (FileResource) currDoc.get("resourceItem" + ".0");

		// set mime type from version on document
		currDocFR.setName(newName);
		// The file resource gets both the new name and the version's mime type, and these are
		// saved by a second applyChanges.
		currDocFR.setMimeType(currVersionFR.getMimeType());

		if (log.isDebugEnabled()) {
			log.trace("moveFile", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
				"fileResource mimetype = " + currDocFR.getMimeType());
		}

		outputViewContainer = ciService.applyChanges(cEnv,currDoc.getDataGraph());
		DMMessageUtil.handleOutputView(outputViewContainer,pRequest);

		// reget the document
		currDoc = (ContentItem)ciService.getItem(cEnv,currDoc.getModelPath());

		// Returns the item re-read after the second apply, which performAction then uses for the
		// version change.
		return currDoc;
	}


}
