package com.ibm.wps.pdm.bean;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.view.SearchResult;
import com.ibm.dm.view.SearchView;
import com.ibm.dm.view.SearchViewContainer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.util.PDMSearchUtil;
import com.ibm.wps.pdm.util.QueryUtil;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class is used to display the results of a search query
 *
 */
public class PDMSearchBean extends PDMQueryViewBean
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

	private static final Log log = LogFactory.getLog(PDMSearchBean.class);
	private static DMContentItemService ciService = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);

	/**
	 * Creates a new PDMSearchBean based on the state information in
	 * the input PortletRequest.
	 * 
	 * @param reqFolderName  The requested folder path; replaced by the current
	 *                       folder of the session's bean, or the root folder
	 * @param pRequest       The portlet request object
	 * @param pResponse      The portlet response object
	 * @param pConfig        The portlet config object
	 * @param options        The view options
	 *
	 * @return The newly created bean
	 */
	public static PDMSearchBean createSearch(String reqFolderName, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, PDMViewBean.Options options) throws Exception
	{
		if (log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletResponse, PortletConfig, Options)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "entry" + " - reqFolderName = " + reqFolderName + ", portal request = " + pRequest + ", portal response = " + pResponse + ", portal config = " + pConfig + ", options = " + options);
		}
		PDMSearchBean result = new PDMSearchBean();
		PortletSession pSession = pRequest.getPortletSession();
		PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
	    if ((currBean != null) && (currBean.getSearchedFolder() != null)) {
	        reqFolderName = currBean.getSearchedFolder().getModelPath();
	    }

	    if ((currBean != null) && (currBean.getCurrFolder() != null)) {
	        reqFolderName = currBean.getCurrFolder().getModelPath();
	    } else {
	        reqFolderName = "/";
	    }
	    
		result.init(reqFolderName, pRequest, pResponse, pConfig, options);
		if (log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletResponse, PortletConfig, Options)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "exit" + " - result = " + result);
		}
		return result;
	}

	/**
	 * PDMSearchBean initializaion.
	 * 
	 *
	 * @param reqFolderName  The folder path to be used
	 * @param pRequest       The portlet request object
	 * @param pResponse      The portlet response object
	 * @param pConfig        The portlet config object
	 * @param options        The view options
	 *
	 */
	protected void init(String reqFolderName, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, PDMViewBean.Options options) throws Exception
	{
		if (log.isEntryExitEnabled())
		{
			log.trace("init", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");
		}
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");

		PDMFolderViewTableModel tableModel = UIContextUtil.getTableModel(0, ppe, pRequest, pSession, null, "fvSearchResults");

		Object[] savedSearchParms = PDMStrutsPortlet.getQueryParms(pRequest, pResponse);
		PDMQueryViewBean.clearQueryResultList(pRequest, pResponse);

		if (savedSearchParms == null) {

			// get the search scope, typically All or Current
			String searchScope = pRequest.getParameter("pdmSearchScope");
			if (log.isDebugEnabled())
			{
	 			log.trace("init", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "pdmSearchScope = " + searchScope);
			}
			if (searchScope == null) {
				searchScope = "Current";
			}

			// get the search type, typically All, Title, Desc or Author
			String searchType = pRequest.getParameter("pdmSearchType");
			if (log.isDebugEnabled())
			{
	 			log.trace("init", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "pdmSearchType = " + searchType);
			}
			if (searchType == null) {
				searchType = "All";
			}

			// get the search language, locale format
			String searchLang = pRequest.getParameter("pdmSearchLang");
			if (searchLang == null) {
				searchLang = pRequest.getLocale().toString();
			}
			if (log.isDebugEnabled())
			{
	 			log.trace("init", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "pdmSearchLang = " + searchLang);
			}
			savedSearchParms = doSearch(pRequest, reqFolderName, searchScope, searchType, searchLang, null);
		} else {
			savedSearchParms = doSearch(pRequest, reqFolderName, (String)savedSearchParms[2], (String)savedSearchParms[3], (String)savedSearchParms[4], (String)savedSearchParms[5]);
		}

		// if no search results found
		if ((savedSearchParms == null) || (savedSearchParms[0] == null)
				|| (((SearchView)savedSearchParms[0]).getResultMap().size() < 1)) {

		    // create current bean.
	        PDMViewBean.create (reqFolderName, pRequest, pResponse, pConfig); 

			throw new DMServiceException(DMFactory.createErrorMessage(new StringBuffer ("No_search_results").toString(), null, null));
		}

		// fetch results, but sort folders first
		List searchResultList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);
		Iterator folderResultsIterator = ((SearchView)savedSearchParms[0]).getResultsSortByScore(1, -1, 0D, Folder.class, false);
		while (folderResultsIterator.hasNext()) {
			SearchResult sr = (SearchResult) folderResultsIterator.next();
			searchResultList.add(sr);
		}

		// then items are appended to the resultList
		Iterator contentResultsIterator = ((SearchView)savedSearchParms[0]).getResultsSortByScore(1, -1, 0D, ContentItem.class, false);
		while (contentResultsIterator.hasNext()) {
			SearchResult sr = (SearchResult) contentResultsIterator.next();
			searchResultList.add(sr);
		}

		// Modify collateBy and collateOrder if new options are specified
		if (options.getCollateBy() != null)
			comparator.setProperty(options.getCollateBy());
		if (options.getCollateOrder() != null)
			comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc"));

		// Inherit from the prior bean if it was a search bean
		if (currBean != null) {
			if (PDMSearchBean.class.isInstance(currBean)) {
				handleExistingBean(pRequest, pResponse, null, currBean, options);
			}
		}

		Base searchedFolder = ciService.getItem(ppe.getContentAPIEnvironment(), reqFolderName);
		setCurrFolder(searchedFolder);
		setSearchedFolder(searchedFolder);
		setState(ppe, (SearchView)savedSearchParms[0], options);

		setupCurrentValues(pRequest, pConfig, ppe, (SearchView)savedSearchParms[0], false);
		
		setSpecialFolder("FolderSearchResults");
	
		int page = getPage();

		initTableModel(pRequest, pResponse, ppe, tableModel, page);

		pSession.setAttribute("folderViewTableModel", tableModel);

		// the following is passed to persist info in requests
		pSession.setAttribute("page", String.valueOf(page));
		pSession.setAttribute("reqFolderName", reqFolderName);

  	    UITemplate uiTemplate = UIContextUtil.getUITemplate(ppe, pRequest, pSession, "fvSearchResults");				
        pSession.setAttribute("fvSearchResults", uiTemplate); 

		PDMStrutsPortlet.setQueryParms(pRequest, pResponse, savedSearchParms);

		if (log.isEntryExitEnabled())
		{
			log.trace("init", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "exit");
		}

		// set other properties that can be used as request parameters
		super.init(pRequest, options);
	}

	/**
	 * Performs the search
	 * @param pRequest              The PortletRequest object
	 * @param currFolder            The folder to search in when the scope is not All
	 * @param searchScope           The search scope, All or Current
	 * @param searchType            The search type, All, Title, Desc or Author
	 * @param searchLang            The search language
	 * @param savedSearchString     A previously built search string, or null
	 * @return The search view, folder, scope, type, language and search string
	 * @throws Exception
	 */
	private Object[] doSearch(PortletRequest pRequest, String currFolder, String searchScope, String searchType, String searchLang, String savedSearchString) throws Exception	{
		if (log.isEntryExitEnabled())	{
			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "currFolder = " + currFolder
					+ " searchScope = " + searchScope
					+ " searchType = " + searchType
					+ " searchLang = " + searchLang
					+ " savedSearchString = " + savedSearchString);
		}
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		SearchViewContainer svc = null;
		SearchView searchView = null;
		Locale searchLocale = pRequest.getLocale();

		String pdmSearchString = null;
		String bigOlSearchString = "//element(*, ibmcmnt:contentItem)";

		if (savedSearchString != null) {
			pdmSearchString = savedSearchString;
			if (searchType != null && searchType.equals("Author")) {
				bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[").append(pdmSearchString).append("]").toString();
			} else {
				bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[text-contains(.,'").append(escapeLiteral(pdmSearchString)).append("')] order by text-score(.,'").append(escapeLiteral(pdmSearchString)).append("') descending").toString();
			}
		} else {
			// search string entered by the user
			String userSearchString = pRequest.getParameter("pdmSearchString");
			if (log.isDebugEnabled())
			{
	 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "pdmSearchString = " + userSearchString);
			}
			if (userSearchString == null) { // advanced search
				userSearchString = pRequest.getParameter("pdmSearchStringAdvanced");
				if (searchLang != null) {
					if (searchLang.length() == 2) {
						searchLocale = new Locale(searchLang);
					} else if (searchLang.length() == 5) {
						searchLocale = new Locale(searchLang.substring(0, 2), searchLang.substring(3, 5), "");
					}	
				}
				if (log.isDebugEnabled())
				{
		 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "pdmSearchStringAdvanced = " + userSearchString);
		 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "advanced search language is " + searchLocale.getLanguage());
				}
			}

			// escape square brackets, e.g. in a search such as: hello [greeting.doc] open
			userSearchString = escapeSearchString(userSearchString);
			// CUSTOM SEARCH TYPE

			// if search type is not All(default search type), then
			// adjust search string to specific metadata search.
			if (searchType != null && !searchType.equals("All")) {
				if (searchType.equals("Title")) {
					pdmSearchString = PDMSearchUtil.metaDataSearch("ibmcm:title", userSearchString);
					bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[text-contains(.,'").append(escapeLiteral(pdmSearchString)).append("')] order by text-score(.,'").append(escapeLiteral(pdmSearchString)).append("') descending").toString();
					if (log.isDebugEnabled())
					{
			 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! SEARCH_TYPE_TITLE = " + bigOlSearchString);
					}
				} else if (searchType.equals("Desc")) {
					pdmSearchString = PDMSearchUtil.metaDataSearch("ibmcm:description", userSearchString);
					bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[text-contains(.,'").append(escapeLiteral(pdmSearchString)).append("')] order by text-score(.,'").append(escapeLiteral(pdmSearchString)).append("') descending").toString();
					if (log.isDebugEnabled())
					{
			 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! SEARCH_TYPE_DESC = " + bigOlSearchString);
					}
				} else if (searchType.equals("Author")) {
					pdmSearchString = constructAuthorSearchString(userSearchString);
					bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[").append(pdmSearchString).append("]").toString();
					if (log.isDebugEnabled())
					{
			 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! SEARCH_TYPE_AUTHOR = " + bigOlSearchString);
					}
				}
			} else { // DEFAULT search type
				pdmSearchString = userSearchString;
				bigOlSearchString = new StringBuffer().append("//element(*, ibmcmnt:contentItem)[text-contains(.,'").append(escapeLiteral(pdmSearchString)).append("')] order by text-score(.,'").append(escapeLiteral(pdmSearchString)).append("') descending").toString();
				if (log.isDebugEnabled())
				{
		 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! SEARCH_TYPE_ALL = " + bigOlSearchString);
				}
			}
		}

		if (searchScope.equals("All")) { // search entire library
			if (log.isDebugEnabled())
			{
	 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "search within library");
			}
			// search within the entire library
			String queryString = new StringBuffer().append(searchService.encodePath(cEnv.getLibraryPath())).append(bigOlSearchString).toString();
			if (log.isDebugEnabled())
			{
	 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! queryString = " + queryString); 
			}
			svc = searchService.executeQuery(cEnv, 0, 0, searchLang, searchLocale, queryString, ContentItem.class);
		} else { // search within current folder
			//
			// if current folder is blank or root folder, set currFolder to library path, else to currFolder
			//
			if (currFolder == null || currFolder.equals("/")) {
				currFolder = cEnv.getLibraryPath();
			} else {
				currFolder = new StringBuffer().append(cEnv.getLibraryPath()).append(currFolder).toString();
			}
			if (log.isDebugEnabled())
			{
	 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "search within currFolder -> " + currFolder);
			}
			String queryString = new StringBuffer().append(searchService.encodePath(currFolder)).append(bigOlSearchString).toString();
			if (log.isDebugEnabled())
			{
	 			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "!!! queryString = " + queryString); 
			}
			svc = searchService.executeQuery(cEnv, 0, 0, "search", searchLocale, queryString, ContentItem.class);
		}

		searchView = svc.getSearchView();

		if (log.isEntryExitEnabled())
		{
			log.trace("doSearch", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "exit");
		}
		return new Object[] {searchView, currFolder, searchScope, searchType, searchLang, pdmSearchString};
	}

	private static String escapeSearchString(String inputString) {
		
		String outputString = null;
		if (inputString == null) {
			inputString = "";
		} else {
			int indexOpen = inputString.indexOf('[');
			int indexClose = inputString.indexOf(']');
			
			if (indexOpen > -1 || indexClose > -1) {
				StringBuffer buffer = new StringBuffer();
				char[] charArray  = inputString.toCharArray();
				
				for (int index = 0; index < charArray.length; index++)	{
					char currentChar = charArray[index];
					if (currentChar == '[') {
						buffer.append("\\[");
					} else if (currentChar == ']') {
						buffer.append("\\]");
					} else {
						buffer.append(currentChar);
					}
				}
					
				outputString = buffer.toString();
				
				if (log.isEntryExitEnabled()) {
					log.trace("escapeSearchString", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "escape to " + outputString);
				}
			} else {
				if (log.isEntryExitEnabled()) {
					log.trace("escapeSearchString", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "not escaping");
				}
			}
		}
		if (outputString == null) {
			outputString = inputString;
		}
		return outputString;
	}

	private static String escapeLiteral(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char currentChar = value.charAt(index);
			if (currentChar == '\'') {
				buffer.append("''");
			} else {
				buffer.append(currentChar);
			}
		}
		return buffer.toString();
	}

	/**
	 * Construct the icm query string for author search type.
	 *
	 * @param userSearchString  The author text to search for
	 * @return The icm:like query condition on the author property
	 */
	private String constructAuthorSearchString(String userSearchString)	{	
		
		if (log.isEntryExitEnabled()) {
	 		log.trace("constructAuthorSearchString", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "userSearchString = " + userSearchString);
		}
		
		StringBuffer buffer = new StringBuffer();

		String word = QueryUtil.encodeForXml(new StringBuffer().append("%").append(userSearchString).append("%").toString());
		
		buffer.append("icm:like(@");
		buffer.append("ibmcm:author");
		buffer.append(", ");		
		buffer.append(word);
		buffer.append(")");

		if (log.isEntryExitEnabled())
		{
			log.trace("constructAuthorSearchString", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "buffer = " + buffer);
		}
		return buffer.toString();
	}

}
