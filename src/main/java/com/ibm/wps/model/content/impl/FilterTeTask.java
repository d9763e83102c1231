/*
 * Concurrent task that fills one smart topology entity's filtered child list; it is identified by
 * the entity's ObjectID, so tasks for the same entity share an identifier. doItYourself first
 * prepares the entity through the model's topology validator if its state is below 2, then stores
 * the children that pass filtering. anotherTaskDidIt only asserts that the entity has reached
 * state 3 or higher, has a decided visibility and has filtered children.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.factory.IsolationMode;

import java.util.Collection;
import java.util.Collections;

final class FilterTeTask extends ConcurrentTask
{
    // Logger
    private final static Logger cLogger = LogManager.getLogManager().getLogger(FilterTeTask.class);

    private final ObjectID iObjectID;
    private final ContentModelImpl iModel;
    private final AbstractSmartTopologyEntity iTE;
    private final SmartTopologyValidator iValidator;

    public FilterTeTask(final AbstractSmartTopologyEntity te, ContentModelImpl model)
    {
        iTE = te;
        iObjectID = iTE.getObjectID();
        iModel = model;
        // The validator reference is taken from the model once, at construction.
        iValidator = iModel.iTopologyValidator;
    }

    /**
     * Another task already filtered this entity; only checks its state.
     */
    @Override
    public void anotherTaskDidIt()
    {
        assert iTE.getState() >= 3;
        assert iTE.isTEVisible() || iTE.isTENotVisible();
        assert iTE.getFilteredChildrenIDs() != null;
    }

    /**
     * Prepares the entity if needed and filters its children by visibility.
     */
    @Override
    public void doItYourself() throws ModelException
    {
        boolean trace = cLogger.isLogging(112);

        if (iTE.getState() < 2)
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "first we must prepare "+iTE);
            }
            iValidator.prepareTE(iTE);
        }

        Collection unfiltered = iTE.getUnfilteredChildrenIDs();

        // In isolated mode the unfiltered children are stored as they are, with no visibility
        // check.
        if (iModel.iIsolationMode == IsolationMode.ISOLATED)
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "nothing to filter, this is an isolated model");
            }
            iTE.setFilteredChildrenIDs(unfiltered);
        }
        else if (unfiltered.isEmpty())
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "nothing to filter, there are no children");
            }
            // An empty child list maps to the shared Collections.EMPTY_LIST without calling
            // filterVisible.
            iTE.setFilteredChildrenIDs(Collections.EMPTY_LIST);
        }
        else
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "need to filter " + unfiltered);
            }
            // keep only the visible children
            Collection filtered = iModel.filterVisible(unfiltered);
            iTE.setFilteredChildrenIDs(filtered);
        }
    }

    /**
     * Keyed by ObjectID, unlike FinalizeTeTask, which uses the entity object itself.
     */
    @Override
    public Object getIdentifier()
    {
        return iObjectID;
    }
}
