/*
 * Searches portal pages (content nodes) using the condition the user selected. The constructor
 * fills the inherited condition list in a fixed order, and search switches on the current index,
 * so each case number must match its condition's position. Most cases set up a
 * QueryCompositionIDListCommand from the condition's entries and run it through doSearch, which
 * collects ObjectIDs. The unique-name and all-available cases call helpers instead. An empty
 * result list is stored first and is replaced only when a case reports success.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.SearchType;
import com.ibm.wps.command.composition.QueryCompositionIDListCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

public class PagesSearchable extends SearchableImpl
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  private static Logger logger = LogManager.getLogManager()
                                           .getLogger(PagesSearchable.class);

  public boolean search(ServletRequest request)
  {
    // Stays false for an index with no case, so the default branch leaves empty results and
    // returns false.
    boolean retCode = false;
    String year, month, day;
    List aList = new ArrayList(0);
    // The stored results are cleared first, so an exception later leaves an empty list instead of
    // the previous search's results.
    setResults(aList);

    try
    {
      // Index 0 is title contains, 1 description contains, 2 markup, 3 last modified, 4 unique
      // name, 5 all available, 6 title starts with, 7 description starts with, matching the
      // constructor's order.
      int conditionIndex = getCurrentConditionIndex();
      Condition currentCondition = getCurrentCondition();
      
      QueryCompositionIDListCommand qcilc = new QueryCompositionIDListCommand();

      switch (conditionIndex)
      {
        case 0:
          qcilc.setCompositionTitlePattern((((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue());
          // The request locale is mapped to a supported locale, which limits which localized
          // titles are matched.
          qcilc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
          qcilc.setSearchType(SearchType.LIKE);
          retCode = doSearch(request, aList, qcilc);
          break;
        case 1:
          qcilc.setDescriptionPattern((((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue());
          qcilc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
          qcilc.setSearchType(SearchType.LIKE);
          retCode = doSearch(request, aList, qcilc);
          break;
        case 2:
          // The markup search sets no locale or search type, so the command keeps its own defaults
          // for them.
          qcilc.setMarkup((((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue());
          retCode = doSearch(request, aList, qcilc);
          break;
        case 3:
          // The condition holds three entries: year, month and day, as strings. Any non-numeric
          // one makes parseInt throw, and the catch below returns false with empty results.
          year = (((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue();
          month = (((InputEntry)(currentCondition.getInputEntry().get(1)))).getValue();
          day = (((InputEntry)(currentCondition.getInputEntry().get(2)))).getValue();
          
          // clear resets the time fields so only the date is set. The entry's month is 1-based and
          // Calendar's is 0-based, so an entry of "3" becomes 2, which is March.
          Calendar aCalendar = Calendar.getInstance(request.getLocale());
          aCalendar.clear();
          aCalendar.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
          
          qcilc.setModificationDate(aCalendar.getTime());
          retCode = doSearch(request, aList, qcilc);
          break;
        case 4:
          String uniqueName = (((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue();
          // The helper's list replaces aList, and this case reports success without running a
          // command.
          aList = getObjectByUniqueName(request, uniqueName, ResourceType.CONTENT_NODE);
          retCode = true;
          break;
        case 5:
          // A user stored on this searchable takes precedence, and the request's user is used only
          // when none is stored.
          User user = getUser();
          if(user == null)
            user = SearchableImpl.getUser(request);
          ActionSet actionSet = null;
          // The first configured action set is used if one exists. Otherwise null is passed to the
          // helper.
          if(getActionSets() != null && getActionSets().size() > 0)
            actionSet = (ActionSet)getActionSets().get(0);
          aList = SearchableUtil.getAllByResourceType(getPrincipalFromUser(user), ResourceType.CONTENT_NODE, null, actionSet);
          retCode = true;
          break;
        case 6:
          qcilc.setCompositionTitlePattern((((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue());
          qcilc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
          qcilc.setSearchType(SearchType.STARTSWITH);
          retCode = doSearch(request, aList, qcilc);
          break;
        case 7:
          qcilc.setDescriptionPattern((((InputEntry)(currentCondition.getInputEntry().get(0)))).getValue());
          qcilc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
          qcilc.setSearchType(SearchType.STARTSWITH);
          retCode = doSearch(request, aList, qcilc);
          break;  
        default:
          break;
      }
      // For cases 4 and 5 this stores the new list. The other cases filled the list that was
      // already stored above.
      if (retCode)
        setResults(aList);
      
    }
    catch (Exception ex)
    {
      logger.text(100, "search", ex.getMessage(), ex);
    }
    
    return retCode;
  }

  public PagesSearchable()
  {
    List aList = getSearchConditions();

    aList.add(new ConditionTitleContains());
    aList.add(new ConditionDescriptionContains());
    aList.add(new ConditionMarkupContains());
    aList.add(new ConditionLastModified());
    aList.add(new ConditionUniqueName());
    aList.add(new ConditionAllAvailable());
    aList.add(new ConditionTitleStartsWith());
    aList.add(new ConditionDescriptionStartsWith());
    
    // New instances start on title starts with (6), and useDefaultSearchCondition switches to all
    // available (5).
    iCurrentConditionIndex = 6;
  }
  
  public void useDefaultSearchCondition()
  {
    iCurrentConditionIndex = 5;
  }
  
  private boolean doSearch(ServletRequest request, List aList, QueryCompositionIDListCommand command)
  {

      try
      {
        User currentUser = SearchableImpl.getUser(request);
        command.setUser(currentUser);
        command.setActionSet(getPrincipalFromUser(currentUser));
        // get(0) throws when no action set is configured, which the catch turns into a false
        // result.
        command.setActionSet((ActionSet)getActionSets().get(0));
        command.setModelContext(getModelContext(request));
        command.execute();
        // A null result adds nothing but still counts as success.
        Collection cmdList = command.getResult();
        if (cmdList != null)
        {
          Identifiable identifiable = null;
          for (Iterator it = cmdList.iterator(); it.hasNext();)
          {
            Object obj = it.next();
            // Identifiable results are reduced to their ObjectID, ObjectIDs are added unchanged,
            // and any other object is skipped.
            if(obj instanceof Identifiable)
              aList.add(((Identifiable)obj).getObjectID());
            else if(obj instanceof ObjectID)
              aList.add(obj);
          }
        }
      }
      catch (Exception ex)
      {
        logger.text(100,"doSearch",ex.getMessage(),ex);
        return false;
      }
      
      return true;
  }

}
