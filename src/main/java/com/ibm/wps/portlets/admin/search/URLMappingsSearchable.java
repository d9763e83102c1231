/*
 * Searches URL mapping contexts under one of three conditions: a label pattern, a unique name, or
 * everything available to the user. The constructor registers the conditions in the order that the
 * switch in search uses as indices. For the label and unique-name cases, the matches go through
 * doSearch, which keeps what the user may access and reduces each item to its ObjectID. The "all
 * available" case gets its list directly from SearchableUtil.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.model.ModelUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * Define a URLMappings Searchable containing all the search conditions of a urlmapping related resource.
 * A url mapping resource can be searched by contains all defined search conditions.
 */

public class URLMappingsSearchable extends SearchableImpl {

	private static final String COPYRIGHT = Copyright.Short;

	private static Logger logger = LogManager.getLogManager().getLogger(URLMappingsSearchable.class);

    /**
     * The add order fixes the condition indices: 0 is label contains, 1 is unique name, 2 is all
     * available; reordering these calls breaks search and useDefaultSearchCondition.
     */
    public URLMappingsSearchable() {
	List aList = getSearchConditions();

	aList.add(new ConditionLabelContains());
	aList.add(new ConditionUniqueName());
	aList.add(new ConditionAllAvailable());
    }

    /**
     * Do the searching with the current search condition.
     * @return true if successfully finished the search; otherwise, return false.
     */
    public boolean search(ServletRequest request) {
      boolean retCode = false;
      List aList = new ArrayList();
      // Results are set to an empty list up front, so an index with no case, or an exception
      // thrown before any matches are added, leaves empty results rather than those of an earlier
      // search.
      setResults(aList);
      try {
	  	int conditionIndex = getCurrentConditionIndex();
	  	Condition currentCondition = getCurrentCondition();
	  	List tempList = new ArrayList();
		switch (conditionIndex) {
	    case 0: {
                  // The pattern comes from the condition's first input entry; findByLabel's
                  // iterator is copied into tempList so it can be access-filtered.
                  String pattern = ((InputEntry)currentCondition.getInputEntry().get(0)).getValue();
                  ModelUtil modelUtil = ModelUtil.from(request);
                  VirtualResourceTreeModel treeModel = modelUtil.getVirtualURLMappingModel();
                  MappingURLTreeModelImpl.LocatorImpl locator = (MappingURLTreeModelImpl.LocatorImpl)treeModel.getLocator();
                  if (conditionIndex == 0) {
                    ListModel listModel = locator.findByLabel(pattern);
                    if (listModel != null) {
                      Iterator it = listModel.iterator();
                      if (it != null) {
                        while (it.hasNext()) {
                          tempList.add(it.next());
                        }
                      }
                    }
                  } else if (conditionIndex == 1) {
                    Object theResult = locator.findByCompoundName(pattern);
                    tempList.add(theResult);
                  }
                  retCode = doSearch(request, tempList, aList);
	       break;
	    }
	    case 1: {
              // Index 1 looks the resource up by unique name, limited to the URL mapping context
              // type, and then applies the same access filtering.
              String uniqueName = ((InputEntry)currentCondition.getInputEntry().get(0)).getValue();
	      tempList = getObjectByUniqueName(request, uniqueName, ResourceType.URL_MAPPING_CONTEXT);
              retCode = doSearch(request, tempList, aList);
	      break;
	    }
	    case 2: {
              // Prefers the user stored on this searchable and otherwise uses the request's user,
              // as doSearch does.
              User user = getUser(); //fall back to the request's user
              if (user == null) {
                user = SearchableImpl.getUser(request);
              }
              ActionSet actionSet = null;
              // Only the first configured action set is used; with no action sets the lookup gets
              // null.
              if (getActionSets() != null && getActionSets().size() > 0) {
                actionSet = (ActionSet)getActionSets().get(0);
              }

	      // This case replaces aList with the returned list instead of filling the one set
	      // earlier, so the setResults call below is what publishes it.
	      aList = SearchableUtil.getAllByResourceType(getPrincipalFromUser(user),
				ResourceType.URL_MAPPING_CONTEXT, null, actionSet);
	      retCode = true;
	      break;
	    }
	    default:
	      break;
	  }
	  if (retCode) {
	      setResults(aList);
	  }
      } catch (Exception ex) {
	  logger.text(100, "search", ex.getMessage(), ex);
      }
      return retCode;
    }

    public void useDefaultSearchCondition() {
		// Index 2 selects ConditionAllAvailable, the third condition added in the constructor.
		iCurrentConditionIndex = 2;
    }

    /**
     * Fills results with ObjectIDs of the accessible items and returns false only if an exception
     * is thrown.
     */
    private boolean doSearch(ServletRequest request, List aList, List results) {
        try {
            //check security
            User user = getUser(); //fall back to the request's user
            if (user == null) {
                user = SearchableImpl.getUser(request);
            }
            Collection collection = accessFilter(user, ResourceType.URL_MAPPING_CONTEXT, aList);
            if (collection != null) {
                Object anObj = null;
                Iterator it = collection.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        anObj = it.next();
                        // Items that are neither ObjectID nor Identifiable are silently dropped.
                        if (anObj instanceof ObjectID) {
                            results.add(anObj);
                        } else if (anObj instanceof Identifiable) {
                            results.add(((Identifiable)anObj).getObjectID());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logger.text(100, "doSearch", ex.getMessage(), ex);
            return false;
        }

        return true;
    }

}
