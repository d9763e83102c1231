package com.ibm.wps.portlets.adminstandard;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.search.SearchableException;
import com.ibm.wps.portlets.adminstandard.search.Searchable;
import com.ibm.wps.portlets.adminstandard.search.SearchableManager;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Common static utility methods used by admin portlets.
 * 
 */
public class AdminstandardPortletUtils {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
  /**
   * The logger is keyed by this class.
   */
  private static final Logger logger = LogManager.getLogManager().getLogger(AdminstandardPortletUtils.class);

  /**
   * get the base url
   * 
   * @param request
   *          the portlet request object
   * @return the base URL string which can be used to construct a link
   */

  public static String getBaseURL(PortletRequest request) {
    // The cast requires the portlet request to also be an HttpServletRequest; otherwise it throws
    // ClassCastException. The base URL comes from the engine RunData bound to this request.
    return Tracker.getBaseURL(RunData.from((HttpServletRequest) request));
  }

  /**
   * get the icon URL
   * 
   * @param request
   *          the portlet request object
   * @param iconName
   *          the icon name
   * @return the icon URL which can be used in a html IMG tag source
   */

  public static String getIconURL(PortletRequest request, String iconName) {
    if(logger.isLogging(111))logger.entry(111, "getIconURL", iconName);
    RunData data = RunData.from((HttpServletRequest) request);
    // The icon name is appended unchanged. For example, "edit.gif" gives base +
    // "/images/icons/edit.gif". A null name becomes the text "null" through string concatenation.
    return Tracker.getBaseURL(data) + "/images/icons/" + iconName;
  }

  /**
   * get the searchable object
   * 
   * @param request
   *          the portlet request object
   * @param scope
   *          the scope of the searchable object, either REQUEST,
   *          SESSION or CACHE
   * @param scopeId
   *          the scope identifier, it is an ID over which the scope of the
   *          searchable object is identified.
   * @param searchableClassName
   *          the className of the searchable object
   * @param resourceType
   *          the resource type the search action is against.
   * @param parentObjectIdKey
   *          the parent object identifier key the search action is against.
   * @param parentObjectId
   *          the parent object identifier value the search action is against.
   * @return if this call is the first call within current scope(scope and
   *         scopeid), this will create a new instance of searchable object, set
   *         default search condition and issue a search. If issuing search
   *         fails, an error message will set on the request object and the
   *         returning object could be null. If not first call and a matched
   *         searchable object could be found, then return it.
   */

  public static Searchable getSearchable(PortletRequest request, String scope, String scopeId, String searchableClassName, String resourceType,
                                         String parentObjectIdKey, String parentObjectId) {
    if(logger.isLogging(111))logger.entry(111, "getSearchable()" + "scope=[" + scope + "]" + "scopeid=[" + scopeId + "]" + "searchableClassName=[" + searchableClassName
        + "]" + "resourceType=[" + resourceType + "]" + "parentObjectIdKey=[" + parentObjectIdKey + "]" + "parentObjectId=[" + parentObjectId + "]");

    Searchable searchable = null;

    // try to find a match searchable object in current scope

    searchable = SearchableManager.getMatchSearchable(request, scopeId, scope, searchableClassName, resourceType);

    // A searchable that already matches this scope is returned without searching again. Only a
    // newly created one gets defaults and a first search.
    if (searchable == null) {
      // create a new searchable object and push it into the scoped object
      // holder.

      searchable = SearchableManager.createSearchable(request, searchableClassName, scopeId, scope, resourceType);

      // createSearchable may return null. In that case null is returned and no status message is
      // set.
      if (searchable != null) {
        try {
          // The default condition has to be chosen before search runs so the first search uses it.
          // For PortletSearchable it selects index 1, "all available".
          searchable.useDefaultSearchCondition();

          searchable.setActionSets(AdminPortletUtils.getViewActionSet());

          // The parent attribute is set only when both key and value are non-null. It must be set
          // before search, because a search may read its own attributes. PortletSearchable falls
          // back to getAttribute(APPLICATION_ID) for its scope.
          if ((parentObjectIdKey != null) && (parentObjectId != null)) {
            searchable.setAttribute(parentObjectIdKey, parentObjectId);
          }
          // this could raise searchable exception

          searchable.search((ServletRequest) request);
        }
        catch (SearchableException se) {
          // set exception message on request object

          if(logger.isLogging(111)) {
              logger.text(111, "getSearchable", "A SearchableException is caught.", se);
          }
          // The exception object itself, not a string, is stored under STATUS_MESSAGE. The
          // searchable is still returned and stays cached for the next call.
          request.setAttribute("STATUS_MESSAGE", se);
        }
      }
    }

    if(logger.isLogging(111))logger.exit(111, "getSearchable()" + "scope=[" + scope + "]" + "scopeid=[" + scopeId + "]" + "searchableClassName=[" + searchableClassName + "]"
        + "resourceType=[" + resourceType + "]" + "parentObjectIdKey=[" + parentObjectIdKey + "]" + "parentObjectId=[" + parentObjectId + "]");

    return searchable;
  }
}
