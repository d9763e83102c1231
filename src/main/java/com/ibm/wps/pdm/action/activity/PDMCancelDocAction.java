/*
 * Struts portlet action that cancels document drafts: either one draft, taken from the view bean
 * held in the session, or several drafts chosen as row numbers in the folder table. For each draft
 * it calls DraftUtil.cancelDraft and, when the item still carries a lock, unlocks it through
 * ciService and passes the unlock result to DMMessageUtil with the request. On success it stores a
 * fresh PDMViewBean in the request and the session and forwards to "Success". A DMServiceException
 * instead picks a failure forward from the mapping path and from whether the document still
 * exists.
 */
package com.ibm.wps.pdm.action.activity;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.action.document.PDMDocumentBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.psw.util.WpsWclUtils;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDMCancelDocAction extends PDMDocumentBaseAction
{
	private static final Log log = LogFactory.getLog(PDMCancelDocAction.class);

	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping)
            throws Exception {

	if (log.isEntryExitEnabled())
        log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());

	
	PortletSession pSession = pRequest.getPortletSession();
	PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
	PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
    ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
	PortletConfig pConfig = ((WpsActionServlet)getServlet()).getPortletConfig();
	
	// Declared before the try so the catch block can tell whether the single-draft branch got as
	// far as reading the document; it stays null on the multi-select path.
	ContentItem currDoc = null;
	// Starts as an empty selection rather than null, so setupMultipleFailure in the catch block
	// still gets an object when buildSelections itself throws.
	MultiSelectObject multiSelectObject = new MultiSelectObject();
	
	ActionForward forward = null;
	try
	{
		OutputViewContainer outputViewContainer = null;

    	// The route picks the case: "/deleteDraftT" takes its drafts from the checked table rows,
    	// "/deleteDraft" from the document of the current session bean, which must then be a
    	// PDMViewBean or the cast fails.
    	if (mapping.getPath().equals("/deleteDraftT"))
		{
			multiSelectObject = buildSelections(cEnv, pRequest);
    		outputViewContainer = doMultipleDeletes(ppe, pRequest, multiSelectObject);
    	}
    	else if (mapping.getPath().equals("/deleteDraft"))
		{
			currDoc = ((PDMViewBean)currBean).getCurrDoc();
			// The draft is cancelled first and the lock is read only afterwards, so an unlock is
			// issued only when a lock is still present after cancelling.
			DraftUtil.cancelDraft(cEnv, currDoc, ppe.isWorkflowActive());
       		if (currDoc.getLock() != null)
			{
				outputViewContainer = ciService.unlock(ppe.getContentAPIEnvironment(), currDoc.getModelPath());
				DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
			}
  		}
		else if (log.isDebugEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Invalid mapping for this action class");
        
		// Reached for any mapping path, including an unknown one, which deletes nothing but still
		// rebuilds the view and forwards to "Success".
		pSession.setAttribute("pdmHelpFile", "pdmMain");

		// Replaces "currBean" in the session, so the next action reads the new bean rather than
		// the one this request started with.
		createViewBean(pRequest, pResponse, pConfig);
		
		forward = mapping.findForward("Success");
	}
	catch (DMServiceException dmse)
	{
		if (log.isDebugEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "DMServiceException = " + dmse.getErrorMessage());
		
		// Only DMServiceException is handled here; other exceptions, such as a
		// NumberFormatException from a bad row number in buildSelections, propagate to the caller.
		if (mapping.getPath().equals("/deleteDraftT"))
			forward = setupMultipleFailure(mapping, pRequest, pResponse, pConfig, dmse, multiSelectObject, null);
		else
		{
			// Now see if this is a problem where the document is already deleted.
			if (mapping.getPath().equals("/deleteDraft") && (currDoc != null) &&
			    ciService.exists(cEnv, currDoc.getModelPath()))
			{
				forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
				pSession.setAttribute("pdmHelpFile", "pdmViewDoc");
			}
			else
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			
			// Runs for every failure except the multi-select one; the path passed is null when no
			// document was read.
			PDMResourceHandler.filterDeleteErrors(pRequest, dmse, currDoc != null ? currDoc.getModelPath() : null);
		}
	}
	
	if (log.isEntryExitEnabled())
        log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

	return forward;
}

/////////////////////////////////////////////////////
//  Delete multiple documents   
///////////////////////////////////////////////////// 

	private OutputViewContainer doMultipleDeletes(
		PDMPortletEnvironment   ppe,
		PortletRequest          pRequest,
		MultiSelectObject	multiSelectObject)
			throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("doMultipleDeletes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");

		OutputViewContainer result = null;
		
		// The loop casts each entry of getMultiSelectSelections to String and uses it as the draft
		// path, fetching the item in the sandbox given by DraftUtil.getSandbox. A
		// DMServiceException on any draft ends the loop, so earlier drafts stay cancelled and
		// later ones are not touched.
		List drafts = multiSelectObject.getMultiSelectSelections();
		Iterator draftIter = drafts.iterator();
		while (draftIter.hasNext())
		{
	    	String draftPath = (String)draftIter.next();
	    	ContentItem currDoc = (ContentItem) ciService.getItem(ppe.getContentAPIEnvironment(),
															  draftPath, 
															  DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), draftPath));
	    	
			if (log.isDebugEnabled())
			{
				log.trace("doMultipleDeletes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "draftPath = " + draftPath);
				log.trace("doMultipleDeletes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currrDoc = " + currDoc);
			}
			
		    DraftUtil.cancelDraft(ppe.getContentAPIEnvironment(), currDoc, ppe.isWorkflowActive());
		       		if (currDoc.getLock() != null)
					{
						OutputViewContainer outputViewContainer = ciService.unlock(ppe.getContentAPIEnvironment(), currDoc.getModelPath());
						DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
					}
		}

		if (log.isEntryExitEnabled())
			log.trace("doMultipleDeletes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result);

		return result;
	}

private MultiSelectObject buildSelections(ContentAPIEnvironment cEnv, PortletRequest pRequest)
	throws DMServiceException
{
	// Returned empty, with no deletes done, when the request's pdmToken matches the one saved in
	// the session (a resubmitted form) or when the folder table is not found through the WCL
	// facade.
	MultiSelectObject result = new MultiSelectObject();
	
	PortletSession pSession = pRequest.getPortletSession();		
	WclFacade facade = (WclFacade)pRequest.getPortletSession().getAttribute("pdmPortletFacade");
	WTable wtable = (WTable)WpsWclUtils.getWCLObject(facade, pRequest,
							"pdmTablePage","folderViewTable");
	
	String token = pRequest.getParameter("pdmToken");
	String savedToken = (String)pSession.getAttribute("pdmToken");

	// ensure we aren't re-processing a reload or back
	if ((savedToken != null && token.equals(savedToken)) || 
	    (wtable == null))
	{
		if (log.isDebugEnabled())
		{
			log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "savedToken = " + savedToken);
			log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "token = " + token);
			log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "wtable = " + wtable);
		}
		return result;
	}
	else
		pSession.setAttribute("pdmToken", token);
	
	// The token is saved by now, so a later request with the same token gets an empty selection
	// even if this attempt fails.
	String selected = pRequest.getParameter("pdmSelected");
	if (selected == null) 
	{
		return result;
	}

    // pdmSelected holds comma-separated row indexes into the table model: for "0,3", rows 0 and 3
    // are fetched, and a token that is not an integer throws NumberFormatException.
    StringTokenizer sb = new StringTokenizer(selected,",");
	while(sb.hasMoreTokens()) {
		int selectedRow = Integer.parseInt(sb.nextToken());
		Object select =
		 ((PDMFolderViewTableModel)wtable.getModel()).getRowData(selectedRow);
		if (log.isDebugEnabled())
		{
			log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedRow = " + selectedRow);
			log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "select = " + select);
		}
        
		// Rows whose data is not a ContentItem are skipped; each kept row both sets the selected
		// object type and is added to the selections.
		if (ContentItem.class.isInstance(select))
		{
			if (log.isDebugEnabled())
				log.trace("buildSelections", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "deleting a base object");

			result.setSelectedObjectTypes((Base)select);
			result.addSelection((Base)select);
		}
	}

	return result;

}
	
	private void createViewBean(PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig)
		throws Exception
	{
			PortletSession pSession = pRequest.getPortletSession();				

			// Stored as "PDMBean" for the page this request renders and as "currBean" in the
			// session, where performAction reads it on the next request.
			PDMViewBean db = (PDMViewBean)PDMViewBean.create(pRequest, pResponse, pConfig);

            pRequest.setAttribute("PDMBean",db);
			pSession.setAttribute("currBean", db);
	}
	
}
