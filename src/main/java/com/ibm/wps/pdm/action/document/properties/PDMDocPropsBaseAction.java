/*
 * Shared setup steps for document property actions, each building a fresh bean from the current
 * portlet request and session for a version or conversions panel. The session attribute "currBean"
 * carries the bean between requests. doConversionsPanelSetup reads the current document from it,
 * and setupVersionFailure replaces it with a new version bean. doConversionsPanelSetup asks the
 * document convertor portlet service which mime types the document's first file resource can
 * become, drops two zip package types, pairs each remaining type with a locale-specific display
 * name and stores the pairs on the view bean. PDMMakeCurrentVersionDocAction calls
 * doVersionPanelSetup after applying its changes.
 */
package com.ibm.wps.pdm.action.document.properties;

import com.ibm.dm.DMFactory;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.wps.odc.convert.DocumentConvertorPortletService;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.document.PDMDocumentBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMVersionBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class PDMDocPropsBaseAction extends PDMDocumentBaseAction {

	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - "
	    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Acme Software.";

	private static final Log log = LogFactory.getLog(PDMDocPropsBaseAction.class);

	/**
	 * Builds the version panel bean and moves any pending display message from the session to the request.
	 */
	protected PDMVersionBean doVersionPanelSetup(PortletRequest pRequest, PortletResponse pResponse)
	throws Exception {

		if (log.isEntryExitEnabled())
			log.trace("doVersionPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, null);

		PortletSession pSession = pRequest.getPortletSession();

		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ppe.getContentAPIEnvironment();
		// The Struts servlet must be a WpsActionServlet for this cast to succeed; its portlet
		// config is what the bean factory needs.
		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
		//update bean
		PDMVersionBean db=(PDMVersionBean)PDMVersionBean.create(pRequest,pResponse,pConfig);

		// set any messages to be passed back to user
		if (pSession.getAttribute("pdmDisplayMsg") != null) {
			// Moving the message into request scope and then removing it from the session shows it
			// once; a later request no longer sees it.
			pRequest.setAttribute("pdmDisplayMsg", (MessageInfo) pSession.getAttribute("pdmDisplayMsg"));
			pSession.removeAttribute("pdmDisplayMsg") ;
		}

		if (log.isEntryExitEnabled())
			log.trace("doVersionPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"db = " + db);

		return(db);
	}

	/**
	 * Builds a view bean for the current document's model path and fills its types with rows of
	 * [mime type, display name] for the formats the document can be converted to. "currBean" in
	 * the session must be a PDMViewBean with a current document, otherwise the cast or getCurrDoc
	 * call fails before the try block. Only DMServiceException escapes the try block; any other
	 * exception is logged at debug level and the bean is returned without types.
	 */
	protected PDMViewBean doConversionsPanelSetup(PortletRequest pRequest, PortletResponse pResponse)
	throws Exception {

		if (log.isEntryExitEnabled()) {
			log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, null);
		}

		PortletSession pSession = pRequest.getPortletSession();

		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");

		PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();

		//update bean
		ContentItem currDoc = ((PDMViewBean)currBean).getCurrDoc();
		// The bean is created before the try block, so it is still returned when the conversion
		// lookup fails.
		PDMViewBean db=PDMViewBean.create(currDoc.getModelPath(),pRequest,pResponse,pConfig);


		try{
			//find the document convertor service instance
			DocumentConvertorPortletService docConvertorService =
			 	(DocumentConvertorPortletService) ((WpsActionServlet)getServlet()).getPortletConfig().getContext().
				getService(DocumentConvertorPortletService.class);

			//get mime type of currDoc
			Set types = null;
			// Only the file resource stored under "resourceItem.0" is consulted; if it is absent
			// an error is logged, types stays null and the bean gets no types.
			if (currDoc.get("resourceItem" + ".0") != null) {
				FileResource fileResource = (FileResource) currDoc.get("resourceItem" + ".0");
				String currDocType = fileResource.getMimeType();
				if (log.isDebugEnabled()) {
					log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						"callign canConvertTo with type = " + currDocType);
				}
				// The returned set's elements are cast to String below, so it must hold mime type
				// strings.
				types = docConvertorService.canConvertTo(currDocType);
			} else {
				if (log.isErrorEnabled())
					log.message("doConversionsPanelSetup", com.ibm.icm.log.Log.MessageTypes.MESSAGE_TYPE_ERROR,
						"Error_document_type_not_set", null, null);
			}

			// A null set goes to the else branch; an empty set still yields a zero-length array
			// that is set on the bean.
			if (types!=null) {
		//removing searchML types for convert to list
				Vector types_minus_searchml = new Vector();
				Iterator ti = types.iterator();
				// Copies every type except the two zip package types named below, matched by
				// exact, case-sensitive string comparison; for example {text/plain,
				// application/html.zip} leaves only text/plain.
				while (ti.hasNext()) {
					String t = (String) ti.next();
					if (log.isDebugEnabled()) {
						log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							"next possible type = " + t);
					}
					//ignore searchml
					if (!t.equals("application/html.zip") &&
						!t.equals("application/vnd.stellent-searchml.zip")) {
						if (log.isDebugEnabled()) {
							log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
								"adding " + t + " to types_minus_searchml vector");
						}
						types_minus_searchml.add(t);
					}
				}

				// Sized from the filtered vector, so the enumeration loop fills each row exactly
				// once; column 0 holds the mime type and column 1 its display name.
				String types_array[][] = new String[types_minus_searchml.size()][2];
				Enumeration te = types_minus_searchml.elements();
				DocumentCapabilitiesService dcs = null;
				try {
					if (log.isDebugEnabled()) {
						log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							"trying to find dcs");
					}

					// Display names are resolved for the request's locale.
					dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale());
				} catch (Exception e) {
					if (log.isErrorEnabled()) {
						log.message("doConversionsPanelSetup", com.ibm.icm.log.Log.MessageTypes.MESSAGE_TYPE_ERROR,
							"DM_DCS_cannot_find_dcs", null, null);
					}

					if (log.isDebugEnabled())
						log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, e);

					// A failed service construction becomes a DMServiceException, which the outer
					// catch rethrows instead of swallowing.
					throw new DMServiceException(DMFactory.createErrorMessage("DM_DCS_cannot_find_dcs", null, null));
				}

				int i=0;
				while (te.hasMoreElements()) {
					String t = (String)te.nextElement();

					//store the mime type together with its display name
					types_array[i][0] = t;
					// The display name is found through the type's file extension: the mime type
					// maps to an extension, and the extension maps to the name shown to the user.
					types_array[i][1] = dcs.getContentTypeDisplayName(dcs.getExtension(t));

				if (log.isDebugEnabled()) {
					log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						"adding to types array: [" + types_array[i][0] + "][" + types_array[i][1] + "]");
				}

					i++;
				}

				if (log.isDebugEnabled()) {
					log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						"Setting types array in PDMViewBean");
				}

				db.setTypes(types_array);
			} else {
				if (log.isDebugEnabled()) {
					log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						"possible conversion types == null!");
				}
			}
		 }
 		catch(Exception e) {
 			if (log.isDebugEnabled())
				log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, e) ;
			// isInstance also matches subclasses, so any DMServiceException subtype is rethrown;
			// every other exception ends here.
			if (com.ibm.dm.services.DMServiceException.class.isInstance(e)) {
				throw e;
			}
		}

		if (log.isEntryExitEnabled()) {
			log.trace("doConversionsPanelSetup", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"db = " + db);
		}

		return (db);
	}

	/**
	 * Name of the Struts forward that setupVersionFailure looks up in the action mapping.
	 */
	protected static final String VERSION_FAILURE = "VersionFailure";

	/**
	 * Falls back to the version panel: creates a new version bean, exposes it on the request as
	 * "PDMBean", stores it as the session's "currBean", sets the help topic, then returns the
	 * mapping's "VersionFailure" forward, which is null if the mapping defines none.
	 */
	protected ActionForward setupVersionFailure(ActionMapping mapping, PortletRequest pRequest, PortletResponse pResponse,
		PortletConfig pConfig)
	throws Exception {

		if (log.isEntryExitEnabled())
			log.trace("setupVersionFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() + ", pRequest = " + pRequest + ", pConfig = " + pConfig);

		PortletSession pSession = pRequest.getPortletSession();

		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");

		//update bean
		PDMVersionBean db=(PDMVersionBean)PDMVersionBean.create(pRequest,pResponse,pConfig);
		pSession.setAttribute("pdmHelpFile", "pdmVersionDoc");

		pRequest.setAttribute("PDMBean", db);
		// Replacing "currBean" makes the next action in this session work on the new version bean.
		pSession.setAttribute("currBean", db);

		if (log.isEntryExitEnabled())
			log.trace("setupVersionFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"mapping.findForward('" + VERSION_FAILURE + "') = " + mapping.findForward(VERSION_FAILURE));

		ActionForward forward = mapping.findForward(VERSION_FAILURE);

		if (log.isEntryExitEnabled())
			log.trace("setupVersionFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);

		return (forward);
	}

}
