/*
 * Makes sure a topology entity's children have been filtered, then stores a sorted list of the
 * filtered child IDs back on that entity. The constructor captures the entity, its ObjectID, the
 * model and the model's validator, and doItYourself uses them in a fixed order: filter if needed,
 * read the filtered IDs, then set the sorted list. The entity's ObjectID serves as the task
 * identifier. anotherTaskDidIt does no work and only asserts the state that a completed sort
 * leaves behind.
 */
package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.SmartTopologyValidator;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This class defines the task that filters and then sorts the children of a Topology Entity (TE)
 */
public final class SortTeTask extends ConcurrentTask {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SortTeTask.class);

    // ObjectID of the TE:
    private final ObjectID iObjectID;

    // the model
    private final ContentModelImpl iModel;

    // ST elements of the TE
    private final AbstractSmartTopologyEntity iTE;

    // the ST validator of the model
    private final SmartTopologyValidator iValidator;

    /**
     * The ObjectID is read once here, so getIdentifier keeps returning the ID the entity had when
     * the task was built.
     */
    public SortTeTask(AbstractSmartTopologyEntity te, ContentModelImpl model) {
        iTE = te;
        iObjectID = iTE.getObjectID();
        iModel = model;
        iValidator = iModel.getTopologyValidator();
    }

    public Object getIdentifier() {
        return iObjectID;
    }

    public void doItYourself() throws ModelException {
        boolean logging = LOGGER.isLogging(112);
        
        // filter the TE
        if (iTE.getState() < AbstractSmartTopologyEntity.STATE_PRE_FILTERED) {
            if (logging) {
                LOGGER.text(112, "doItYourself()", "need to filter the children of " + iTE);
            }
            iValidator.filterTE(iTE);
        }
        
        // Sort the TE
        Collection filteredChildrenIDs = iTE.getFilteredChildrenIDs();
        // Zero or one child needs no ordering, so the model's sort is skipped; the empty case
        // stores Collections.emptyList().
        if (filteredChildrenIDs.isEmpty()) {
            if (logging) {
                LOGGER.text(112, "doItYourself()", "empty list, nothing to sort");
            }
            iTE.setSortedChildrenIDs(Collections.emptyList());
        }
        else if (filteredChildrenIDs.size() == 1) {
            if (logging) {
                LOGGER.text(112, "doItYourself()", "only one child, nothing to sort");
            }
            // The single child is copied into a new ArrayList, so the sorted list is a separate
            // collection from the filtered one.
            iTE.setSortedChildrenIDs(new ArrayList(filteredChildrenIDs));
        }
        else {
            if (logging) {
                LOGGER.text(112, "doItYourself()", "te " + iTE + " has filtered children, we will sort them.");
            }
            // The model's sort is handed its own ArrayList copy rather than the entity's filtered
            // collection.
            List sortedChildrenIDs = iModel.sort(new ArrayList(filteredChildrenIDs));
            iTE.setSortedChildrenIDs(sortedChildrenIDs);
        }
    }

    public void anotherTaskDidIt() {
        // These assertions check only that the entity is at least sorted, has a visibility
        // decision and holds a sorted list; they run only when assertions are enabled.
        assert iTE.getState() >= AbstractSmartTopologyEntity.STATE_SORTED;
        assert iTE.isTEVisible() || iTE.isTENotVisible();
        assert iTE.getSortedChildrenIDs() != null;
    }

}
