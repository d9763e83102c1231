/*
 * Concurrent task that builds a smart topology entity's final child list from its sorted children,
 * dropping each child the model cannot find as visible. doItYourself sorts the entity through the
 * topology validator when its state is below 4, then checks each sorted ID with findVisibleTE
 * under the task's runtime context. It stores the sorted list itself, a reduced copy or the empty
 * list. anotherTaskDidIt only asserts that the entity has reached state 5 or higher, has a decided
 * visibility and has children set.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class FinalizeTeTask extends ConcurrentTask
{
    // Logger
    private final static Logger cLogger = LogManager.getLogManager().getLogger(FinalizeTeTask.class);

    private final ContentModelImpl iModel;
    private final AbstractSmartTopologyEntity iTE;
    private final RuntimeContext iRuntimeContext;
    private final SmartTopologyValidator iValidator;

    /**
     * The runtime context is kept for the visibility lookups in doItYourself, and the validator is
     * taken from the model once, here.
     */
    public FinalizeTeTask(final RuntimeContext runtimeContext, final AbstractSmartTopologyEntity te, ContentModelImpl model)
    {
        iTE = te;
        iModel = model;
        iRuntimeContext = runtimeContext;
        iValidator = iModel.iTopologyValidator;
    }

    /**
     * Another task already finalized this entity; only checks its state.
     */
    @Override
    public void anotherTaskDidIt()
    {
        assert iTE.getState() >= 5;
        assert iTE.isTEVisible() || iTE.isTENotVisible();
        assert iTE.getChildrenIDs() != null;
    }

    /**
     * Sorts the entity if needed and removes the children that are not visible.
     */
    @Override
    public void doItYourself() throws ModelException
    {
        boolean trace = cLogger.isLogging(112);

        if (iTE.getState() < 4)
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "need to sort children of "+iTE+" first");
            }
            iValidator.sortTE(iTE);
        }

        List sortedChildren = iTE.getSortedChildrenIDs();
        if (sortedChildren.isEmpty())
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "nothing to do, there are no children.");
            }
            iTE.setFinalChildrenIDs(Collections.EMPTY_LIST);
        }
        else
        {
            if (trace)
            {
                cLogger.text(112, "doItYourself()", "need to post process " + sortedChildren);
            }
            List removeIDs = null;
            // Invisible children are collected first instead of being removed during the walk, so
            // the sorted list itself is never modified.
            for (final Iterator i = sortedChildren.iterator(); i.hasNext(); )
            {
                final ObjectID childID = (ObjectID) i.next();
                if (iModel.findVisibleTE(iRuntimeContext, childID) == null)
                {
                    if (trace)
                    {
                        cLogger.text(112, "doItYourself()", "node with id "+childID+" is not visible, it will be removed.");
                    }
                    // The removal list is created lazily, so the case where all children are
                    // visible allocates nothing.
                    if (removeIDs == null)
                    {
                        removeIDs = new ArrayList();
                    }
                    removeIDs.add(childID);
                }
            }
            // With nothing removed, the entity's sorted list instance is reused as its final list.
            if (removeIDs == null)
            {
                // everyone gets to live
                iTE.setFinalChildrenIDs(sortedChildren);
            }
            else
            {
                // removeAll drops every occurrence of each invisible ID; for example, sorted [a,
                // b, c] with b invisible yields [a, c].
                List finalChildren = new ArrayList(sortedChildren);
                finalChildren.removeAll(removeIDs);
                // If every child was invisible, the shared empty constant is stored instead of an
                // empty ArrayList.
                if (finalChildren.isEmpty())
                {
                    iTE.setFinalChildrenIDs(Collections.EMPTY_LIST);
                }
                else
                {
                    iTE.setFinalChildrenIDs(finalChildren);
                }
            }
        }
    }

    @Override
    public Object getIdentifier()
    {
        // return the TE - every FinalizeTETask for the same TE is the same Task
        return iTE;
    }
}
