/*
 * Builds the bean behind the all-documents folder view. createAllDocs constructs it and calls
 * init. init searches all content items and copies each result into the query result list. It then
 * applies collation options, passes a previous all-documents bean from the session to
 * handleExistingBean, and sets up the "fvAllDocs" table model for the current page. Finally it
 * stores the table model, page, folder name and UI template in the session, and ends by calling
 * the superclass init with the read view state.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.view.SearchResult;
import com.ibm.dm.view.SearchView;
import com.ibm.dm.view.SearchViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 Bean for the all documents view.
 
 Searches for all ContentItems and lists them in the folder view.

 */

public class PDMAllDocsBean extends PDMQueryViewBean {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
					"(C) Copyright Sample Vendor Inc. 2001, 2004 - " +
					"All Rights reserved. US Government Users Restricted Rights - " +
					"Use, duplication or disclosure restricted by GSA ADP Schedule " +
					"Contract with Sample Vendor Inc.";
	
	/**
	 * The logger is keyed by this class.
	 */
	private static final Log log = LogFactory.getLog(PDMAllDocsBean.class);
	
	/**
	 Create and initialize a PDMAllDocsBean.
	 
	 @param reqFolderName the folder name being requested
	 @param pRequest As passed in
	 @param pResponse As passed in
	 @param pConfig The portlet config
	 @param options Any behavior options
	 @return the initialized bean
	 */
	
	
	public static PDMAllDocsBean createAllDocs(String reqFolderName,
			PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			PDMViewBean.Options options)
	throws Exception {
		
		if (log.isEntryExitEnabled()) {
			log.trace(
					"create(String, PortletRequest, PortletConfig, Options)",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					"entry - reqFolderName = " + reqFolderName +
					", portal request = " + pRequest +
					", portal config = " + pConfig +
					", options = " + options);       
		}
		
		// init runs before the bean is returned, so an exception from it means the caller never
		// receives a bean.
		PDMAllDocsBean result = new PDMAllDocsBean();
		result.init(reqFolderName, pRequest, pResponse, pConfig, options);
		
		if (log.isEntryExitEnabled()) {
			log.trace(
					"create(String, PortletRequest, PortletConfig, Options)",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"exit - result = " + result);       
		}
		
		return result;
	}	
	
	
	
	/**
	 * The order of steps matters: results are loaded, collation is set, and the existing bean,
	 * state and current values are processed before the page is read and the table model is
	 * filled.
	 */
	protected void init(String reqFolderName,
			PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			PDMViewBean.Options options)
	
	throws Exception {
		if (log.isEntryExitEnabled()) {
			log.trace(
					"init",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					"entry - reqFolderName = " + reqFolderName +
					", pRequest = " + pRequest +
					", pConfig = " + pConfig +
					", options = " + options);       
		}
		
		// Get all the relevant objects
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment)
			PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		// The session's "currBean" must be null or a PDMViewBean; anything else makes this cast
		// throw ClassCastException.
		PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
		
		// get the table model for the all documents view
		PDMFolderViewTableModel tableModel =
			UIContextUtil.getTableModel(0, ppe, pRequest, pSession, null, "fvAllDocs");
		
		SearchViewContainer svc = searchService.allContentItems(cEnv, 0,0);
		SearchView allDocsView = svc.getSearchView();
		
		// The list is cleared before it is fetched and filled, so it holds only the results of
		// this search.
		clearQueryResultList(pRequest, pResponse);
		List allDocsList = getQueryResultList(pRequest, pResponse);
		// Each element is cast to SearchResult and appended in the order the iterator yields it.
		for (Iterator i = allDocsView.getResultsSortByScore(1,-1,0.0,ContentItem.class,true); i.hasNext(); ) {
			SearchResult sr = (SearchResult) i.next();
			allDocsList.add(sr);
			
		}

		// Collation is changed only for options that are set. A collate order of "asc", in any
		// letter case, sorts ascending, and any other non-null value, such as "desc", sorts
		// descending.
		if (options.getCollateBy() != null)
			comparator.setProperty(options.getCollateBy());
		if (options.getCollateOrder() != null)
			comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc"));
		
		// handleExistingBean is called only when the previous session bean is itself a
		// PDMAllDocsBean. A bean of any other type, or none, skips it.
		if (currBean != null) 
			if (PDMAllDocsBean.class.isInstance(currBean))
				handleExistingBean(pRequest, pResponse, null, currBean, options);
		
		setState(ppe, allDocsView , options);
		setupCurrentValues(pRequest, pConfig, ppe, allDocsView, false);

		// This marks the view as the all-documents special folder rather than a real folder path.
		setSpecialFolder(":FolderAllDocuments");
		// One page value feeds both the table model and the "page" session attribute, stored as
		// text: page 3 becomes "3".
		int page = getPage();
		initTableModel(pRequest, pResponse, ppe, tableModel, page);
		
		// set various session variables that the pages need
		pSession.setAttribute("folderViewTableModel", tableModel);
		pSession.setAttribute("page", String.valueOf(page));
		// This is stored even when null, replacing any earlier value.
		pSession.setAttribute("reqFolderName",reqFolderName);
		
		UITemplate uiTemplate = UIContextUtil.getUITemplate(ppe, pRequest, pSession, "fvAllDocs");
		pSession.setAttribute("fvAllDocs", uiTemplate);
		
		if (log.isEntryExitEnabled()) {
			log.trace(
					"init",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"exit");       
		}
		
		// The superclass init runs last, after the exit trace, so it sees the state set up above.
		super.init(pRequest, pConfig, getReadViewState(), options);
	}	
	
}
