package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.SmartTopologyValidator;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The FinalizeTeTask takes a list that has been sorted and removes all
 * nodes from it that are invisible i.e. not to be listed for this run-time context.
 * The result is stored as the final children IDs of the TE.
 */
public final class FinalizeTeTask
  extends ConcurrentTask
{
  /**
   * Copyright notice
   */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 "+
    "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or "+
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Cached logger.
   */
  private static final Logger cLogger = LogManager.getLogManager().getLogger(FinalizeTeTask.class);

  /**
   * The topology entity whose final children are compiled.
   */
  private final AbstractSmartTopologyEntity iTE;

  /**
   * The model instance. 
   */
  private final ContentModelImpl iModel;

  /**
   * The RuntimeContext instance. 
   */
  private final RuntimeContext iRuntimeContext;

  /**
   * The Topology validator in charge to use to check visibility and permissions.
   */
  private final SmartTopologyValidator iValidator;

  /**
   * Creates a new FinalizeTeTask that works on the given TE and compiles the final 
   * list of childrenIDs based on the sorted children IDs of the TE
   * but removing the nodes that are invisible in the context of this task's
   * RuntimeContext.
   * 
   * @param pRuntimeContext the RuntimeContext to use for checking the visibility
   * @param pTE     the topology entity to compile the final children for
   * @param pModel  the model to use for checking the permissions
   */
  public FinalizeTeTask(final RuntimeContext pRuntimeContext, 
                        final AbstractSmartTopologyEntity pTE, 
                        final ContentModelImpl pModel)
  {
    iTE = pTE;
    iModel = pModel;
    iRuntimeContext = pRuntimeContext;
    iValidator = iModel.getTopologyValidator();
  }

  /**
   * These asserts only hold once a run with the same identifier has stored the final children and
   * reached state 5 or above.
   */
  public void anotherTaskDidIt()
  {
    // If another thread has already called this task the final children must have
    // been stored.
    assert iTE.getState() >= 5;
    assert iTE.isTEVisible() || iTE.isTENotVisible();
    assert iTE.getChildrenIDs() != null;
  }

  public void doItYourself()
    throws ModelException
  {
    final boolean log = cLogger.isLogging(112);

    // The sorted children are read next, so below state 4 the TE is sorted first.
    if (iTE.getState() < 4)
    {
      if (log)
      {
        cLogger.text (112, "doItYourself()",
          "need to sort children of "+iTE+" first");
      }

      // we need to sort the children first
      iValidator.sortTE(iTE);
    }
    
    final List sortedIDs = iTE.getSortedChildrenIDs();
    if (sortedIDs.isEmpty()) 
    {
      if (log)
      {
        cLogger.text (112, "doItYourself()", "nothing to do, there are no children.");
      }
      iTE.setFinalChildrenIDs(Collections.emptyList());
    }
    else
    {
      if (log)
      {
        cLogger.text (112, "doItYourself()",
          "need to post process "+sortedIDs);
      }

      ObjectID childID;
  
      // first see if we find a node that is filtered
      List removeIDs = null;
      // This first pass only collects hidden ids and leaves the sorted list untouched. removeIDs
      // is allocated only when a hidden child is found, so the common all-visible case allocates
      // nothing.
      for (Iterator iter = sortedIDs.iterator(); iter.hasNext();)
      {
        childID = (ObjectID)iter.next();
        if (iModel.findVisibleTE(iRuntimeContext, childID) == null)
        {
          if (log)
          {
            cLogger.text(112, "doItYourself()", 
              "node with id "+childID+" is not visible, it will be removed.");
          }
          if (removeIDs == null)
          {
            removeIDs = new ArrayList();
          }
          removeIDs.add(childID);
        }
      }
      
      // When nothing is hidden, the sorted list instance itself becomes the final list.
      if (removeIDs == null)
      {
        iTE.setFinalChildrenIDs(sortedIDs);
      }
      else
      {
        // now copy the list without the filtered elements
        List newSorted = new ArrayList(sortedIDs);
        // This works on a copy so the sorted children stay intact. removeAll drops every equal
        // entry, duplicates included. For example, sorted [a, b, c] with b hidden gives final [a,
        // c].
        newSorted.removeAll(removeIDs);
        // If every child is hidden, the empty copy is replaced by Collections.emptyList().
        if (newSorted.isEmpty())
        {
          iTE.setFinalChildrenIDs(Collections.emptyList());
        }
        else
        {
          iTE.setFinalChildrenIDs(newSorted);
        }
      }
    }
  }

  public Object getIdentifier()
  {
    return iTE.getObjectID();
  }
}
