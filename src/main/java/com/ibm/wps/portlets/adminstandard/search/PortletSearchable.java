/*
 * Finds portlet definitions, either by a title substring or as the whole available list, and
 * stores their ObjectIDs as the search results. The constructor registers the title condition at
 * index 0 and the all-available condition at index 1, and the switch in search relies on that
 * order. search reads an optional layout model and application scope from the request and sets up
 * a QueryPortletListCommand for the selected condition. doSearch then runs the command, drops
 * portlets the evaluated user may not access, and fills the result list with the IDs of the rest,
 * optionally only those belonging to the scope application.
 */
package com.ibm.wps.portlets.adminstandard.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandConstants;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletListCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.search.Condition;
import com.ibm.wps.portlets.admin.search.ConditionAllAvailable;
import com.ibm.wps.portlets.admin.search.ConditionTitleContains;
import com.ibm.wps.portlets.admin.search.InputEntry;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * The implementation of searchable specialized for finding portlets, either by
 * a title string or as all available portlets.
 * 
 * 
 */

public class PortletSearchable extends SearchableImpl {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(PortletSearchable.class);

	
  public static String COMPOSITION_ID = "B0C40071_F1AF_4c1d_B282_E88F0CA1EA6D";

  /**
   * Used as a request parameter name, a request attribute name and a searchable attribute key when
   * looking up the application scope.
   */
  public static String APPLICATION_ID = "E0C40071_F1AF_4c1d_B282_E88F0CA1EA6D";

  /**
   * Request attribute key under which a caller may supply the LayoutModel passed to the query
   * command.
   */
  public static String LAYOUT_MODEL = "layout_model";


  /**
   * do search
   */

  public boolean search(ServletRequest request) {
    boolean isDone = false;

    // create the outcome list
    List retResults = new ArrayList();
    // The empty list is installed before querying, so a failed search leaves empty results rather
    // than earlier ones; doSearch fills this same list in place.
    setResults(retResults);
    try {
      int currentConditionIndex = getCurrentConditionIndex();

      QueryPortletListCommand queryPortletListCommand = new QueryPortletListCommand();

      // the current selected search condition.

      Condition selectedCondition = getCurrentCondition();
     
      // the container layout model object

      LayoutModel layoutModel = (LayoutModel)request.getAttribute(LAYOUT_MODEL);
      if(logger.isLogging(111))logger.text(111, "search","layoutmodel"+layoutModel);
      if(layoutModel != null) {
          queryPortletListCommand.setLayoutModel(layoutModel);
      }
      
      // the scope

      String scopeId = request.getParameter(APPLICATION_ID);
      // The scope is looked up in the request parameter first, then the request attribute, then
      // this searchable's own attributes; the first non-null value wins.
      if (scopeId == null) {
        scopeId = (String) request.getAttribute(APPLICATION_ID);
        if (scopeId == null) {
          scopeId = (String) getAttribute(APPLICATION_ID);
        }
      }

      ObjectID scope = null;
      // With no scope ID, scope stays null and doSearch keeps every accessible portlet regardless
      // of application.
      if (scopeId != null) {
        scope = AdminPortletUtils.getObjectIDFromString(scopeId);
      }

      switch (currentConditionIndex) {
        case 0: {
          // The first input entry of the title condition supplies the pattern, matched as
          // "contains" in the request's locale mapped to a supported locale.
          queryPortletListCommand.setTitlePattern(((InputEntry) selectedCondition.getInputEntry().get(0)).getValue());
          // Get the language from request

          queryPortletListCommand.setLocale(Localizer.getSupportedLocale(request.getLocale()));
          queryPortletListCommand.setSearchMode(CommandConstants.QUERY_TYPE_CONTAINS);

          isDone = doSearch(request, retResults, queryPortletListCommand, scope);
        }

          break;
        case 1: {
          if(logger.isLogging(111))logger.text(111, "search", "case - all available");

          queryPortletListCommand.setSearchTypeAll();

          isDone = doSearch(request, retResults, queryPortletListCommand, scope);
        }

          break;
        default: {
          // Any other index logs at level 100 and leaves isDone false, so the results stay the
          // empty list.
          logger.text(100, "search", "unsupported search condition");
          break;
        }

      }

      if (isDone) {
        setResults(retResults);
      }
    }
    catch (Exception e) {
      // Exceptions are logged and not rethrown, so callers see only a false return.
      logger.text(100, "search", e.getMessage(), e);
    }

    return isDone;
  }

  /**
   * Constructor for PortletSearchable
   */

  public PortletSearchable() {
    super();

    // portlet search supports search by title and listing all available portlets.

    List searchConditionList = getSearchConditions();
    searchConditionList.add(new ConditionTitleContains());
    searchConditionList.add(new ConditionAllAvailable());
    // New instances start on title search; getSearchable in AdminstandardPortletUtils calls
    // useDefaultSearchCondition right after creation, which switches to index 1.
    iCurrentConditionIndex = 0;
  }

  /**
   * use default search condition, override the super class's policy
   */

  public void useDefaultSearchCondition() {
    // Index 1 is the all-available condition, so the default search lists every portlet the user
    // may access.
    iCurrentConditionIndex = 1;
  }

  /**
   * do search
   */

  private boolean doSearch(ServletRequest request, List retList, QueryPortletListCommand queryPortletListCommand, ObjectID scope) {
    boolean isDone = false;

    try {
      // Get User object

      User runtimeUser = SearchableImpl.getUser(request);

      // The query itself always runs as the user taken from the request.
      queryPortletListCommand.setUser(runtimeUser);

      // Execute the command

      queryPortletListCommand.execute();

      // get portlet list

      List portletStubList = queryPortletListCommand.getPortletStubList();

      if (logger.isLogging(111)) {
        if (portletStubList == null) {
          logger.text(111, "doSearch", "retList is null");
        } else {
          logger.text(111, "doSearch", "retList size=" + portletStubList.size());
        }
      }

      // get user -- the user specified user has the prioirity than
      // request user

      User evaluatedUser = getUser();
      // Access filtering uses the user set on this searchable when there is one, otherwise the
      // request user, so results can reflect another user's rights.
      if (evaluatedUser == null) {
        evaluatedUser = runtimeUser;
      }

      // filter out the portlet without access right

      Collection filterList = accessFilter(evaluatedUser, ResourceType.PORTLET_DEFINITION, portletStubList);
      if (filterList != null) {
        Iterator iterator = filterList.iterator();
        if (iterator != null) {
          // Without a scope each item is read only as Identifiable; with a scope items are cast to
          // PortletStub to reach their application key.
          if (scope == null) {
            Identifiable identifiable = null;
            while (iterator.hasNext()) {
              identifiable = (Identifiable) iterator.next();
              if (identifiable != null) {
                retList.add(identifiable.getObjectID());
              }
            }
          } else {
            PortletStub stub = null;
            while (iterator.hasNext()) {
              stub = (PortletStub) iterator.next();
              if (stub != null) {
                // get the application key

                ObjectID applicationID = stub.getApplicationKey();

                // if match scope, add to result
                if (applicationID.equals(scope)) {
                  // A stub is kept only when its application key equals the scope ID parsed in
                  // search.
                  retList.add(stub.getObjectID());
                }
              }
            }
          }
        }
      }

      // done

      isDone = true;

    }

    catch (Exception e) {
      // On failure isDone stays false, and any IDs already added to retList remain in the results
      // list.
      logger.text(100, "doSearch", e.getMessage(), e);
    }

    return isDone;
  }
}
