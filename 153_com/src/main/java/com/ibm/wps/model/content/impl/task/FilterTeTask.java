package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.content.impl.SmartTopologyValidator;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.factory.IsolationMode;

import java.util.Collection;
import java.util.Collections;

/**
 * The FilterTeTask class filters out invisible nodes from the unfiltered
 * children IDs of a topology entity. The result is stored as the filtered
 * children IDs of the topology entity.
 */
public final class FilterTeTask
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
  private static final Logger cLogger = LogManager.getLogManager().getLogger(FilterTeTask.class);
  
  /**
   * The id of the TE this task works on.
   */
  private final ObjectID iObjectID;

  /**
   * The model instance for accessing permission information. 
   */
  private final ContentModelImpl iModel;

  /**
   * The topology entity whose children are filtered.
   */
  private final AbstractSmartTopologyEntity iTE;
  
  /**
   * The Topology validator in charge to use to check visibility and permissions.
   */
  private final SmartTopologyValidator iValidator;

  /**
   * Creates a new FilterTeTask that filters the children IDs of the given
   * topology entity and stores the result back to it.
   * 
   * @param pTE     the topology entity whose children are filtered
   * @param pModel  the model to use for checking the permissions
   */
  public FilterTeTask(final AbstractSmartTopologyEntity pTE, final ContentModelImpl pModel)
  {
    iTE = pTE;
    iObjectID = pTE.getObjectID();
    iModel = pModel;
    iValidator = iModel.getTopologyValidator();
  }

  /**
   * These asserts only hold once a run with the same identifier has stored the filtered children
   * and reached state 3 or above.
   */
  public void anotherTaskDidIt()
  {
    // If another thread has already called this task the filtered children 
    // must have been stored.
    assert iTE.getState() >= 3;
    assert iTE.isTEVisible() || iTE.isTENotVisible();
    assert iTE.getFilteredChildrenIDs() != null;
  }

  public void doItYourself()
    throws ModelException
  {
    final boolean log = cLogger.isLogging(112);

    // The unfiltered children are read below, so below state 2 prepareTE must run first.
    if (iTE.getState() < 2)
    {
      if (log)
      {
        cLogger.text(112, "doItYourself()", "first we must prepare "+iTE);
      }
      iValidator.prepareTE(iTE);
    }

    final Collection unfilteredChildrenIDs = iTE.getUnfilteredChildrenIDs();
    if (iModel.getIsolationMode() == IsolationMode.ISOLATED) 
    {
      // we do not have to filter if we are running isolated
      if (log)
      {
        cLogger.text(112, "doItYourself()", "nothing to filter, this is an isolated model");
      }
      // The same unfiltered collection instance is stored as the filtered one, and no permission
      // check is made.
      iTE.setFilteredChildrenIDs(unfilteredChildrenIDs);
      return;
    }
    // With no children, filterVisible is never called. The stored value is
    // Collections.emptyList(), not the loaded collection.
    if (unfilteredChildrenIDs.isEmpty())
    {
      // do not load the IDs if there aren't any children
      if (log)
      {
        cLogger.text (112, "doItYourself()", "nothing to filter, there are no children");
      }
      // set the filters children IDs to an empty collection.
      iTE.setFilteredChildrenIDs(Collections.emptyList());
      return;
    }
    else
    {
      if (log)
      {
        cLogger.text (112, "doItYourself()", "need to filter "+unfilteredChildrenIDs);
      }
    }

    // otherwise filter the TE ourselves
    final Collection filteredChildrenIDs = iModel.filterVisible(unfilteredChildrenIDs);
    // filterVisible is only reached for a non-isolated model with at least one unfiltered child.
    iTE.setFilteredChildrenIDs(filteredChildrenIDs);
  }

  public Object getIdentifier()
  {
    return iObjectID;
  }
}
