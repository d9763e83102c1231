/*
 * Builds the locked-documents folder view. init asks the search service for locked content items
 * and copies every result into the list that PDMQueryViewBean.getQueryResultList returns for the
 * request and response. It then applies the collation options and carries over state from a
 * previous locked-documents bean in the session. The view state comes from setState on the search
 * view rather than from the options. Finally the table model, page, folder name and a UI template
 * under the fixed key "fvLockedDocs" are stored in the session before the superclass init runs.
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

public class PDMLockedDocsBean extends PDMQueryViewBean
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) " + 
	"Copyright Northwind Software 2001, 2004 - All Rights reserved. US Government " + 
	"Users Restricted Rights - Use, duplication or disclosure restricted by " + 
	"GSA ADP Schedule Contract with Northwind Software";
	private static final Log log =
	    LogFactory.getLog(PDMLockedDocsBean.class);
    /**
     * Any exception from init propagates, so no partly initialised bean is returned.
     */
    public static PDMLockedDocsBean createLockedDocs(String reqFolderName,
							 PortletRequest pRequest,
							 PortletResponse pResponse,
							 PortletConfig pConfig,
							 Options options) throws Exception
	{
		if (log.isEntryExitEnabled()) {
			log.trace("create(String, PortletRequest, PortletConfig, Options)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry - reqFolderName = " + reqFolderName + ", portal request = "
					  + pRequest + ", portal config = " + pConfig
					  + ", options = " + options);
		}
		PDMLockedDocsBean result = new PDMLockedDocsBean();
		result.init(reqFolderName, pRequest, pResponse, pConfig, options);
		if (log.isEntryExitEnabled()) {
			log.trace("create(String, PortletRequest, PortletConfig, Options)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit - result = " + result);
		}
		return result;
	}

    protected void init(String reqFolderName,
						PortletRequest pRequest,
						PortletResponse pResponse,
						PortletConfig pConfig,
						Options options) throws Exception
    {
		if (log.isEntryExitEnabled()) {
			log.trace("init",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry - reqFolderName = " + reqFolderName
					  + ", pRequest = " + pRequest
					  + ", pConfig = " + pConfig
					  + ", options = " + options);
		}
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		// The bean left in the session by an earlier view; its state is carried over only when it
		// is also a locked-documents bean.
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
		PDMFolderViewTableModel tableModel = UIContextUtil.getTableModel(0, ppe, pRequest, pSession, null, "fvLockedDocs");
		SearchViewContainer svc = searchService.lockedContentItems(cEnv, 0, 0);
		SearchView lockedDocsView = svc.getSearchView();
        // The list is cleared before it is refilled, so results from a previous view do not remain
        // in this one.
        PDMQueryViewBean.clearQueryResultList(pRequest, pResponse);
        List lockedDocsList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);
		Iterator i = lockedDocsView.getResultsSortByScore(1, -1, 0.0, ContentItem.class, true);
		while (i.hasNext()) {
			SearchResult sr = (SearchResult)i.next();
			// Each SearchResult is stored as it is, not unwrapped to its ContentItem, so code
			// reading the list receives search results.
			lockedDocsList.add(sr);
		}
		if (options.getCollateBy() != null) {
		    comparator.setProperty(options.getCollateBy());
		}
		if (options.getCollateOrder() != null) {
			// Only "asc", in any letter case, sorts ascending; any other non-null order sorts
			// descending, and a null value leaves the comparator unchanged.
			comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc"));
		}
		if ((currBean != null) && PDMLockedDocsBean.class.isInstance(currBean)) {
			handleExistingBean(pRequest, pResponse, null, currBean, options);
		}
		// State and current values are derived from the locked-documents view after the previous
		// bean has been handled and before the page number is read.
		setState(ppe, lockedDocsView, options);
		setupCurrentValues(pRequest, pConfig, ppe, lockedDocsView, false);
		setSpecialFolder(":FolderLockedDocuments");
		int page = getPage();
		initTableModel(pRequest, pResponse, ppe, tableModel, page);
		pSession.setAttribute("folderViewTableModel", tableModel);
		pSession.setAttribute("page", String.valueOf(page));
		pSession.setAttribute("reqFolderName", reqFolderName);
		UITemplate uiTemplate = UIContextUtil.getUITemplate(ppe, pRequest, pSession, "fvLockedDocs");
		// The template is stored under the same fixed name used for the table model lookup, so
		// every locked-documents view shares one session entry.
		pSession.setAttribute("fvLockedDocs", uiTemplate);
		if (log.isEntryExitEnabled()) {
			log.trace("init",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit");
		}
		// The superclass init runs last, after the session attributes are set.
		super.init(pRequest, pConfig, getReadViewState(), options);
    }
}
