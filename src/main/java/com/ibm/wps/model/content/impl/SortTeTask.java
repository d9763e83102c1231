package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This task sorts the filtered children of a te.
 * 
 */
final class SortTeTask extends ConcurrentTask
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * The logger.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(SortTeTask.class);
    
    /**
     * The objectID of the te to sort.
     */
    private final ObjectID iObjectID;
    
    /**
     * The owning model
     */
    private final ContentModelImpl iModel;

    /**
     * The topology entity to sort
     */
    private final AbstractSmartTopologyEntity iTE;

    /**
     * The validator of the entity.
     */
    private final SmartTopologyValidator iValidator;

    /**
     * Creates a new sort task.
     * 
     * @param aTE
     *            The topology entity to sort.
     * @param aModel
     *            The model of the entity.
     */
    public SortTeTask(AbstractSmartTopologyEntity aTE, ContentModelImpl aModel)
    {
        super();
        iTE = aTE;
        // The ID is captured once and serves as the task identifier, so sort tasks for the same
        // entity count as one task.
        iObjectID = iTE.getObjectID();
        iModel = aModel;
        iValidator = iModel.iTopologyValidator;
    }

    /**
     * @see com.ibm.wps.model.content.impl.ConcurrentTask#anotherTaskDidIt()
     */
    public void anotherTaskDidIt()
    {
        // check the preconditions about this te after another task did the work
        assert (iTE.getState() >= 4);
        // These checks run only with assertions enabled. They expect the other task to have left
        // the entity at state 4 or higher with a sorted list set.
        assert (iTE.isTEVisible() || iTE.isTENotVisible());
        assert (iTE.getSortedChildrenIDs() != null);
    }

    /**
     * @see com.ibm.wps.model.content.impl.ConcurrentTask#doItYourself()
     */
    public void doItYourself() throws ModelException
    {

        // log flag
        boolean isLogging = cLogger.isLogging(112);
        
        // Below state 3 the children are filtered first, so the filtered IDs read next are
        // current.
        if (iTE.getState() < 3)
        {
            // the children have to be filtered first in case the te hasn't been filtered yet.
            if (isLogging)
            {
                cLogger.text(112, "doItYourself()", "need to filter the children of " + iTE);
            }
            iValidator.filterTE(iTE);
        }
        
        // Must not be null here; a null fails on isEmpty.
        Collection lFilteredChildrenIDs = iTE.getFilteredChildrenIDs();
        if (lFilteredChildrenIDs.isEmpty())
        {
            // if there are no filtered children, there is nothing to sort.
            // make an initialized, but empty List of sorted children
            // so that the caller can call iterator without NPE and without getting the originally unsorted
            // children
            if (isLogging)
            {
                cLogger.text(112, "doItYourself()", "empty list, nothing to sort");
            }
            // The shared empty list is immutable, so callers must not add to it. Setting it still
            // keeps callers from falling back to the unsorted children.
            iTE.setSortedChildrenIDs(Collections.<ObjectID>emptyList());
        }
        else if (lFilteredChildrenIDs.size() == 1)
        {
            // if there is one single filtered children, there is nothing to sort.
            // make an initialized, one-containing List of sorted children
            // so that the caller can call iterator without NPE
            if (isLogging)
            {
                cLogger.text(112, "doItYourself()", "only one child, nothing to sort");
            }
            // A copy, so later changes to the filtered collection do not reach the sorted list.
            iTE.setSortedChildrenIDs(new ArrayList<ObjectID>(lFilteredChildrenIDs));
        }
        else
        {
            if (isLogging)
            {
                cLogger.text(112, "doItYourself()", "te " + iTE + " has filtered children, we will sort them.");
            }
            
            // this TE has a list of ids with filtered children 
            // it will now have the sorted filtered children
            List lSortedChildrenIDs = iModel.sort(new ArrayList<ObjectID>(lFilteredChildrenIDs));
            
            iTE.setSortedChildrenIDs(lSortedChildrenIDs);
        }
    }

    /**
     * Returns the ObjectID of the te.
     * 
     * @see com.ibm.wps.model.content.impl.ConcurrentTask#getIdentifier()
     * @return The ObjectID of the te.
     */
    public Object getIdentifier()
    {
        return iObjectID;
    }

}
