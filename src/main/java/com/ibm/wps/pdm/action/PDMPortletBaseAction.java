package com.ibm.wps.pdm.action;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.HierarchyItem;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMSandboxService;
import com.ibm.dm.services.DMSearchService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.DMVersionService;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.SearchResult;
import com.ibm.dm.view.SearchView;
import com.ibm.dm.view.SearchViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.bean.PDMAllDocsBean;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMLockedDocsBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMSearchBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.comparator.PropertyComparator;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The PDMPortletBaseAction is the base class of the PDM portlet actions. It performs
 * a silent login when no portlet environment exists yet and provides helpers to set
 * up failure views and the next and previous document links.
 */
public abstract class PDMPortletBaseAction extends PDMResourceBaseAction
{


	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log log = LogFactory.getLog(PDMPortletBaseAction.class);

	/**
	 * These services are static and shared by every action instance. A constructor only fills a
	 * slot that is still null, so the first successful lookup is kept for the life of the class.
	 */
	protected static DMContentItemService ciService = null;
	protected static DMResourceService rService = null;
	protected static DMSandboxService sbService = null;
	protected static DMVersionService verService = null;

	protected final static String QUERY_FAILURE = "QueryFailure";
	protected final static String DOCUMENT_FAILURE = "DocumentFailure";
	protected final static String MULTIPLE_FAILURE = "MultipleFailure";

	//----------------------------------------------------------------
	/**
	 * PDMPortletBaseAction constructor.
	 * <br>
	 */
	public PDMPortletBaseAction() {
		try {
			// The service manager is initialised before any lookup, on every construction, even
			// when all four services are already cached.
			DMServiceManager.init();
			
			// get the content item service from the service manager
			if (ciService == null) {
				ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
			}
			
			// get the resource service from the service manager
			if (rService == null) {
				rService = (DMResourceService) DMServiceManager.getService(DMResourceService.class);
			}

			// get the sandbox service from the service manager
			if (sbService == null) {
				sbService = (DMSandboxService) DMServiceManager.getService(DMSandboxService.class);
			}

			// get the version service from the service manager
			if (verService == null) {
				verService = (DMVersionService) DMServiceManager.getService(DMVersionService.class);
			}

		} catch(DMServiceException e) {
			// The exception is only printed and construction goes on. Any service whose lookup
			// failed stays null, and the next instance to be built tries again.
			e.printStackTrace();
		}

	}

	//----------------------------------------------------------------
	/**
	 * Determines if the user is logged into PDM or not.  If not logged in, performs
	 * a silent login.  If a pdmAction is requested, forwards to the login page.
	 * <br>
	 * @param  mapping - the ActionMapping used to select this instance.
	 * @param  form - the optional ActionForm bean for this request.
	 * @param  request - the HTTP Request we are processing.
	 * @param  response - the HTTP Response we are processing.
	 * @return the ActionForward instance describing where and how control should be forwarded,
	 *         or null if the response has already been completed
	 * @throws Exception - if the application business logic throws. 
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath());

		PortletApiUtils portletUtils = PortletApiUtils.getInstance();
		PortletRequest pRequest = (PortletRequest) portletUtils.getPortletRequest(request);
		PortletSession pSession = pRequest.getPortletSession();

		// A missing environment in the session means no login has happened for this session yet,
		// so the silent login below must create it before super.execute runs.
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		if (ppe == null)
		{
			if (log.isDebugEnabled())
				log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Portlet environment was null - this must be a URL addressibility call.");

			// perform a silent login
			PDMLoginAction loginAction = new PDMLoginAction();
			// The login action is created here rather than by the framework, so it is handed this
			// action's servlet by hand. Its returned forward is ignored; only its side effects on
			// the session are kept.
			loginAction.setServlet(this.servlet);
			loginAction.execute(mapping, form, request, response);

			if (log.isDebugEnabled())
				log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Finished initializing portlet.");

		}

		// if pdmAction is non-null, direct to the login page, and start the
		// entire process over.
		String reqAct = pRequest.getParameter("pdmAction");
		// The "stopRedirect" request attribute suppresses the login redirect. Without it, any
		// request carrying a pdmAction parameter is sent to the login page and never reaches
		// super.execute.
		String stopRedirect = (String) pRequest.getAttribute("stopRedirect");

		if (log.isDebugEnabled())
		{
			log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "reqAct = " + reqAct);
			log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "stopRedirect = " + stopRedirect);
		}

		if (reqAct != null && stopRedirect == null)
			return mapping.findForward("login");

		// This is reached only when there is no pdmAction parameter or "stopRedirect" is set.
		ActionForward forward = super.execute(mapping, form, request, response);

		if (log.isEntryExitEnabled())
			log.trace("execute", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);

		return forward;
	}

	//----------------------------------------------------------------
	/**
	 * This convenience method sets up a document failure.
	 * <br>
	 * @param mapping - action mapping used to select this instance.
	 * @param pRequest - the portlet request
	 * @param pResponse - the portlet response
	 * @param pConfig - the portlet configuration
	 * @throws Exception
	 */
	protected ActionForward setupDocumentFailure(ActionMapping mapping, PortletRequest pRequest,
											PortletResponse pResponse, PortletConfig pConfig)
											throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("setupDocumentFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() +
				", pRequest = " + pRequest +
				", pConfig = " + pConfig);

		PortletSession pSession = pRequest.getPortletSession();

		// get the contents of the current bean
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");

		// This expects a "currBean" in the session and will fail on a missing one. A current
		// document without a model path is handled as a generic failure, not a document failure.
		if (currBean.getCurrDoc() != null && currBean.getCurrDoc().getModelPath() != null)
		{
			ActionForward forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig, currBean.getCurrDoc());
			if (log.isEntryExitEnabled())
				log.trace("setupDocumentFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);
			return forward;
		}
		else
		{
			return setupFailure(mapping, pRequest, pResponse, pConfig);
		}
	}

	//----------------------------------------------------------------
	/**
	 * This convenience method sets up a document failure.
	 * <br>
	 * @param mapping - action mapping used to select this instance
	 * @param pRequest - the portlet request
	 * @param pResponse - the portlet response
	 * @param pConfig - the portlet configuration
	 * @param currDoc - the current document
	 * @throws Exception
	 */
	protected ActionForward setupDocumentFailure(ActionMapping mapping, PortletRequest pRequest,
											PortletResponse pResponse, PortletConfig pConfig,
											ContentItem currDoc)
											throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("setupDocumentFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() +
				", pRequest = " + pRequest +
				", pConfig = " + pConfig +
				", currDoc = " + currDoc);

		PortletSession pSession = pRequest.getPortletSession();

		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		// A null document, or one without a model path, falls back to setupFailure. In that case
		// the "DocumentFailure" forward is never used.
		if (currDoc != null && currDoc.getModelPath() != null)
		{
			// set up the current document
			PDMViewBean db = PDMViewBean.create(currDoc.getModelPath(), pRequest, pResponse, pConfig);

			// get the next and previous document paths
			if (db.getCurrDoc() != null)
				setNextAndPrevious(pRequest, pResponse, ppe, db.getCurrDoc(), db);

			pSession.setAttribute("pdmHelpFile", "pdmViewDoc");

			// set the new current bean
			pRequest.setAttribute("PDMBean", db);
			// The bean goes into the request for the page rendered now, and into the session so
			// that later failure handlers can rebuild their view from it.
			pSession.setAttribute("currBean", db);

			if (log.isEntryExitEnabled())
				log.trace("setupDocumentFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"mapping.findForward('DocumentFailure') = " + mapping.findForward("DocumentFailure"));

			ActionForward forward = mapping.findForward("DocumentFailure");
			if (log.isEntryExitEnabled())
				log.trace("setupDocumentFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);
			return forward;
		}
		else
		{
			return setupFailure(mapping, pRequest, pResponse, pConfig);
		}
	}

	//----------------------------------------------------------------
	/**
	 * This convenience method sets up the multiple actions failure used by 
	 * move, delete, copy, etc.
	 * <br>
	 * @param mapping ActionMapping describing this action.
	 * @param pRequest PortletRequest describing this action.
	 * @param pResponse PortletResponse describing this action.
	 * @param pConfig PortletConfig describing this action.
	 * @param exception PDM Exception that was thrown.
	 * @param multiSelectObject selected objects
	 * @param toPath new path of selected objects
	 * @throws Exception
	 */
	protected ActionForward setupMultipleFailure(ActionMapping mapping,
													PortletRequest pRequest,
													PortletResponse pResponse,
													PortletConfig pConfig,
													DMServiceException exception,
													MultiSelectObject multiSelectObject,
													String toPath
													)
													throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() +
				", pRequest = " + pRequest +
				", pConfig = " + pConfig +
				", exception = " + exception +
				", multiSelectObject = " + multiSelectObject +
				", toPath = " + toPath);

		PortletSession pSession = pRequest.getPortletSession();

		// get the current bean
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");

		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		// re-instantiate the current bean
		PDMViewBean db = null;
		// The rebuilt bean mirrors the view the user was on: a special folder first, then a query
		// view, and otherwise the plain folder view.
		PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();

		if (currBean.getSpecialFolder() != null)
		{

			if (currBean.getSpecialFolder().equals(":FolderAllDocuments"))
			{
				options.setState("fvAllDocs");

				// create the beanref session object
				db = PDMAllDocsBean.createAllDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderLockedDocuments"))
			{
				options.setState("fvLockedDocs");

				// create the beanref session object
				db = PDMLockedDocsBean.createLockedDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderTasks"))
			{
				if (ppe.isWorkflowActive())
					options.setState("fvPendingDraftsWF");
				else
					options.setState("fvPendingDrafts");

				// create the beanref session object
				db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderTasks2"))
			{
				// The first entry of the reviewer groups decides whether the user sees the
				// approver or the author list of submitted drafts, so at least one reviewer group
				// must be configured.
				if (SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(), (String) ppe.getReviewerGroups().get(0)))
				{
					// show submitted drafts to the approvers that they are allowed to see.
					options.setState("fvSubmittedDrafts");
				}
				else
				{
					// show submitted drafts to the authors that they are allowed to see.
					options.setState("fvSubmittedDraftsAuthor");
				}

				// create the beanref session object
				db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals("FolderSearchResults"))
			{
				// create the beanref session object
				db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
			}
		}
		else if (currBean.getViewId() != null)
		{

			// this is a query view
			options.setState("fvQueryViews");

			db = PDMQueryViewBean.create(currBean.getViewId(), pRequest, pResponse, pConfig, options);

		} //endif special folder
		else
		{
			// create the beanref session object
			db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
		}

		// set the object type
		db.setMultiSelectObjectType(multiSelectObject.getSelectedObjectTypes());
		if (log.isDebugEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
				"setting multiSelectObjectType = " + db.getMultiSelectObjectType());

		// set the operation type
		if (currBean.getMultiSelectOperationType() != null)
		{
			// The operation type already on the current bean is kept, so a failure shown after an
			// earlier failure still reports the first operation. Only when it is unset does the
			// mapping path, such as "/copyDoc", become the operation type.
			db.setMultiSelectOperationType(currBean.getMultiSelectOperationType());
		}
		else
		{
			db.setMultiSelectOperationType(mapping.getPath());
		}
		if (log.isDebugEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
				"setting multiSelectOperationType = " + db.getMultiSelectOperationType());

		// get the current multi-selections
		List selectedItems = multiSelectObject.getMultiSelectSelections();
		Hashtable selectedItemsDisplayNames = multiSelectObject.getMultiSelectDisplayStrings();

		// create buckets to hold the errors
		List errorItems = new ArrayList();
		Hashtable errorItemsDisplayNames = new Hashtable();
		Hashtable errorItemKeys = new Hashtable();
		Hashtable errorItemParams = new Hashtable();

		// parse through the errors
		if (log.isDebugEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "filtering errors...");

		// Each error message is handed to the filter for the current operation type, along with
		// the selection collections and the four error buckets. For an operation type other than
		// the five listed, no filter runs and the error buckets stay empty.
		Iterator i = exception.getErrorMessage().iterator();
		while (i.hasNext())
		{
			ErrorMessage nextErrorMessage = (ErrorMessage)i.next();

			if (log.isDebugEnabled())
				log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "nextErrorMessage = " + nextErrorMessage);

			// Operation types are matched by exact, case-sensitive string equality against the
			// mapping paths.
			if (db.getMultiSelectOperationType().equals("/copyDoc"))
			{
				PDMResourceHandler.filterCopyErrors(selectedItems,
														selectedItemsDisplayNames,
														errorItems,
														errorItemsDisplayNames,
														errorItemKeys,
														errorItemParams,
														nextErrorMessage,
														db.getMultiSelectObjectType(),
														toPath);
			}
			else if (db.getMultiSelectOperationType().equals("/moveDoc"))
			{
				PDMResourceHandler.filterMoveErrors(pRequest,
														selectedItems,
														selectedItemsDisplayNames,
														errorItems,
														errorItemsDisplayNames,
														errorItemKeys,
														errorItemParams,
														nextErrorMessage,
														db.getMultiSelectObjectType(),
														toPath);

			}
			else if (db.getMultiSelectOperationType().equals("/deleteDoc"))
			{
				PDMResourceHandler.filterDeleteErrors(pRequest,
															selectedItems,
															selectedItemsDisplayNames,
															errorItems,
															errorItemsDisplayNames,
															errorItemKeys,
															errorItemParams,
															nextErrorMessage,
															db.getMultiSelectObjectType());

			}
			else if (db.getMultiSelectOperationType().equals("/lockDoc"))
			{
				PDMResourceHandler.filterLockErrors(selectedItems,
														selectedItemsDisplayNames,
														errorItems,
														errorItemsDisplayNames,
														errorItemKeys,
														errorItemParams,
														nextErrorMessage,
														db.getMultiSelectObjectType());
			}
			else if (db.getMultiSelectOperationType().equals("/unlockDoc"))
			{
				PDMResourceHandler.filterUnlockErrors(selectedItems,
														selectedItemsDisplayNames,
														errorItems,
														errorItemsDisplayNames,
														errorItemKeys,
														errorItemParams,
														nextErrorMessage,
														db.getMultiSelectObjectType());
			}
		}

		// set up the multiple selections
		db.setMultiSelectSelection(selectedItems);
		// The selections and display strings are stored as they stand after every error message
		// has been filtered.
		db.setMultiSelectDisplayStrings(selectedItemsDisplayNames);

		// set up the multiple selection errors
		db.setMultiSelectErrors(errorItems);
		db.setMultiSelectErrorDisplayStrings(errorItemsDisplayNames);
		db.setMultiSelectErrorKeys(errorItemKeys);
		db.setMultiSelectErrorParams(errorItemParams);

		pSession.setAttribute("pdmHelpFile", "pdmMain");

		if (log.isEntryExitEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"mapping.findForward('MultipleFailure') = " + mapping.findForward("MultipleFailure"));

		// set the new current bean
		pRequest.setAttribute("PDMBean", db);
		// The rebuilt bean replaces "currBean" in the session, so the next failure handler starts
		// from this view.
		pSession.setAttribute("currBean", db);

		ActionForward forward = mapping.findForward("MultipleFailure");
		if (log.isEntryExitEnabled())
			log.trace("setupMultipleFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);

		return forward;

	}

	//----------------------------------------------------------------
	/**
	 * This convenience method sets the file view sort order.
	 * <br>
	 * @param currBean - the current bean
	 * @param db - the current bean being forwarded
	 */
	private void setSortOrder(PDMBaseBean currBean, PDMBaseBean db)
	{
		// Sorting falls back in three steps: the new bean's own settings, then the previous
		// bean's, then a fixed default.
		if (log.isEntryExitEnabled())
			log.trace("setSortOrder", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");

		// set up the file view sortBy field.
		if (((PDMViewBean) db).getCollateBy() == null) {
			((PDMViewBean) db).setCollateBy(((PDMViewBean) currBean).getCollateBy());
		}

		// set up the file view sortOrder field.
		if (((PDMViewBean) db).getCollateOrder() == null) {
			((PDMViewBean) db).setCollateOrder(((PDMViewBean) currBean).getCollateOrder());
		}

		// The default is applied only when no collate attribute was found at all. It also
		// overwrites any order already set, so a bean with order "asc" but no attribute ends up
		// sorted by last-modified, "desc".
		if (((PDMViewBean) db).getCollateBy() == null) {
			((PDMViewBean) db).setCollateBy("WPCPMETADATA.WPCPLASTMODIFY");
			((PDMViewBean) db).setCollateOrder("desc");
		}

		if (log.isEntryExitEnabled())
			log.trace("setSortOrder", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");

	}


	//----------------------------------------------------------------
	/**
	 * This convenience method strips the metadata prefix from the sort attribute.
	 * The sort itself is done at a lower level; the returned enumeration is empty.
	 * <br>
	 * @param list - the resource list.
	 * @param sortBy - the attribute to sort by.
	 * @param sortOrder - the order of the sort (asc or desc)
	 * @return Enumeration - an empty resource list.
	 */
	private Enumeration sortResourceList(Enumeration list, String sortBy, String sortOrder)
	{
		// remove beginning text - doesn't sort correctly otherwise
		if (sortBy != null && sortBy.startsWith("wpcpmetadata."))
			sortBy = sortBy.substring(13);

		// create vector to put documents in
		Vector documents = new Vector();

		// Before this point sortBy has lost its 13-character "wpcpmetadata." prefix, for example
		// "wpcpmetadata.title" becomes "title". The prefix match is case-sensitive. The vector
		// built here has nothing added to it, so the result is always an empty enumeration.
		Object [] docsArray = documents.toArray();
		Vector vtor = new Vector(Arrays.asList(docsArray));
		return vtor.elements();
	}

	//----------------------------------------------------------------
	/**
	 * This method returns the ContentItem or Folder from a search result.
	 * <br>
	 * @param pRequest - create the infrastructure 
	 * @param cEnv - get the service provider, user, and connection
	 * @param object - the object to recover (is a search result)
	 * @return Base - the recovered ContentItem or Folder
	 * @throws DMServiceException
	 */
	protected Base getBaseObjectFromSearchResult(PortletRequest pRequest,
		ContentAPIEnvironment cEnv,
		Object object)
		throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("getBaseObjectFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					"object = " + object);

		// The object must be a SearchResult. Its model path starts with the library path, which is
		// removed by length alone with no prefix check. For example, library "/lib" and
		// "/lib/User/a.doc" give "/User/a.doc".
		String modelPath = ((SearchResult) object).getModelPath();
		String objectId = ((SearchResult) object).getObjectId();
		
		// get rid of the leading portion of the library, leaving only the //User/Folder/Document.doc
		modelPath = modelPath.substring(cEnv.getLibraryPath().length());

		// The object is cleared so that the method returns null unless one of the lookups below
		// finds the item.
		object = null;
		
                // A lookup by path is tried first. When nothing exists at that path, the item is
                // searched for by its uuid instead, so an item renamed after the search still
                // resolves.
                if (ciService.exists(cEnv, modelPath))	
                {
			// retrieve the object by it's path
 
			if (log.isDebugEnabled())
				log.trace("getBaseObjectFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
					"object found");
				
			object = ciService.getItem(cEnv, modelPath);
                }
                else
                {
                	if (log.isDebugEnabled())
				log.trace("getBaseObjectFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
					"object may have been renamed, search by uuid");
					
		    	// The search service is looked up on every call, not cached like the other
		    	// services.
		    	DMSearchService searchService = (DMSearchService) DMServiceManager.getService(DMSearchService.class);
		    	SearchViewContainer svc = null;
		    	SearchView searchView = null;
		    	
		    	// The XPath query is scoped to the encoded library path and matches on the
		    	// jcr:uuid property equal to the result's object id.
		    	String queryString = searchService.encodePath(cEnv.getLibraryPath()) + "//*[@jcr:uuid = \"" + objectId + "\"]";
                	svc = searchService.executeQuery(cEnv, 0, 0, "xpath", pRequest.getLocale(), queryString, HierarchyItem.class); 
			searchView = svc.getSearchView();
			Map searchResultsMap = searchView.getResultMap();
				
			// Only a single match is accepted. Zero or several matches leave the object null.
			if (!searchResultsMap.isEmpty()) 
			{				
				// confirm that we have one and only one result
        			if (searchResultsMap.size() == 1)
        			{
        				SearchResult sr = null;
        				
					// take the last ContentItem result sorted by score
					Iterator i = searchView.getResultsSortByScore(1, -1, 0.0, ContentItem.class, true);
				
					// The loop keeps the last entry the iterator yields. If it yields nothing, sr
					// stays null.
					while (i.hasNext())
						sr = (SearchResult) i.next();

					// retrieve the object by it's path
					modelPath = (sr == null) ? null : sr.getModelPath();
					
					// get rid of the leading portion of the library, leaving only the //User/Folder/Document.doc
					modelPath = (modelPath == null) ? null : modelPath.substring(cEnv.getLibraryPath().length());
					
					// The path found by uuid is checked once more before loading, because the item
					// may still be gone.
					if (modelPath != null && ciService.exists(cEnv, modelPath))
					{
						// retrieve the object by it's path
 
						if (log.isDebugEnabled())
							log.trace("getBaseObjectFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"object found by uuid, get renamed object");
				
						object = ciService.getItem(cEnv, modelPath);
					}
				}
			}
                }        	
	
		if (log.isEntryExitEnabled())
			log.trace("getBaseObjectFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"exit - object = " + object);

		return (Base)object;
	}

	//----------------------------------------------------------------
	/**
	 * This method returns the model path of the Document or Folder from a search result.
	 * <br>
	 * @param cEnv - get the service provider, user, and connection
	 * @param object - the object to recover (is a search result)
	 * @return String - the model path of the ContentItem or Folder
	 * @throws DMServiceException
	 */
	protected String getModelPathFromSearchResult(ContentAPIEnvironment cEnv,
		Object object)
		throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("getModelPathFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					"object = " + object);

		// This uses the same length-based prefix removal as getBaseObjectFromSearchResult, but
		// does no repository lookup, so the path may point at nothing.
		String modelPath =  ((SearchResult) object).getModelPath();
		
		// get rid of the leading portion of the library, leaving only the //User/Folder/Document.doc
		modelPath = modelPath.substring(cEnv.getLibraryPath().length());

		if (log.isEntryExitEnabled())
			log.trace("getModelPathFromSearchResult", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"exit - model path = " + modelPath);

		return modelPath;
	}

	//----------------------------------------------------------------
	/**
	 * This method sets up a generic failure.  It resets the current bean
	 * to the original state.
	 * <br>
	 * @param mapping - action mapping
	 * @param pRequest - portlet request
	 * @param pResponse - portlet response
	 * @param pConfig - portlet configuration
	 * @return the appropriate action forward.
	 */
	protected ActionForward setupFailure(ActionMapping mapping, PortletRequest pRequest,
								PortletResponse pResponse, PortletConfig pConfig)
								throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("setupFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() +
				", pRequest = " + pRequest +
				", pResponse = " + pResponse +
				", pConfig = " + pConfig);

		PortletSession pSession = pRequest.getPortletSession();

		// get the contents of the current bean
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		// set up the current bean
		PDMViewBean db = null;
		PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();

		// The special folder name wins over everything else. Without one, the plain folder view is
		// rebuilt only when there is neither an "isView" parameter nor a view id; otherwise the
		// view resets to the root folder "/".
		if (currBean.getSpecialFolder() != null)
		{

			if (currBean.getSpecialFolder().equals(":FolderAllDocuments"))
			{
				options.setState("fvAllDocs");

				// create the beanref session object
				db = PDMAllDocsBean.createAllDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderLockedDocuments"))
			{
				options.setState("fvLockedDocs");

				// create the beanref session object
				db = PDMLockedDocsBean.createLockedDocs(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderTasks"))
			{
				if (ppe.isWorkflowActive())
					options.setState("fvPendingDraftsWF");
				else
					options.setState("fvPendingDrafts");

				// create the beanref session object
				db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals(":FolderTasks2"))
			{
				if (SecurityUtil.isUserInGroup(pRequest, ppe.getContentAPIEnvironment().getUser(), (String) ppe.getReviewerGroups().get(0)))
				{
					// show submitted drafts to the approvers that they are allowed to see.
					options.setState("fvSubmittedDrafts");
				}
				else
				{
					// show submitted drafts to the authors that they are allowed to see.
					options.setState("fvSubmittedDraftsAuthor");
				}

				// create the beanref session object
				db = PDMDraftsBean.createDrafts(currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
			}
			else if (currBean.getSpecialFolder().equals("FolderSearchResults"))
			{
				// create the beanref session object
				db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
			}
		} // end special folder check
		else if (pRequest.getParameter("isView") == null && currBean.getViewId() == null)
		{
			// create the beanref session object
			db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
		}
		else
		{
			// switch back to the root folder
			db = PDMViewBean.create("/", pRequest, pResponse, pConfig);
		}

		pSession.setAttribute("pdmHelpFile", "pdmMain");

		if (log.isEntryExitEnabled())
			log.trace("setupFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"mapping.findForward('Failure') = " + mapping.findForward("Failure"));

		// set the new current bean
		pRequest.setAttribute("PDMBean", db);
		pSession.setAttribute("currBean", db);

		ActionForward forward = mapping.findForward("Failure");
		if (log.isEntryExitEnabled())
			log.trace("setupFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);

		return forward;
	}

	//----------------------------------------------------------------
	/**
	 * This method sets up a query failure.  It resets the current bean
	 * to the original state.
	 * <br>
	 * @param mapping - action mapping
	 * @param pRequest - portlet request
	 * @param pResponse - portlet response
	 * @param pConfig - portlet configuration
	 * @return the appropriate action forward.
	 */
	protected ActionForward setupQueryFailure(ActionMapping mapping, PortletRequest pRequest,
											PortletResponse pResponse, PortletConfig pConfig)
											throws Exception
	{
		if (log.isEntryExitEnabled())
			log.trace("setupQueryFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath() +
				", pRequest = " + pRequest +
				", pResponse = " + pResponse +
				", pConfig = " + pConfig);

		PortletSession pSession = pRequest.getPortletSession();

		// get the contents of the current bean
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");

		// set up the current bean
		PDMViewBean db = null;
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		PDMViewBean.Options options = (PDMViewBean.Options)PDMViewBean.createOptions();

		// The "isView" parameter takes precedence over a stored view id. In that case the current
		// folder's model path is used as the view to query.
		if (pRequest.getParameter("isView") != null)
		{
			// go back to the query on the view.
			options.setState("fvQueryViews");

			db = PDMQueryViewBean.create(currBean.getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
		}
		else if (currBean.getViewId() != null)
		{
			// go back to the query on the view.
			options.setState("fvQueryViews");

			// When there is neither a parameter nor a view id, setupFailure stores its own bean
			// and returns the "Failure" forward, not "QueryFailure".
			db = PDMQueryViewBean.create(currBean.getViewId(), pRequest, pResponse, pConfig, options);
		}
		else
		{
			// there is no current view, so send it back to the generic failure state
			return setupFailure(mapping, pRequest, pResponse, pConfig);
		}

		pSession.setAttribute("pdmHelpFile", "pdmMain");

		if (log.isEntryExitEnabled())
			log.trace("setupQueryFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"mapping.findForward('QueryFailure') = " + mapping.findForward("QueryFailure"));

		// set the new current bean
		pRequest.setAttribute("PDMBean", db);
		pSession.setAttribute("currBean", db);

		ActionForward forward = mapping.findForward("QueryFailure");
		if (log.isEntryExitEnabled())
			log.trace("setupQueryFailure", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, forward);

		return forward;
	}

	//----------------------------------------------------------------
	/**
	 * This method calculates the next and previous document in the list (if any).
	 * <br>
	 * @param pRequest - portlet request
	 * @param pResponse - portlet response
	 * @param ppe - PDM portlet environment
	 * @param currDoc - current document
	 * @param db - the current PDMViewBean bean
	 * @throws DMServiceException
	 */
	protected void setNextAndPrevious(PortletRequest pRequest,
										PortletResponse pResponse,
										PDMPortletEnvironment ppe,
										ContentItem currDoc,
										PDMViewBean db
										)
										throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("setNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"currDoc = " + currDoc);

		// The neighbour source is chosen in this order: special folder, then "isView" parameter,
		// then view id, then the contents of the current folder.
		if (db.getSpecialFolder() !=  null)
		{
			setSpecialFolderNextAndPrevious(pRequest,
												pResponse,
												ppe.getContentAPIEnvironment(),
												currDoc,
												db.getSpecialFolder(),
												db.getComparator()
												);
		}
		else if (pRequest.getParameter("isView") != null)
		{
			setQueryFolderNextAndPrevious(pRequest,
													pResponse,
													ppe.getContentAPIEnvironment(),
													currDoc,
													db.getComparator()
													);
		}
		else 
		{
			if (db.getViewId() !=  null)
			{
				setQueryFolderNextAndPrevious(pRequest,
													pResponse,
													ppe.getContentAPIEnvironment(),
													currDoc,
													db.getComparator()
													);

			}
			else
			{

				ContentItem nextDoc = null;
				ContentItem prevDoc = null;

				Base currFolder = db.getCurrFolder();

				if (currFolder != null)
				{
					// The list holds the folder's content items plus, for each of them, every
					// folder found beneath it at any depth.
					List documentList = getContentItems(ppe.getContentAPIEnvironment(), currFolder);
					ContentItem[] documents = (ContentItem[])documentList.toArray(new ContentItem[documentList.size()]);
					PropertyComparator comparator = db.getComparator();
					// The array is sorted with the bean's own comparator, so previous and next
					// follow the order the user sees.
					Arrays.sort(documents, comparator);

					nextDoc = getNextDocument(currDoc, comparator, documents);

					prevDoc = getPrevDocument(currDoc, comparator, documents);
				}

				// Stale links are removed first, so a document with no neighbour does not show a
				// link left over from earlier in the request.
				pRequest.removeAttribute("nextDocPath");
				pRequest.removeAttribute("nextDocTitle");
				pRequest.removeAttribute("prevDocPath");
				pRequest.removeAttribute("prevDocTitle");

				if (nextDoc != null)
				{
					pRequest.setAttribute("nextDocPath", nextDoc.getModelPath());
					pRequest.setAttribute("nextDocTitle", nextDoc.getTitle());
				}

				if (prevDoc != null)
				{
					pRequest.setAttribute("prevDocPath", prevDoc.getModelPath());
					pRequest.setAttribute("prevDocTitle", prevDoc.getTitle());
				}

				if (log.isDebugEnabled())
					log.trace("setNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							"nextDoc = " + nextDoc +
							", prevDoc = " + prevDoc);
			}
		} //endif special folder

		if (log.isEntryExitEnabled())
			log.trace("setNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit");

	}

	//----------------------------------------------------------------
	/**
	 * This method retrieves all the content items that live underneath
	 * this folder.
	 * <br>    
	 * @param cEnv - create the infrastructure 
	 * @param parent - the parent folder  
	 * @return List - list of all content items under this folder.
	 */
	private List getContentItems(ContentAPIEnvironment cEnv, Base parent)
		throws DMServiceException
	{
		List contentItemList = new ArrayList();
		
		List children = parent.getBaseObjects(ContentItem.class);

		for(int i=0; i < children.size(); i++)
		{
			ContentItem child = (ContentItem)children.get(i);
			
			// A sandboxed child is swapped for its stable workspace version when one exists, so
			// the same document is not listed twice.
			if (child.isInSandbox())
			{
				if (log.isDebugEnabled())
					log.trace("getContentItems", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
						"child is in sandbox");

				if (ciService.exists(cEnv, child.getModelPath()))
				{
					if (log.isDebugEnabled())
						log.trace("getContentItems", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
							"ContentItem exists, retrieve from stable workspace");

					// stable workspace version exists in a sandbox    	
		    		// Replace the draft copy in the sandbox with the doc from the stable workspace 
					// so that we don't get two copies.
					Base baseObj = ciService.getItem(cEnv, child.getModelPath());
					
					if (ContentItem.class.isInstance(baseObj))
					{
						if (log.isDebugEnabled())
							log.trace("getContentItems", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
								"Remove sandbox version from list and add the stable workspace version to the list.");
                	
						// The swap is made only when the stable item is a ContentItem; otherwise
						// the sandbox draft stays in the list.
						children.set(i, baseObj);
					}
				}
			}
			// Folders below each child are added before the children themselves.
			contentItemList.addAll(getFolders(child));
		}

		contentItemList.addAll(children);

		return contentItemList;
	}

	//----------------------------------------------------------------
	/**
	 * This method returns a list of all the sub-folders underneath this folder.
	 * <br>    
	 * @param parent - the parent object  
	 * @return List - list of all Folders under this folder.
	 */
	private List getFolders(Base parent)
	{
		// This is a depth-first walk in which the descendants of each child are listed ahead of
		// the direct children. For example, A containing B containing C gives [C, B]. A folder
		// with no subfolders gives an empty list.
		List folderList = new ArrayList();

		List children = parent.getBaseObjects(Folder.class);

		for(int i=0; i < children.size(); i++)
		{
			Folder child = (Folder)children.get(i);

			folderList.addAll(getFolders(child));
		}

		folderList.addAll(children);

		return folderList;
	}

	//----------------------------------------------------------------------
	/**
	 * This method gets the previous document in the list.
	 * <br>
	 * @param contentObj - the current document.
	 * @param comparator - the comparator used to sort the list
	 * @param documents - the documents
	 */
	private ContentItem getPrevDocument(ContentItem contentObj,
										PropertyComparator comparator,
										ContentItem[] documents)
	{
		ContentItem prevContentDoc = null;
		if (log.isEntryExitEnabled())
			log.trace("getPrevDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry");

		for (int i=0; i < documents.length; i++) 
		{
			// A match is the same id or, when no entry has that id, comparator equality. In the
			// latter case the first matching entry with a predecessor decides.
			if ((comparator.compare(documents[i], contentObj) == 0 && !containsId(contentObj, documents)) || (contentObj.getId().equals(documents[i].getId())))
			{
				// get the previous document (if any).
				if (i > 0)
				{
					if (ContentItem.class.isInstance(documents[i-1]))
					{
						prevContentDoc = documents[i-1];
					}
					// Once a match has a predecessor the search stops, even when that predecessor
					// is not a ContentItem and the result stays null. A match at index 0 does not
					// stop it, so a later tie can still produce a previous document.
					break;
				}
			} // endif
		} // endfor


		if (log.isEntryExitEnabled())
			log.trace("getPrevDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit");

		return prevContentDoc; 

	}

	//----------------------------------------------------------------------
	/**
	 * This method gets the next document in the list.
	 * <br>
	 * @param contentObj - the current document.
	 * @param comparator - the comparator used to sort the list
	 * @param documents - the documents
	 */
	private ContentItem getNextDocument(ContentItem contentObj,
										PropertyComparator comparator,
										ContentItem[] documents)
	{
		ContentItem nextContentDoc = null;
		if (log.isEntryExitEnabled())
			log.trace("getNextDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry");

		for (int i=0; i < documents.length; i++) 
		{
			// The same matching as getPrevDocument applies. For [a, b, c] with b current, the
			// result is c. A match at the last index does not stop the search, and with no later
			// tie the result is null.
			if ((comparator.compare(documents[i], contentObj) == 0 && !containsId(contentObj, documents))  || (contentObj.getId().equals(documents[i].getId())))
			{
				// get the next document (if any).
				if (i < documents.length - 1)
				{
					if (ContentItem.class.isInstance(documents[i+1]))
					{
						nextContentDoc = documents[i+1];
					}
					break;
				}
			} // endif
		} // endfor


		if (log.isEntryExitEnabled())
			log.trace("getNextDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit");

		return nextContentDoc;

	}

	private boolean containsId(ContentItem contentObj, Base[] documents)
	{
		for (int i=0; i < documents.length; i++)
		{
			if (contentObj.getId().equals(documents[i].getId()))
				return true;
		}
		return false;
	}

	//----------------------------------------------------------------
	/**
	 * This method sets up the next and previous document path links
	 * for the case where the user is working on one of the special folders
	 * (all documents, locked documents, search results, etc.).
	 * <br>
	 * @param pRequest - portlet request
	 * @param pResponse - portlet response
	 * @param cEnv - content API environment
	 * @param currDoc - current document
	 * @param specialFolder - the special folder (":FolderAllDocuments", ":FolderTasks", etc.)
	 * @param comparator - the comparator used to sort this list.
	 */
	private void setSpecialFolderNextAndPrevious(PortletRequest pRequest,
													PortletResponse pResponse,
													ContentAPIEnvironment cEnv,
													ContentItem currDoc,
													String specialFolder,
													PropertyComparator comparator
													)
													throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("setSpecialFolderNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					"specialFolder = " + specialFolder);

		// collect the documents in this query as a list
		List documentList = new ArrayList();
		// Special folder names are compared exactly. "FolderSearchResults" has no leading colon,
		// unlike the other four.
		ContentItem nextDoc = null;
		ContentItem prevDoc = null;

		// get a next and previous document from the special folder
		if (specialFolder.equals(":FolderAllDocuments"))
		{



			// double-check to make sure that it's sorted correctly
			documentList = PDMAllDocsBean.getQueryResultList(pRequest, pResponse); 

			SearchResult[] allLibDocuments = (SearchResult[])documentList.toArray(new SearchResult[documentList.size()]);

			Arrays.sort(allLibDocuments, comparator);

			nextDoc = getNextSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, allLibDocuments);

			prevDoc = getPrevSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, allLibDocuments);


		}
		else if (specialFolder.equals(":FolderLockedDocuments"))
		{
			// double-check to make sure that it's sorted correctly
			documentList = PDMLockedDocsBean.getQueryResultList(pRequest, pResponse);

			SearchResult[] lockedDocuments = (SearchResult[])documentList.toArray(new SearchResult[documentList.size()]);

			Arrays.sort(lockedDocuments, comparator);

			nextDoc = getNextSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, lockedDocuments);

			prevDoc = getPrevSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, lockedDocuments);

		}
		else if (specialFolder.equals(":FolderTasks"))
		{
			// double-check to make sure that it's sorted correctly
			documentList = PDMDraftsBean.getQueryResultList(pRequest, pResponse);

			// Draft lists hold repository objects directly, so no search result lookup is needed
			// when comparing them.
			Base[] draftDocuments = (Base[])documentList.toArray(new Base[documentList.size()]);

			Arrays.sort(draftDocuments, comparator);

			nextDoc = getNextDraftDocument(currDoc, comparator, draftDocuments);

			prevDoc = getPrevDraftDocument(currDoc, comparator, draftDocuments);
		}
		else if (specialFolder.equals(":FolderTasks2"))
		{
			// double-check to make sure that it's sorted correctly
			documentList = PDMDraftsBean.getQueryResultList(pRequest, pResponse);

			Base[] draftDocuments = (Base[])documentList.toArray(new Base[documentList.size()]);

			Arrays.sort(draftDocuments, comparator);

			nextDoc = getNextDraftDocument(currDoc, comparator, draftDocuments);

			prevDoc = getPrevDraftDocument(currDoc, comparator, draftDocuments);
		}
		else if (specialFolder.equals("FolderSearchResults"))
		{
			// double-check to make sure that it's sorted correctly
			List searchResults = PDMSearchBean.getQueryResultList(pRequest, pResponse);

			SearchResult[] searchResultDocuments = (SearchResult[])searchResults.toArray(new SearchResult[searchResults.size()]);

			Arrays.sort(searchResultDocuments, comparator);

			nextDoc = getNextSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, searchResultDocuments);

			prevDoc = getPrevSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, searchResultDocuments);
		}


		// set the next and previous document path and title
		pRequest.removeAttribute("nextDocPath");
		pRequest.removeAttribute("nextDocTitle");
		pRequest.removeAttribute("prevDocPath");
		pRequest.removeAttribute("prevDocTitle");

		if (nextDoc != null)
		{
				pRequest.setAttribute("nextDocPath", nextDoc.getModelPath());
				pRequest.setAttribute("nextDocTitle", nextDoc.getTitle());
		}

		if (prevDoc != null)
		{
				pRequest.setAttribute("prevDocPath", prevDoc.getModelPath());
				pRequest.setAttribute("prevDocTitle", prevDoc.getTitle());
		}

		if (log.isEntryExitEnabled())
			log.trace("setSpecialFolderNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");

	}

	//----------------------------------------------------------------
	/**
	 * This method sets up the next and previous document path links
	 * for the case where the user is working on one of the two query folders
	 * (Queries and Library Views).
	 * <br>
	 * @param pRequest - portlet request
	 * @param pResponse - portlet response
	 * @param cEnv - content API environment
	 * @param currDoc - current document
	 * @param comparator - the comparator used to sort this list.
	 */
	private void setQueryFolderNextAndPrevious(PortletRequest pRequest,
													PortletResponse pResponse,
													ContentAPIEnvironment cEnv,
													ContentItem currDoc, 
													PropertyComparator comparator
													)
													throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("setQueryFolderNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");

		// collect the documents in this query as a list
		List documentList = new ArrayList();
		ContentItem nextDoc = null;
		ContentItem prevDoc = null;

		// get a next and previous document from the query folder

		// double-check to make sure that it's sorted correctly
		documentList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);

		SearchResult[] queryFolderDocuments = (SearchResult[])documentList.toArray(new SearchResult[documentList.size()]);

		Arrays.sort(queryFolderDocuments, comparator);

		nextDoc = getNextSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, queryFolderDocuments);

		prevDoc = getPrevSpecialFolderDocument(pRequest, cEnv, currDoc, comparator, queryFolderDocuments);

		// set the next and previous document path and title
		pRequest.removeAttribute("nextDocPath");
		pRequest.removeAttribute("nextDocTitle");
		pRequest.removeAttribute("prevDocPath");
		pRequest.removeAttribute("prevDocTitle");

		if (nextDoc != null)
		{
			pRequest.setAttribute("nextDocPath", nextDoc.getModelPath());
			pRequest.setAttribute("nextDocTitle", nextDoc.getTitle());
		}

		if (prevDoc != null)
		{
			pRequest.setAttribute("prevDocPath", prevDoc.getModelPath());
			pRequest.setAttribute("prevDocTitle", prevDoc.getTitle());
		}

		if (log.isEntryExitEnabled())
			log.trace("setQueryFolderNextAndPrevious", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "exit");

	}

	//----------------------------------------------------------------
	/**
	 * This method gets the previous document in a list of search results.
	 * <br>
	 * @param pRequest portlet request
	 * @param cEnv content API environment
	 * @param contentObj the current document
	 * @param comparator comparator used to sort the list
	 * @param documents array of documents to get prev document from
	 */
	private ContentItem getPrevSpecialFolderDocument(PortletRequest pRequest,
												ContentAPIEnvironment cEnv,
												ContentItem contentObj,
												PropertyComparator comparator,
												SearchResult[] documents)
												throws DMServiceException
	{
		if (log.isEntryExitEnabled())
			log.trace("getPrevSpecialFolderDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry");

		ContentItem prevContentDoc = null;

		for (int i=0; i < documents.length; i++) 
		{
			// Only comparator equality is used here, with no id check. Each entry scanned costs
			// one or two repository lookups to turn the search result into an item, and a result
			// that no longer resolves compares as null.
			if (comparator.compare(getBaseObjectFromSearchResult(pRequest, cEnv, documents[i]), contentObj) == 0)
			{
				// get the previous document (if any).
				if (i > 0)
				{
						if (SearchResult.class.isInstance(documents[i-1]))
						{
							Base base = getBaseObjectFromSearchResult(pRequest, cEnv, documents[i-1]);
							if (ContentItem.class.isInstance(base)) 
							{
								prevContentDoc = (ContentItem)base;
							}
						}
						else
						{
							if (ContentItem.class.isInstance(documents[i-1]))
							{
								prevContentDoc = (ContentItem)(documents[i-1]);
							}
						}
						if (documents[i-1] instanceof ContentItem)
						{
							prevContentDoc = (ContentItem) documents[i-1];
						}
					break;
				}
			} // endif
		} // endfor

		if (log.isEntryExitEnabled())
			log.trace("getPrevSpecialFolderDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				"exit - prevContentDoc = " + prevContentDoc);

		return prevContentDoc; 

	}

	//----------------------------------------------------------------
	/**
	 * This method gets the next document in a list of search results.
	 * <br>
	 * @param pRequest portlet request
	 * @param cEnv content API environment
	 * @param contentObj the current document
	 * @param comparator comparator used to sort the list
	 * @param documents array of documents to get next document from
	 */
	private ContentItem getNextSpecialFolderDocument(PortletRequest pRequest,
												ContentAPIEnvironment cEnv,
												ContentItem contentObj,
												PropertyComparator comparator,
												SearchResult[] documents)
												throws DMServiceException
	{
		ContentItem nextContentDoc = null;
		if (log.isEntryExitEnabled())
			log.trace("getNextSpecialFolderDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry");

		for (int i=0; i < documents.length; i++) 
		{
			// The same matching and lookup cost as getPrevSpecialFolderDocument apply; a neighbour
			// that resolves to a folder or to nothing gives null.
			if (comparator.compare(getBaseObjectFromSearchResult(pRequest, cEnv, documents[i]), contentObj) == 0)
			{
				// get the next document (if any).
				if (i < documents.length - 1)
				{
						if (SearchResult.class.isInstance(documents[i+1]))
						{
							Base base = getBaseObjectFromSearchResult(pRequest, cEnv, documents[i+1]);
							if (ContentItem.class.isInstance(base)) 
							{
								nextContentDoc = (ContentItem)base;
							}
						}
						else
						{
							if (ContentItem.class.isInstance(documents[i+1]))
							{
								nextContentDoc = (ContentItem)(documents[i+1]);
							}
						}

					break;
				}
			} // endif
		} // endfor


		if (log.isEntryExitEnabled())
			log.trace("getNextSpecialFolderDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit - nextContentDoc = " + nextContentDoc);

		return nextContentDoc;

	}

	//----------------------------------------------------------------------
	/**
	 * This method gets the previous document in the list.
	 * <br>
	 * @param contentObj - the current document.
	 * @param comparator - the comparator used to sort the list
	 * @param documents - the documents
	 */
	private ContentItem getPrevDraftDocument(ContentItem contentObj,
										PropertyComparator comparator,
										Base[] documents)
	{
		if (log.isEntryExitEnabled())
			log.trace("getPrevDraftDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry - current doc = " + contentObj);

		ContentItem prevContentDoc = null;

		for (int i=0; i < documents.length; i++) 
		{
			// Matching and stopping work as in getPrevDocument, but over draft objects.
			if ((comparator.compare(documents[i], contentObj) == 0 && !containsId(contentObj, documents))  || (contentObj.getId().equals(documents[i].getId())))
			{
				// get the previous document (if any).
				if (i > 0)
				{
					if (ContentItem.class.isInstance(documents[i-1]))
					{
						prevContentDoc = (ContentItem) documents[i-1];
					}
					break;
				}
			} // endif
		} // endfor

		if (log.isEntryExitEnabled())
			log.trace("getPrevDraftDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit");

		return prevContentDoc; 

	}

	//----------------------------------------------------------------------
	/**
	 * This method gets the next document in the list.
	 * <br>
	 * @param contentObj - the current document.
	 * @param comparator - the comparator used to sort the list
	 * @param documents - the documents
	 */
	private ContentItem getNextDraftDocument(ContentItem contentObj,
										PropertyComparator comparator,
										Base[] documents)
	{
		if (log.isEntryExitEnabled())
			log.trace("getNextDraftDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"entry - current doc = " + contentObj);

		ContentItem nextContentDoc = null;

		for (int i=0; i < documents.length; i++) 
		{
			if ((comparator.compare(documents[i], contentObj) == 0 && !containsId(contentObj, documents))  || (contentObj.getId().equals(documents[i].getId())))
			{
				// get the next document (if any).
				if (i < documents.length - 1)
				{
					if (ContentItem.class.isInstance(documents[i+1]))
					{
						nextContentDoc = (ContentItem) documents[i+1];
					}

					break;
				}
			} // endif
		} // endfor


		if (log.isEntryExitEnabled())
			log.trace("getNextDraftDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"exit");

		return nextContentDoc;

	}


    /**
     * This is an inner, non-static class because it uses the outer action's log and
     * getModelPathFromSearchResult. Instances can only be created through an action instance.
     */
    public class MultiSelectObject
    {
    	private int selectedObjectTypes = 0;
    	private List multiSelectSelections = new ArrayList();
    	private Hashtable multiSelectDisplayStrings = new Hashtable();
    	private Hashtable multiSelectObjectTypes = new Hashtable();

    	public void addSelection(Base base)
    	{
    		String fullPath = base.getModelPath();
    		// Selections are keyed by model path. Adding the same path twice gives two list
    		// entries but only one entry in each table, with the last value winning.
    		multiSelectSelections.add(fullPath);
    		if (ContentItem.class.isInstance(base))
    		{
    			// Documents are shown by their display path, while anything that is not a
    			// ContentItem is treated as a folder and shown by its raw path.
    			multiSelectDisplayStrings.put(fullPath, PDMUtils.getDisplayPath((ContentItem) base));
    			multiSelectObjectTypes.put(fullPath, ContentItem.class.getName());
    		}
    		else
    		{
    			multiSelectDisplayStrings.put(fullPath, fullPath);
    			multiSelectObjectTypes.put(fullPath, Folder.class.getName());
    		}
    	}

    	public void addSelection(ContentAPIEnvironment cEnv, SearchResult sr)
    		throws DMServiceException
    	{
    		// The path has the library prefix removed, as in getModelPathFromSearchResult.
    		String path = getModelPathFromSearchResult(cEnv, sr);
    		multiSelectSelections.add(path);
    		// The result type is compared with the ContentItem class name; any other type is
    		// recorded as a folder.
    		if (ContentItem.class.getName().equals(sr.getResultType()))
    		{
    			multiSelectDisplayStrings.put(path, PDMUtils.getDisplayPath(sr));
    			multiSelectObjectTypes.put(path, ContentItem.class.getName());
    		}
    		else
    		{
    			multiSelectDisplayStrings.put(path, path);
    			multiSelectObjectTypes.put(path, Folder.class.getName());
    		}
    	}

    	public String toString()
    	{
    		StringBuffer sb = new StringBuffer();
    		sb.append("selectedObjectTypes = " + selectedObjectTypes + ", ");
    		sb.append("multiSelectSelections = " + multiSelectSelections + ", ");
    		sb.append("multiSelectDisplayStrings = " + multiSelectDisplayStrings + ")");

    		return sb.toString();
    	}

    	public List getMultiSelectSelections()
    	{
    		return multiSelectSelections;
    	}

    	public int getSelectedObjectTypes()
    	{
    		return selectedObjectTypes;
    	}

    	// 1 = documents, 2 = folders, 3 = mixed
    	public void setSelectedObjectTypes(Base select)
    	{
    		// 0 means nothing has been classified yet. The first call fixes 1 or 2, a later item
    		// of the other kind moves to 3, and 3 never changes again. For example: document,
    		// document, folder gives 1, 1, 3.
    		if (selectedObjectTypes == 0)
    		{
    			if (log.isDebugEnabled())
    				log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = undefined");

    			// On the first call, anything that is not a Folder counts as a document. Later
    			// calls change the state only for an actual ContentItem or Folder.
    			if (Folder.class.isInstance(select))
    			{
    				this.selectedObjectTypes	= 2;
    			}
    			else
    			{
    				this.selectedObjectTypes	= 1;
    			}

    			if (log.isDebugEnabled())
    				if (selectedObjectTypes == 2)
    					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = folders");
    				else
    					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = files");
    		}
    		else if (selectedObjectTypes == 2 && ContentItem.class.isInstance(select))
    		{
    			if (log.isDebugEnabled())
    				log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "have already selected a folder, and are now" +
						" selecting a document, so set selectedObjectType to mixed");
    			this.selectedObjectTypes	= 3;
    		}
    		else if (selectedObjectTypes == 1 && Folder.class.isInstance(select))
    		{
    			if (log.isDebugEnabled())
    				log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "have already selected a document, and are now" +
						" selecting a folder, so set selectedObjectType to mixed");
    			this.selectedObjectTypes	= 3;
    		}

    	}

		public void setSelectedObjectTypes(SearchResult select) {
			if (selectedObjectTypes == 0)
			{
				if (log.isDebugEnabled())
				{
					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = undefined");
					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "select.getResultType() = " + select.getResultType());
				}

				// Here the kind comes from the result type name. On the first call any name other
				// than the Folder class name counts as a document, while later calls react only to
				// the exact ContentItem or Folder class names.
				if (Folder.class.getName().equals(select.getResultType()))
				{
					this.selectedObjectTypes	= 2;
				}
				else
				{
					this.selectedObjectTypes	= 1;
				}

				if (log.isDebugEnabled())
					if (selectedObjectTypes == 2)
						log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = folders");
					else
						log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = files");
			}
			else if (selectedObjectTypes == 2 && ContentItem.class.getName().equals(select.getResultType()))
			{
				if (log.isDebugEnabled())
					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "have already selected a folder, and are now" +
						" selecting a document, so set selectedObjectType to mixed");
				this.selectedObjectTypes	= 3;
			}
			else if (selectedObjectTypes == 1 && Folder.class.getName().equals(select.getResultType()))
			{
				if (log.isDebugEnabled())
					log.trace("setSelectedObjectTypes", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "have already selected a document, and are now" +
						" selecting a folder, so set selectedObjectType to mixed");
				this.selectedObjectTypes	= 3;
			}

		}

		public Hashtable getMultiSelectDisplayStrings() {
			return multiSelectDisplayStrings;
		}

		public Hashtable getMultiSelectObjectTypes() {
			return multiSelectObjectTypes;
		}

    }

}
