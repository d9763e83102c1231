package com.ibm.wps.pdm.bean;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.HierarchyItem;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMSearchService;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.SearchResult;
import com.ibm.dm.view.SearchView;
import com.ibm.dm.view.SearchViewContainer;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.comparator.PropertyComparator;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class manages the interface between the jsp pages and the Personal Document Management 
 * libraries for personal document management query views.
 */
public class PDMQueryViewBean extends PDMViewBean {
   
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77,"
         + " (C) Copyright Example Corp. 2001, 2004"
         + " - All Rights reserved."
         + " US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP"
         + " Schedule Contract with Example Corp.";

   /** The trace logging facility for this class. */
   private static final Log log =
      LogFactory.getLog(PDMQueryViewBean.class);

   // Fields

   /**
    * The search service of this class instance.
    */
   protected static DMSearchService searchService = null;

   /**
    * The content item service of this class instance.
    */
   protected static DMContentItemService ciService = null;

   // Construction and Initialization
   /**
    * Constructor.
    */
   public PDMQueryViewBean() {
      // The services are looked up only while the static fields are still null, so every instance
      // shares the first instances obtained.
      if (searchService == null)
         searchService =
            (DMSearchService) DMServiceManager.getService(
               DMSearchService.class);
      if (ciService == null)
         ciService =
            (DMContentItemService) DMServiceManager.getService(
               DMContentItemService.class);
   }

   /**
    * Static method containing instantiation logic.
    * @param queryViewFolderPath The path of the folder containing the Query View
    * @param pRequest The portlet request
    * @param pResponse The portlet response
    * @param pConfig The portlet config
    * @param options The options 
    * @return A new PDMQueryViewBean initialized with the provided parameters
    */
   public static PDMQueryViewBean create(
      String queryViewFolderPath,
      PortletRequest pRequest,
      PortletResponse pResponse,
      PortletConfig pConfig,
      PDMViewBean.Options options)
      throws Exception {
      if (log.isEntryExitEnabled())
         log.trace(
            "create(" + "PortletRequest, " + "PortletResponse, " + "PortletConfig, " + "Options)",
            TraceTypes.TRACE_TYPE_ENTRY,
            "entry - "
               + "queryViewFolderPath = "
               + queryViewFolderPath
               + ", "
               + "portal request = "
               + pRequest
               + ", "
               + "portal response = "
               + pResponse
               + ", "
               + "portal config = "
               + pConfig
               + ", "
               + "options = "
               + options);

      PDMQueryViewBean result = new PDMQueryViewBean();
      result.init(queryViewFolderPath, pRequest, pResponse, pConfig, options);
      // The view id is the query view folder path itself.
      result.setViewId(queryViewFolderPath);

      if (log.isEntryExitEnabled())
         log.trace(
            "create(" + "String, " + "PortletRequest, " + "PortletResponse, " + "PortletConfig, " + "Options)",
            TraceTypes.TRACE_TYPE_EXIT,
            "exit - " + "result = " + result);
      return result;
   }

   /**
    * Populates <tt>PDMQueryViewBean</tt> with provided parameters.
    * @param queryViewFolderPath The path of the folder containing the Query View
    * @param pRequest The portlet request
    * @param pResponse The portlet response
    * @param pConfig The portlet config
    * @param options The options 
    */
   protected void init(
      String queryViewFolderPath,
      PortletRequest pRequest,
      PortletResponse pResponse,
      PortletConfig pConfig,
      PDMViewBean.Options options)
      throws Exception {
      if (log.isEntryExitEnabled())
         log.trace("init", TraceTypes.TRACE_TYPE_ENTRY, "entry");

      PortletSession pSession = pRequest.getPortletSession(); 
      PDMPortletEnvironment ppe =
         (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
      PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
      // Get the table model 
      PDMFolderViewTableModel tableModel =
         UIContextUtil.getTableModel(
            0, 
            ppe, pRequest, pSession, 
            null, "fvQueryViews");
      Object[] savedQueryParms = null;
      // Retrieve the current folder's query results if it is the same query view
      // otherwise perform a new query on the selected query view
      boolean selectedSameQueryView = false;
      if (currBean.getCurrFolder() != null) {
         selectedSameQueryView = currBean.getCurrFolder().getModelPath().equals(queryViewFolderPath);
      }
      if (log.isDebugEnabled())
         log.trace(
            "init",
            TraceTypes.TRACE_TYPE_DEBUG,
            "selectedSameQueryView = " + selectedSameQueryView);
      // Saved parameters are reused only when the previous bean showed this same query view.
      // Otherwise savedQueryParms stays null and the view folder is queried fresh.
      if (selectedSameQueryView) {
         savedQueryParms = PDMStrutsPortlet.getQueryParms(pRequest, pResponse);
      }
      // Clear previous query results
      PDMQueryViewBean.clearQueryResultList(pRequest, pResponse);
      
      if (savedQueryParms == null) {
         savedQueryParms = doQuery(pRequest, queryViewFolderPath, null);
      } else {
         // Slot 1 of the saved parameters holds the folder path and slot 2 the search string,
         // matching the array built by doQuery.
         savedQueryParms = doQuery(pRequest, (String)savedQueryParms[1], (String)savedQueryParms[2]);
      }
      
      // Determine the comparator property and order to use based on previous bean or 
      // options passed in
      if (options.getCollateBy() == null && options.getCollateOrder() == null) {
    	  // When neither collate option is given, the previous bean's comparator object is shared,
    	  // so the earlier sort property and direction carry over.
    	  comparator = currBean.comparator;
      } else {
	      if (options.getCollateBy() != null)
	    	  comparator.setProperty(options.getCollateBy());
	      if (options.getCollateOrder() != null)
	    	  comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc")?true:false);
	  }
      List queryResultList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);
      
      // Build a list of search view results sorted by score
      Iterator folderIterator =
         ((SearchView) savedQueryParms[0]).getResultsSortByScore(
            1,
            -1,
            0.0,
            Folder.class,
            true);
      // Folder results go into the list before content item results. Within each group the results
      // keep the order of getResultsSortByScore.
      while (folderIterator.hasNext()) {
         SearchResult sr = (SearchResult) folderIterator.next();            
         queryResultList.add(sr);
      }
      Iterator contentItemIterator =
         ((SearchView) savedQueryParms[0]).getResultsSortByScore(
            1,
            -1,
            0.0,
            ContentItem.class,
            true);
      while (contentItemIterator.hasNext()) {
         SearchResult sr = (SearchResult) contentItemIterator.next();
         queryResultList.add(sr);
      }
      // Set SearchView in state with all other attributes
      setState(ppe, (SearchView) savedQueryParms[0], options);
      
      Base queryViewFolder = ciService.getItem(ppe.getContentAPIEnvironment(), queryViewFolderPath);
      // The old bean is handed to handleExistingBean only when it is a query view bean for this
      // same path.
      if ((currBean != null) && (selectedSameQueryView)&& (PDMQueryViewBean.class.isInstance(currBean))) {
         queryViewFolder = ciService.getItem(ppe.getContentAPIEnvironment(), queryViewFolderPath);

         // Handle the old bean in the bean cache appropriately
         handleExistingBean(pRequest, pResponse, queryViewFolder, currBean, options);
      }
      
      // set up the current values
      setupCurrentValues(pRequest, pConfig, ppe, queryViewFolder, false);

      // initialize the table model
      int page = getPage();
      // The page comes from getPage() before the table model is built, and the same value is then
      // stored in the session as a string.
      initTableModel(pRequest, pResponse, ppe, tableModel, page);

      // Put the table model and page into the session.
      pSession.setAttribute("folderViewTableModel", tableModel);
      pSession.setAttribute("page", String.valueOf(page));

      // Set the requested folder name into the session
      pSession.setAttribute("reqFolderName", queryViewFolderPath);

      // Get the currently selected UI template
      UITemplate uiTemplate =
         UIContextUtil.getUITemplate(
            ppe, 
            pRequest, 
            pSession, 
            "fvQueryViews");
      pSession.setAttribute("fvQueryViews", uiTemplate);
      
      // Save the search parms we used
      PDMStrutsPortlet.setQueryParms(pRequest, pResponse, savedQueryParms);

      if (log.isEntryExitEnabled())
         log.trace("init", TraceTypes.TRACE_TYPE_EXIT, "exit");
      // Call super's init method to set other values
      super.init(pRequest, pConfig, getReadViewState(), options);
   }

   /**
    * Runs the query of the given query view folder.
    * @return The search view, the query folder path and the search string used
    */
   private Object[] doQuery(PortletRequest pRequest, String queryFolderPath, String savedSearchString) throws Exception {
	   if (log.isEntryExitEnabled())
	         log.trace(
	            "doQuery",
	            TraceTypes.TRACE_TYPE_ENTRY,
	            " queryFolderPath = " + queryFolderPath + ", savedSearchString = " + savedSearchString);
	   // Declare objects
	      PortletSession pSession = pRequest.getPortletSession();
	      PDMPortletEnvironment ppe =
	         (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
	            pSession);
	      ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
	      SearchViewContainer svc = null;
	      SearchView searchView = null;
	      String pdmSearchString = null;

	      UserView userView = (UserView)ciService.getItem(cEnv, queryFolderPath);
	      String currentViewQuery = userView.getQuery();
	      // Either branch leaves pdmSearchString equal to the view's current query. A saved string
	      // is taken only when it matches that query, so an edited view query always wins over the
	      // saved one.
	      if ((savedSearchString != null) && (savedSearchString.equals(currentViewQuery))) {
	    	  pdmSearchString = savedSearchString;
	      } else {
	    	  pdmSearchString = currentViewQuery;
	      }
	      // The encoded library path is prepended to the view's query string before it goes to the
	      // xpath search.
	      String queryString = searchService.encodePath(cEnv.getLibraryPath()) + pdmSearchString;
	      if (log.isDebugEnabled())
	         log.trace(
	            "doQuery",
	            TraceTypes.TRACE_TYPE_DEBUG,
	            "queryString = " + queryString);
	      // Call CM searchService
	      svc =
	         searchService.executeQuery(
	            cEnv,
	            0,
	            0,
	            "xpath",
	            pRequest.getLocale(),
	            queryString, 
	            HierarchyItem.class);
	      searchView = svc.getSearchView();
	      if (log.isEntryExitEnabled())
	         log.trace("doSearch", TraceTypes.TRACE_TYPE_EXIT, "exit");
	      // Callers read this array by position: [0] is the SearchView, [1] the query folder path
	      // and [2] the search string. init casts each slot by that position, and the array is
	      // saved in the session for reuse by a later init of the same view.
	      return new Object[] { searchView, queryFolderPath, pdmSearchString };
   }

   /**
    * Get the sorted <tt>SearchResult</tt> objects of the query results.
    * @param pRequest A <tt>PortletRequest</tt> parameter.
    * @param pResponse A <tt>PortletResponse</tt> parameter.
    * @param comparator A <tt>PropertyComparator</tt> parameter.
    * @return An array of <tt>SearchResult</tt> objects, or null if there are none.
    */
   protected static SearchResult[] getQueryResults(
      PortletRequest pRequest, 
      PortletResponse pResponse, PropertyComparator comparator) {
      SearchResult[] searchResults = null;
      List searchResultList = getQueryResultList(pRequest, pResponse);
      // When there are no results this returns null rather than an empty array. Sorting works on a
      // copied array, so the order of the session list is left unchanged.
      if ((!searchResultList.isEmpty()) && (searchResultList.size() > 0)) {
         searchResults = new SearchResult[searchResultList.size()];
         searchResults = (SearchResult[]) searchResultList.toArray(searchResults);
         Arrays.sort(searchResults, comparator);
      }
      return searchResults;
   }
   
   /**
    * Clear query results from the Session.
    * @param pRequest A <tt>PortletRequest</tt> parameter.
    * @param pResponse A <tt>PortletResponse</tt> parameter.
    */
   protected static void clearQueryResultList(PortletRequest pRequest, PortletResponse pResponse) {
      List l = PDMStrutsPortlet.getQueryResults(pRequest, pResponse);
      if ((l != null) && (!l.isEmpty()) && (l.size() > 0)) {
         // The list is emptied in place before being dropped from the session, so any other holder
         // of the same list object also sees it empty.
         l.clear();
      }
      PDMStrutsPortlet.clearQueryResults(pRequest, pResponse);
   }
   
   /**
    * Get query results from the Session.
    * @param pRequest A <tt>PortletRequest</tt> parameter.
    * @param pResponse A <tt>PortletResponse</tt> parameter.
    * @return List A <tt>List</tt> parameter.
    */
   public static List getQueryResultList(PortletRequest pRequest, PortletResponse pResponse) {
      List l = PDMStrutsPortlet.getQueryResults(pRequest, pResponse);
      // This never returns null. On first use an empty list is created and stored in the session,
      // so anything added to the returned list is kept there.
      if (l == null) {
         l = new ArrayList();
         PDMStrutsPortlet.setQueryResults(pRequest, pResponse, l);
      }
      return l;
   }

   /**
    * Reports true only when a query result at this model path holds a lock whose holder differs
    * from the current user. An unlocked item, the user's own lock, or no matching result gives
    * false.
    */
   public static boolean isLockedByOther(PortletRequest pRequest, PortletResponse pResponse, String modelPath) {
      if (log.isEntryExitEnabled())
         log.trace(
            "isLockedByOther",
            TraceTypes.TRACE_TYPE_ENTRY,
            "entry - "
               + "pRequest = "
               + pRequest
               + ", "
               + "pResponse = "
               + pResponse
               + ", "
               + "modelPath = "
               + modelPath);

      boolean result = false;
      PortletSession pSession = pRequest.getPortletSession();
      PDMPortletEnvironment ppe =
         (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
      ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

      // Results are matched against the library-qualified path, so modelPath has to be given
      // relative to the library path.
      String searchResultPath = PathUtil.getPath(cEnv.getLibraryPath(), modelPath);
      if (log.isEntryExitEnabled())
         log.trace(
            "isLockedByOther",
            TraceTypes.TRACE_TYPE_EXIT,
            "searchResultPath = "
               + searchResultPath);

      Iterator i = PDMStrutsPortlet.getQueryResults(pRequest, pResponse).iterator();
      // Every result is scanned even after a match, so the outcome stays true once any matching
      // entry is locked by another user.
      while (i.hasNext()) {
         SearchResult searchResult = (SearchResult) i.next();
         if (searchResult.getModelPath().equals(searchResultPath)) {
        	 if (searchResult.getLock() != null &&
        		 !searchResult.getLock().getHolder().equals(cEnv.getUser())) {
                 result = true;
        	 }
        }
      }

      if (log.isEntryExitEnabled())
         log.trace(
            "isLockedByOther",
            TraceTypes.TRACE_TYPE_EXIT,
            "exit - "
               + "result = "
               + result);
      return result;

   }
   

}

// PDMQueryViewBean
